package net.minecraft;

/** Stand-in for Minecraft's EntityType (not the real game): creates entities of one kind. */
public final class class_1299<T extends class_1297> {
    /** End crystal. */
    public static final class_1299<class_1511> field_6110 = new class_1299<>(class_1511::new);
    /** Item entity, which the stand-in keeps as a plain entity. */
    public static final class_1299<class_1297> field_6052 = new class_1299<>(class_1297::new);

    private final Factory<T> factory;

    private class_1299(Factory<T> factory) {
        this.factory = factory;
    }

    public T method_5883(class_1937 world, double x, double y, double z) {
        return factory.create(world, x, y, z);
    }

    private interface Factory<T> {
        T create(class_1937 world, double x, double y, double z);
    }
}
