package net.minecraft;

import java.util.Map;

/** Stand-in for Minecraft's RespawnAnchorBlock (not the real game): a block with 0 to 4 charges. */
public class class_4969 extends class_2248 {
    public static final class_2769<Integer> field_23153 = new class_2769<>();

    public class_4969() {
        super(Map.of(field_23153, 0));
    }
}
