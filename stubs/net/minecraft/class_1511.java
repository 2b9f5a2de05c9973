package net.minecraft;

/** Stand-in for Minecraft's EndCrystalEntity (not the real game): hittable, with an age counter that ticks. */
public class class_1511 extends class_1297 {
    /** Age in ticks; drives the bob and spin. */
    public int field_7034;
    private boolean showBottom = true;

    public class_1511(class_1937 world, double x, double y, double z) {
        super(world, x, y, z);
    }

    public void method_6839(boolean showBottom) {
        this.showBottom = showBottom;
    }

    @Override
    public void method_5773() {
        field_7034++;
    }

    /** Can hit: end crystals can be attacked. */
    public boolean method_5863() {
        return true;
    }
}
