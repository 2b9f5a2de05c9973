package net.minecraft;

/** Stand-in for Minecraft's PlayerEntity (not the real game): an entity with two hands. */
public class class_1657 extends class_1297 {
    private final class_1799[] hands = {class_1799.field_8037, class_1799.field_8037};

    public class_1657(class_1937 world, double x, double y, double z) {
        super(world, x, y, z);
    }

    public class_1799 method_5998(class_1268 hand) {
        return hands[hand.ordinal()];
    }

    public void method_6122(class_1268 hand, class_1799 stack) {
        hands[hand.ordinal()] = stack;
    }

    public class_1799 method_6047() {
        return method_5998(class_1268.field_5808);
    }

    public class_1799 method_6079() {
        return method_5998(class_1268.field_5810);
    }
}
