package net.minecraft;

/** Stand-in for Minecraft's Entity (not the real game): position, id, removal, tick and distance. */
public class class_1297 {
    private static int nextId = 1;

    private final class_1937 world;
    private final double x;
    private final double y;
    private final double z;
    private int id = nextId++;
    private boolean removed;

    public class_1297(class_1937 world, double x, double y, double z) {
        this.world = world;
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public class_1937 method_73183() {
        return world;
    }

    public double method_23317() {
        return x;
    }

    public double method_23318() {
        return y;
    }

    public double method_23321() {
        return z;
    }

    public int method_5628() {
        return id;
    }

    public void method_5838(int id) {
        this.id = id;
    }

    public boolean method_31481() {
        return removed;
    }

    /** Discard: the entity is removed, and its world drops it on the next tick. */
    public void method_31472() {
        removed = true;
    }

    public void method_5773() {
    }

    public double method_5649(double x, double y, double z) {
        double dx = this.x - x;
        double dy = this.y - y;
        double dz = this.z - z;
        return dx * dx + dy * dy + dz * dz;
    }

    /** Removal reasons. */
    public enum class_5529 {
        field_26998,
        field_26999
    }
}
