package net.minecraft;

/** Stand-in for Minecraft's Particle (not the real game). */
public record class_703(class_2394 effect, double x, double y, double z) {
}
