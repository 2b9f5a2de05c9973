package net.minecraft;

/** Stand-in for Minecraft's Screen (not the real game); nothing is drawn. */
public class class_437 {
}
