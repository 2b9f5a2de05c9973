package net.minecraft;

/** Stand-in for Minecraft's Items (not the real game). */
public final class class_1802 {
    public static final class_1792 field_8162 = new class_1792();
    public static final class_1792 field_8801 = new class_1792();
    public static final class_1792 field_8301 = new class_1774();

    private class_1802() {
    }
}
