package net.minecraft;

/** Stand-in for Minecraft's ClientPlayerInteractionManager (not the real game): the local player's attacks and block uses. */
public class class_636 {
    /** Attack: the real game sends the attack to the server, which decides; the stand-in has no server. */
    public void method_2918(class_1657 player, class_1297 target) {
    }

    /** Use the item in the hand on the block that was hit. */
    public class_1269 method_2896(class_746 player, class_1268 hand, class_3965 hitResult) {
        return player.method_5998(hand).method_7909().method_7884(new class_1838(player, hand, hitResult));
    }
}
