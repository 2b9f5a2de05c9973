package com.sydatra.net;

import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9139;

/**
 * Empty payload a server sends to ask this mod to turn itself off for the connection.
 * It carries no data.
 */
public record DisablePayload() implements class_8710 {
    /**
     * The server must send on this exact namespace and path for the client to match the payload to
     * this type.
     */
    public static final class_8710.class_9154<DisablePayload> ID =
            new class_8710.class_9154<>(class_2960.method_60655("sydatra", "disable"));

    /**
     * The record has no fields, so one shared instance stands for every received payload.
     */
    public static final class_9139<class_9129, DisablePayload> CODEC =
            class_9139.method_56431(new DisablePayload());

    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        return ID;
    }
}
