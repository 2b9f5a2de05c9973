package net.minecraft;

/** Stand-in for Minecraft's EndCrystalEntityRenderer (not the real game): only the shouldRender check. */
public class class_892 {
    public boolean method_3907(class_1511 crystal, class_4604 frustum, double cameraX, double cameraY, double cameraZ) {
        // Camera position is ignored here; the game also checks render distance.
        return frustum.method_23093(crystal);
    }
}
