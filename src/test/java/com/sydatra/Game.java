/*
 * The helpers act on this session's client and world. They place blocks with flags 3, use the
 * main-hand item on a block, spawn crystals through a server spawn packet, list the crystals in
 * the world, and ask the crystal renderer whether it would draw one. tickAfter runs one client
 * tick after a wall-clock wait, which the millisecond timeouts in the tests rely on.
 */
package com.sydatra;

import com.sydatra.config.ConfigManager;
import com.sydatra.config.CrystalOptimizerConfig;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_1268;
import net.minecraft.class_1299;
import net.minecraft.class_1511;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2338;
import net.minecraft.class_238;
import net.minecraft.class_2604;
import net.minecraft.class_2680;
import net.minecraft.class_310;
import net.minecraft.class_3965;
import net.minecraft.class_4604;
import net.minecraft.class_638;
import net.minecraft.class_746;
import net.minecraft.class_892;

/** A new session in the stand-in game: the last session disconnected, the config file back to its defaults. */
final class Game {
    /**
     * Tests read and write this file directly to check what ConfigManager saved and loads.
     */
    static final Path CONFIG_FILE = FabricLoader.getInstance().getConfigDir().resolve("sydatra.json");

    final class_310 client = new class_310();
    final class_638 world = new class_638();
    final class_746 player;
    final CrystalOptimizerConfig config;
    private final class_892 renderer = new class_892();
    private final class_4604 frustum = new class_4604(new class_238(-512, 0, -512, 512, 128, 512));

    Game() throws Exception {
        // Disconnecting first lets disconnect handlers clear what the previous test left. Deleting
        // the file before load makes load write fresh defaults. config is the object load made,
        // and it stops being the live one if a test calls load again.
        client.method_1562().method_52781();
        Files.deleteIfExists(CONFIG_FILE);
        ConfigManager.load();
        config = ConfigManager.get();
        client.method_1481(world, 0.5, 65, 20.5);
        player = client.field_1724;
        player.method_6122(class_1268.field_5808, new class_1799(class_1802.field_8301));
    }

    void set(class_2338 pos, class_2680 state) {
        world.method_8652(pos, state, 3);
    }

    /** The player uses the item in the main hand on the block. */
    void use(class_2338 pos) {
        client.field_1761.method_2896(player, class_1268.field_5808, new class_3965(pos));
    }

    class_1511 crystal(int id, double x, double y, double z) {
        // The spawn comes through the network handler as the server's would, and the entity is
        // then looked up by id; a non-crystal under that id makes the cast throw.
        client.method_1562().method_11112(new class_2604(id, class_1299.field_6110, x, y, z));
        return (class_1511) world.method_8469(id);
    }

    List<class_1511> crystals() {
        return world.method_18112().stream().filter(e -> e instanceof class_1511).map(e -> (class_1511) e).toList();
    }

    boolean rendered(class_1511 crystal) {
        // The camera point matches where the world was joined. The frustum is the box from (-512,
        // 0, -512) to (512, 128, 512).
        return renderer.method_3907(crystal, frustum, 0.5, 65, 20.5);
    }

    void tickAfter(long millis) throws InterruptedException {
        // The sleep lets millisecond timeouts such as placeTimeoutMs pass before the tick checks
        // them.
        Thread.sleep(millis);
        client.method_1574();
    }
}
