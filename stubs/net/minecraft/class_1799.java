package net.minecraft;

/** Stand-in for Minecraft's ItemStack (not the real game); the component is its item getter. */
public record class_1799(class_1792 method_7909) {
    public static final class_1799 field_8037 = new class_1799(class_1802.field_8162);

    public boolean method_31574(class_1792 item) {
        return method_7909 == item;
    }
}
