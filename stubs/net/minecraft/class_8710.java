package net.minecraft;

/** Stand-in for Minecraft's CustomPayload (not the real game): a payload that names its own id. */
public interface class_8710 {
    class_9154<? extends class_8710> method_56479();

    /** A payload's id: the channel it travels on. */
    record class_9154<T extends class_8710>(class_2960 comp_2242) {
    }
}
