package net.minecraft;

/** Stand-in for Minecraft's ParticleTypes (not the real game): explosion, explosion emitter, flame. */
public final class class_2398 {
    public static final class_2396<?> field_11236 = new class_2396<>();
    public static final class_2396<?> field_11221 = new class_2396<>();
    public static final class_2396<?> field_11240 = new class_2396<>();

    private class_2398() {
    }
}
