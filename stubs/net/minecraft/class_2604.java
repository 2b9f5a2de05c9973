package net.minecraft;

/** Stand-in for Minecraft's EntitySpawnS2CPacket (not the real game): entity id, type and position. */
public record class_2604(int method_11167, class_1299<?> method_11169, double method_11175, double method_11174, double method_11176) {
}
