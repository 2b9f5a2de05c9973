package net.minecraft;

/** Stand-in for Minecraft's RegistryByteBuf (not the real game): the bytes of a received payload. */
public record class_9129(byte[] bytes) {
}
