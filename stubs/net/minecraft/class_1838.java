package net.minecraft;

/** Stand-in for Minecraft's ItemUsageContext (not the real game): who used an item, with which hand, on which block. */
public record class_1838(class_1657 player, class_1268 hand, class_3965 hit) {
    public class_1937 method_8045() {
        return player.method_73183();
    }

    public class_2338 method_8037() {
        return hit.method_17777();
    }
}
