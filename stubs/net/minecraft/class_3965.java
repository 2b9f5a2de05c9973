package net.minecraft;

/** Stand-in for Minecraft's BlockHitResult (not the real game); the component is its block position getter. */
public record class_3965(class_2338 method_17777) {
}
