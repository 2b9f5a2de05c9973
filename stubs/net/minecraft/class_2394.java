package net.minecraft;

/** Stand-in for Minecraft's ParticleEffect (not the real game). */
public interface class_2394 {
    class_2396<?> method_10295();
}
