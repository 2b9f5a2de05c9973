/*
 * Keeps one shared config object in a static field and moves it to and from a pretty-printed JSON
 * file named after the mod id in Fabric's config directory. load replaces the object outright, so
 * code must fetch it again through get after a load rather than keep an old reference. save writes
 * whatever the object holds at that moment. Read and write failures are logged and never thrown,
 * so the game always has a usable config.
 */
package com.sydatra.config;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;
import com.sydatra.SydaTra;

import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.nio.file.Files;
import java.nio.file.Path;

import net.fabricmc.loader.api.FabricLoader;

/**
 * Holds the live {@link CrystalOptimizerConfig} and stores it as JSON in {@code config/sydatra.json}.
 */
public final class ConfigManager {

    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();

    /** The live config; the config screen edits this object. */
    private static CrystalOptimizerConfig config = new CrystalOptimizerConfig();

    private ConfigManager() {
    }

    public static CrystalOptimizerConfig get() {
        return config;
    }

    /**
     * Reads the file. A missing file is written with the defaults; a file that can't be read is logged
     * and left alone, and the defaults are used.
     */
    public static void load() {
        Path file = file();
        // With no file yet, the defaults are written out, so the next load reads the same values
        // back.
        if (!Files.exists(file)) {
            config = new CrystalOptimizerConfig();
            save();
            return;
        }
        try (Reader reader = Files.newBufferedReader(file)) {
            CrystalOptimizerConfig loaded = GSON.fromJson(reader, CrystalOptimizerConfig.class);
            // Gson gives null for an empty file, which falls back to the defaults. Fields absent
            // from the JSON keep their initializer values, because Gson starts from the
            // no-argument constructor; a file holding only crystal.cullDistance 64 still has
            // instantPlace true.
            config = loaded != null ? loaded : new CrystalOptimizerConfig();
        } catch (IOException | JsonParseException e) {
            SydaTra.LOGGER.error("Could not read {}; using the defaults.", file, e);
            config = new CrystalOptimizerConfig();
        }
    }

    /** Writes the live config to the file. */
    public static void save() {
        Path file = file();
        try {
            // The config directory is created if it is missing, since newBufferedWriter would fail
            // without it.
            Files.createDirectories(file.getParent());
            try (Writer writer = Files.newBufferedWriter(file)) {
                GSON.toJson(config, writer);
            }
        } catch (IOException e) {
            SydaTra.LOGGER.error("Could not write {}.", file, e);
        }
    }

    private static Path file() {
        return FabricLoader.getInstance().getConfigDir().resolve(SydaTra.MOD_ID + ".json");
    }
}
