/*
 * Tests the mod's wiring. It covers the config file and payload codec set up at start, loading of
 * partial and malformed config files, and the config screen reached through the modmenu
 * entrypoint. It also checks the server opt-out payload, which stops new predictions until a
 * disconnect clears both the opt-out and earlier predictions.
 */
package com.sydatra;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.JsonParser;
import com.sydatra.config.ConfigManager;
import com.sydatra.net.DisablePayload;
import com.sydatra.net.ServerOptOut;
import com.terraformersmc.modmenu.api.ModMenuApi;

import java.nio.file.Files;
import java.util.List;

import me.shedaniel.clothconfig2.api.ConfigBuilder;
import me.shedaniel.clothconfig2.api.ConfigCategory;
import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_1511;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_437;
import net.minecraft.class_9129;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtendWith;

@ExtendWith(InGame.class)
class ModTest {
    @Test
    void startWritesTheConfigFileAndRegistersThePayload() throws Exception {
        // No Game is made here, so the file checked is whatever is on disk; it must hold the
        // default crystal.cullDistance of 256.
        assertEquals(256, JsonParser.parseString(Files.readString(Game.CONFIG_FILE)).getAsJsonObject()
            .getAsJsonObject("crystal").get("cullDistance").getAsInt());
        // The registry must hold the very same codec object under DisablePayload's channel, not an
        // equal one.
        assertSame(DisablePayload.CODEC, PayloadTypeRegistry.playS2C().get(DisablePayload.ID.comp_2242()));
    }

    @Test
    void partialFileKeepsDefaultsAndMalformedFileFallsBackToThem() throws Exception {
        new Game();
        // Only cullDistance is given: load takes 64 from the file and keeps the default true for
        // instantPlace.
        Files.writeString(Game.CONFIG_FILE, "{\"crystal\": {\"cullDistance\": 64}}");
        ConfigManager.load();
        assertEquals(64, ConfigManager.get().crystal.cullDistance);
        assertTrue(ConfigManager.get().crystal.instantPlace);

        // Malformed JSON makes load fall back to the defaults (256) and leaves the broken file as
        // it was instead of overwriting it.
        Files.writeString(Game.CONFIG_FILE, "{ not json");
        ConfigManager.load();
        assertEquals(256, ConfigManager.get().crystal.cullDistance);
        assertEquals("{ not json", Files.readString(Game.CONFIG_FILE));
    }

    @Test
    @SuppressWarnings("unchecked")
    void configScreenShowsAndSavesValues() throws Exception {
        Game game = new Game();
        // Set before the screen is built, so the Cull Distance entry showing 100 proves the screen
        // reads live values.
        game.config.crystal.cullDistance = 100;
        // The first modmenu entrypoint is taken to be the mod's own.
        ModMenuApi modMenu = FabricLoader.getInstance().getEntrypoints("modmenu", ModMenuApi.class).get(0);
        ConfigBuilder.Screen screen = (ConfigBuilder.Screen) modMenu.getModConfigScreenFactory().create(new class_437());

        assertEquals(List.of("Crystal", "Anchor", "Performance", "Misc"), screen.categories.stream().map(c -> c.name.string()).toList());
        List<ConfigCategory.Entry<?>> entries = screen.categories.stream().flatMap(c -> c.entries.stream()).toList();
        assertEquals(100, entries.stream().filter(e -> e.name.string().startsWith("Cull Distance")).findFirst().orElseThrow().getValue());
        ((ConfigCategory.Entry<Boolean>) entries.stream().filter(e -> e.name.string().equals("Enable Mod")).findFirst().orElseThrow()).setValue(false);
        // setValue alone changes only the entry; after saveAll both the live config and the file
        // hold modEnabled false.
        screen.saveAll();

        assertFalse(ConfigManager.get().modEnabled);
        assertTrue(Files.readString(Game.CONFIG_FILE).contains("\"modEnabled\": false"));
        // With the mod off, using the held item on obsidian predicts no crystal.
        class_2338 obsidian = new class_2338(0, 64, 0);
        game.set(obsidian, class_2246.field_10540.method_9564());
        game.use(obsidian);
        assertTrue(game.crystals().isEmpty());
    }

    @Test
    void serverOptOutStopsPredictionsAndDisconnectClearsThem() throws Exception {
        Game game = new Game();
        class_2338 first = new class_2338(0, 64, 0);
        class_2338 second = new class_2338(3, 64, 0);
        game.set(first, class_2246.field_10540.method_9564());
        game.set(second, class_2246.field_10540.method_9564());
        game.use(first);
        class_1511 hidden = game.crystal(100, 8.5, 65, 0.5);
        game.client.field_1761.method_2918(game.player, hidden);

        // The payload arrives on DisablePayload's channel with an empty body.
        game.client.method_1562().method_11152(DisablePayload.ID.comp_2242(), new class_9129(new byte[0]));
        assertTrue(ServerOptOut.isDisabled());
        game.use(second);
        class_1511 attacked = game.crystal(101, 12.5, 65, 0.5);
        game.client.field_1761.method_2918(game.player, attacked);
        // The opt-out stops new predictions but keeps the earlier ones. Ghost -2 and the hidden
        // crystal 100 remain, the use of second adds nothing, and the attacked 101 stays visible.
        assertEquals(List.of(-2, 100, 101), game.crystals().stream().map(class_1511::method_5628).toList());
        assertTrue(game.rendered(attacked));
        assertFalse(game.rendered(hidden));

        // Disconnecting lifts the opt-out, removes ghost -2 and shows crystal 100 again, while the
        // server's entities 100 and 101 stay in the world.
        game.client.method_1562().method_52781();
        assertFalse(ServerOptOut.isDisabled());
        assertEquals(List.of(100, 101), game.crystals().stream().map(class_1511::method_5628).toList());
        assertTrue(game.rendered(hidden));
        // The new ghost is -2 again and comes after 100 and 101, so disconnecting also resets the
        // id counter.
        game.use(second);
        assertEquals(-2, game.crystals().get(2).method_5628());
    }
}
