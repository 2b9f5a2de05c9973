package net.minecraft;

/** Stand-in for Minecraft's EndCrystalItem (not the real game): the server spawns the crystal, the client only accepts the use. */
public class class_1774 extends class_1792 {
    @Override
    public class_1269 method_7884(class_1838 context) {
        class_2680 state = context.method_8045().method_8320(context.method_8037());
        if (!state.method_27852(class_2246.field_10540) && !state.method_27852(class_2246.field_9987)) {
            return class_1269.field_5814;
        }
        return class_1269.field_5812;
    }
}
