package net.minecraft;

/** Stand-in for Minecraft's Blocks (not the real game). */
public final class class_2246 {
    public static final class_2248 field_10124 = new class_2248();
    public static final class_2248 field_10340 = new class_2248();
    public static final class_2248 field_10540 = new class_2248();
    public static final class_2248 field_9987 = new class_2248();
    public static final class_2248 field_23152 = new class_4969();

    private class_2246() {
    }
}
