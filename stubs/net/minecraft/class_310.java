package net.minecraft;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;

/** Stand-in for Minecraft's MinecraftClient (not the real game): its world, player, handlers and tick. */
public class class_310 {
    public class_638 field_1687;
    public class_746 field_1724;
    public final class_636 field_1761 = new class_636();
    public final class_702 field_1713 = new class_702();
    private final class_634 networkHandler = new class_634(this);
    /** Item use cooldown in ticks. */
    private int field_1752;

    /** Joins a world, with the local player standing at the given spot. */
    public void method_1481(class_638 world, double x, double y, double z) {
        field_1687 = world;
        field_1724 = new class_746(world, x, y, z);
    }

    public class_634 method_1562() {
        return networkHandler;
    }

    /** One client tick: the world's entities tick, then Fabric API's end-of-tick callback runs. */
    public void method_1574() {
        if (field_1752 > 0) {
            field_1752--;
        }
        if (field_1687 != null) {
            field_1687.method_18116();
        }
        ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(this);
    }
}
