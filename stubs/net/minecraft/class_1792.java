package net.minecraft;

/** Stand-in for Minecraft's Item (not the real game); using a plain item on a block does nothing. */
public class class_1792 {
    public class_1269 method_7884(class_1838 context) {
        return class_1269.field_5811;
    }
}
