package net.minecraft;

/** Stand-in for Minecraft's ClientPlayerEntity (not the real game): the local player. */
public class class_746 extends class_1657 {
    public class_746(class_638 world, double x, double y, double z) {
        super(world, x, y, z);
    }
}
