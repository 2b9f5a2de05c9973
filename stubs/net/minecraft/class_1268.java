package net.minecraft;

/** Stand-in for Minecraft's Hand (not the real game): main hand, off hand. */
public enum class_1268 {
    field_5808,
    field_5810
}
