/*
 * Runs a fixed script through the client and world objects: place and attack an end crystal, tick
 * past a 150 ms wait, use a charged anchor, spawn particles, receive sydatra:disable, then
 * disconnect.
 */
package net.minecraft.client.main;

import java.util.stream.Collectors;

import net.minecraft.class_1268;
import net.minecraft.class_1299;
import net.minecraft.class_1511;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_238;
import net.minecraft.class_2398;
import net.minecraft.class_2604;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3965;
import net.minecraft.class_4604;
import net.minecraft.class_4969;
import net.minecraft.class_638;
import net.minecraft.class_746;
import net.minecraft.class_892;
import net.minecraft.class_9129;

/**
 * Stand-in for Minecraft's client main (not the real game): the launcher hands over to it once the mods are
 * loaded. It plays one short scripted session and prints what the loaded mod made of each step.
 */
public final class Main {
    private Main() {
    }

    /**
     * The arguments are ignored, unlike the game's main, which reads launch options from them and
     * starts the game loop.
     */
    public static void main(String[] args) throws InterruptedException {
        class_310 client = new class_310();
        class_638 world = new class_638();
        class_2338 obsidian = new class_2338(0, 64, 0);
        class_2338 anchor = new class_2338(4, 64, 0);
        world.method_8652(obsidian, class_2246.field_10540.method_9564(), 3);
        world.method_8652(anchor, class_2246.field_23152.method_9564().method_11657(class_4969.field_23153, 1), 3);
        client.method_1481(world, 0.5, 65, 3.5);
        class_746 player = client.field_1724;
        player.method_6122(class_1268.field_5808, new class_1799(class_1802.field_8301));
        class_892 renderer = new class_892();
        class_4604 frustum = new class_4604(new class_238(-64, 0, -64, 64, 128, 64));

        client.field_1761.method_2896(player, class_1268.field_5808, new class_3965(obsidian));
        print("Used an end crystal on obsidian", world);
        client.method_1562().method_11112(new class_2604(100, class_1299.field_6110, 0.5, 65, 0.5));
        print("The server's spawn packet arrived", world);

        class_1511 crystal = (class_1511) world.method_8469(100);
        client.field_1761.method_2918(player, crystal);
        System.out.println("Attacked the crystal; rendered: " + renderer.method_3907(crystal, frustum, 0.5, 65, 3.5));
        Thread.sleep(150);
        client.method_1574();
        System.out.println("No confirmation after 150 ms and a tick; rendered: " + renderer.method_3907(crystal, frustum, 0.5, 65, 3.5));
        System.out.println("Seen from 300 blocks away; rendered: " + renderer.method_3907(crystal, frustum, 300.5, 65, 0.5));
        System.out.println("Crystal age after a tick: " + crystal.field_7034);

        client.field_1761.method_2896(player, class_1268.field_5808, new class_3965(anchor));
        System.out.println("Used a charged respawn anchor where anchors don't work; block is air: " + world.method_22347(anchor));

        for (int i = 0; i < 3; i++) {
            client.field_1713.method_3056(class_2398.field_11236, 0, 65, 0, 0, 0, 0);
            client.field_1713.method_3056(class_2398.field_11240, 0, 65, 0, 0, 0, 0);
        }
        System.out.println("Spawned 3 explosion and 3 flame particles; created: " + client.field_1713.particles.size());

        client.method_1562().method_11152(class_2960.method_60655("sydatra", "disable"), new class_9129(new byte[0]));
        world.method_8652(obsidian.method_10084(), class_2246.field_10124.method_9564(), 3);
        world.method_2945(100, null);
        client.field_1761.method_2896(player, class_1268.field_5808, new class_3965(obsidian));
        print("Server sent sydatra:disable, then the crystal was used again", world);

        client.method_1562().method_52781();
        client.method_1574();
        System.out.println("Disconnected; the client has left its world: " + (client.field_1687 == null));
    }

    private static void print(String step, class_638 world) {
        String entities = world.method_18112().stream()
            .map(e -> e.getClass().getSimpleName() + " #" + e.method_5628() + " at " + e.method_23317() + ", " + e.method_23318() + ", " + e.method_23321())
            .collect(Collectors.joining("; "));
        System.out.println(step + "; entities: [" + entities + "]");
    }
}
