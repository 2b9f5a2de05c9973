package net.minecraft;

/** Stand-in for Minecraft's block-state Property (not the real game): a key for one value of a state. */
public final class class_2769<T extends Comparable<T>> {
}
