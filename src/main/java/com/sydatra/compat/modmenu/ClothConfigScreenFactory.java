/*
 * Builds the Cloth Config settings screen from the config object returned by ConfigManager.get().
 * The create method makes one ConfigBuilder and passes it and its entry builder to four category
 * builders in a fixed order. Each entry starts from a field's current value and has a save
 * consumer that writes the edited value back into that same object. The builder's saving runnable
 * then calls ConfigManager.save. FakeAnchorManager reads the anchor, misc and master fields
 * through ConfigManager.get() as well.
 */
package com.sydatra.compat.modmenu;

import com.sydatra.config.ConfigManager;
import com.sydatra.config.CrystalOptimizerConfig;

import me.shedaniel.clothconfig2.api.ConfigBuilder;
import me.shedaniel.clothconfig2.api.ConfigCategory;
import me.shedaniel.clothconfig2.api.ConfigEntryBuilder;

import net.minecraft.class_2561;
import net.minecraft.class_437;

/**
 * Pure-Cloth Config screen factory. Mirrors the {@link CrystalOptimizerConfig} values into
 * categories with tooltips. Edited values are written back to the config and saved.
 */
public final class ClothConfigScreenFactory {

    /**
     * Only static members; the private constructor keeps the class from being instantiated.
     */
    private ClothConfigScreenFactory() {
    }

    /**
     * Returns the class_437 produced by the builder; parent is the screen Cloth goes back to when
     * this one closes.
     */
    public static class_437 create(class_437 parent) {
        // Every save consumer below captures this reference, so edits land in the object get()
        // returned when the screen was opened.
        CrystalOptimizerConfig cfg = ConfigManager.get();

        // Cloth runs each entry's save consumer before the saving runnable, so ConfigManager.save
        // sees the values just edited.
        ConfigBuilder builder = ConfigBuilder.create()
            .setParentScreen(parent)
            .setTitle(class_2561.method_43470("Crystal Optimizer"))
            .setSavingRunnable(ConfigManager::save);

        ConfigEntryBuilder eb = builder.entryBuilder();

        // Categories become tabs in the order they are first created, so this call order sets the
        // tab order: Crystal, Anchor, Performance, Misc.
        buildCrystalCategory(builder, eb, cfg);
        buildAnchorCategory(builder, eb, cfg);
        buildPerformanceCategory(builder, eb, cfg);
        buildMiscCategory(builder, eb, cfg);

        return builder.build();
    }

    private static void buildCrystalCategory(ConfigBuilder builder, ConfigEntryBuilder eb, CrystalOptimizerConfig cfg) {
        ConfigCategory c = builder.getOrCreateCategory(class_2561.method_43470("Crystal"));
        // Each toggle starts from the live field, and setDefaultValue only sets what the reset
        // button restores, not the stored value.
        c.addEntry(eb.startBooleanToggle(class_2561.method_43470("Enable Crystal Optimiser"), cfg.crystal.enabled).setDefaultValue(true)
            .setTooltip(class_2561.method_43470("Master switch for all crystal prediction and rendering features."))
            .setSaveConsumer(v -> cfg.crystal.enabled = v).build());

        c.addEntry(eb.startBooleanToggle(class_2561.method_43470("Instant Place (Client Prediction)"), cfg.crystal.instantPlace).setDefaultValue(true)
            .setTooltip(class_2561.method_43470("Show a visual crystal the instant you place one,"),
                class_2561.method_43470("before the server confirms it. The real crystal"),
                class_2561.method_43470("seamlessly takes over once it arrives."))
            .setSaveConsumer(v -> cfg.crystal.instantPlace = v).build());

        c.addEntry(eb.startBooleanToggle(class_2561.method_43470("Instant Break (Client Removal)"), cfg.crystal.instantBreak).setDefaultValue(true)
            .setTooltip(class_2561.method_43470("Hide a crystal the instant you attack it,"),
                class_2561.method_43470("without waiting for the server. If the hit is"),
                class_2561.method_43470("rejected the crystal reappears automatically."))
            .setSaveConsumer(v -> cfg.crystal.instantBreak = v).build());

        // The slider limits choices to 250 to 5000 ms, and the default sits at the top of that
        // range; for example, 5000 keeps an unconfirmed predicted crystal for up to five seconds.
        c.addEntry(eb.startIntSlider(class_2561.method_43470("Place Prediction Timeout (ms)"), cfg.crystal.placeTimeoutMs, 250, 5000).setDefaultValue(5000)
            .setTooltip(class_2561.method_43470("How long to keep an unconfirmed predicted crystal before discarding it."))
            .setSaveConsumer(v -> cfg.crystal.placeTimeoutMs = v).build());

        // The range is 100 to 3000 ms with the default at the lower bound, so by default a hidden
        // crystal returns after about a tenth of a second if unconfirmed.
        c.addEntry(eb.startIntSlider(class_2561.method_43470("Break Prediction Timeout (ms)"), cfg.crystal.breakTimeoutMs, 100, 3000).setDefaultValue(100)
            .setTooltip(class_2561.method_43470("How long a predicted-broken crystal stays hidden before reappearing if unconfirmed."))
            .setSaveConsumer(v -> cfg.crystal.breakTimeoutMs = v).build());

        c.addEntry(eb.startBooleanToggle(class_2561.method_43470("Distance Culling"), cfg.crystal.distanceCulling).setDefaultValue(true)
            .setTooltip(class_2561.method_43470("Stop rendering crystals beyond the cull distance (FPS optimisation)."))
            .setSaveConsumer(v -> cfg.crystal.distanceCulling = v).build());

        // The cull distance is in blocks from 16 to 256, and the default is the largest value
        // allowed.
        c.addEntry(eb.startIntSlider(class_2561.method_43470("Cull Distance (blocks)"), cfg.crystal.cullDistance, 16, 256).setDefaultValue(256)
            .setTooltip(class_2561.method_43470("Distance at which crystals stop rendering when culling is on."))
            .setSaveConsumer(v -> cfg.crystal.cullDistance = v).build());

        c.addEntry(eb.startBooleanToggle(class_2561.method_43470("Static Crystals (no bob/spin)"), cfg.crystal.staticCrystals).setDefaultValue(false)
            .setTooltip(class_2561.method_43470("Freeze the crystal animation to save a little CPU/GPU per crystal."))
            .setSaveConsumer(v -> cfg.crystal.staticCrystals = v).build());
    }

    private static void buildAnchorCategory(ConfigBuilder builder, ConfigEntryBuilder eb, CrystalOptimizerConfig cfg) {
        ConfigCategory c = builder.getOrCreateCategory(class_2561.method_43470("Anchor"));
        // FakeAnchorManager.onInteractBlock returns at once when this flag is false, whatever
        // Instant Replace is set to.
        c.addEntry(eb.startBooleanToggle(class_2561.method_43470("Enable Anchor Optimiser"), cfg.anchor.enabled).setDefaultValue(true)
            .setTooltip(class_2561.method_43470("Master switch for all respawn-anchor features."))
            .setSaveConsumer(v -> cfg.anchor.enabled = v).build());

        // This flag, anchor.enabled and modEnabled must all be true before onInteractBlock
        // replaces a detonating anchor with air on the client.
        c.addEntry(eb.startBooleanToggle(class_2561.method_43470("Instant Replace"), cfg.anchor.instantReplace).setDefaultValue(true)
            .setTooltip(class_2561.method_43470("When you detonate a charged anchor where it explodes,"),
                class_2561.method_43470("clear the spot on the client immediately so it is"),
                class_2561.method_43470("instantly re-placeable (faster anchor combos)."),
                class_2561.method_43470("The server still removes the block on its own."))
            .setSaveConsumer(v -> cfg.anchor.instantReplace = v).build());

        // onInteractBlock adds this value to System.currentTimeMillis() to set a prediction's
        // deadline, and tick removes the entry once the current time passes it. With the default
        // 100, a click at time T is forgotten on the first tick after T+100 ms, and the cleared
        // block is not put back.
        c.addEntry(eb.startIntSlider(class_2561.method_43470("Explosion Prediction Timeout (ms)"), cfg.anchor.explosionTimeoutMs, 100, 3000).setDefaultValue(100)
            .setTooltip(class_2561.method_43470("How long to keep the predicted-cleared spot before resyncing with the server."))
            .setSaveConsumer(v -> cfg.anchor.explosionTimeoutMs = v).build());
    }

    private static void buildPerformanceCategory(ConfigBuilder builder, ConfigEntryBuilder eb, CrystalOptimizerConfig cfg) {
        ConfigCategory c = builder.getOrCreateCategory(class_2561.method_43470("Performance"));
        c.addEntry(eb.startBooleanToggle(class_2561.method_43470("Reduce Particles"), cfg.performance.reduceParticles).setDefaultValue(true)
            .setTooltip(class_2561.method_43470("Drop a fraction of newly spawned particles to ease heavy bursts."))
            .setSaveConsumer(v -> cfg.performance.reduceParticles = v).build());

        // This is a percentage from 0 to 100; the default of 100 keeps every particle even when
        // Reduce Particles is on.
        c.addEntry(eb.startIntSlider(class_2561.method_43470("Particle Keep %"), cfg.performance.particleKeepPercent, 0, 100).setDefaultValue(100)
            .setTooltip(class_2561.method_43470("Percentage of particles to keep when 'Reduce Particles' is on."))
            .setSaveConsumer(v -> cfg.performance.particleKeepPercent = v).build());

        c.addEntry(eb.startBooleanToggle(class_2561.method_43470("Disable Explosion Particles"), cfg.performance.disableExplosionParticles).setDefaultValue(true)
            .setTooltip(class_2561.method_43470("Skip explosion / explosion-emitter particles entirely."),
                class_2561.method_43470("Big FPS win during crystal and anchor fights."))
            .setSaveConsumer(v -> cfg.performance.disableExplosionParticles = v).build());

        c.addEntry(eb.startBooleanToggle(class_2561.method_43470("Limit Particle Spawns"), cfg.performance.limitTotalParticles).setDefaultValue(true)
            .setTooltip(class_2561.method_43470("Cap how many new particles may spawn each tick, to tame heavy bursts."))
            .setSaveConsumer(v -> cfg.performance.limitTotalParticles = v).build());

        // The per-tick cap can be set from 500 to 16000, and its default is the lowest value.
        c.addEntry(eb.startIntSlider(class_2561.method_43470("Max Particles Per Tick"), cfg.performance.maxParticles, 500, 16000).setDefaultValue(500)
            .setTooltip(class_2561.method_43470("Maximum new particles spawned per tick when the spawn cap is on."))
            .setSaveConsumer(v -> cfg.performance.maxParticles = v).build());

        c.addEntry(eb.startBooleanToggle(class_2561.method_43470("Memory Cleanup (GC at safe moments)"), cfg.performance.memoryCleanup).setDefaultValue(true)
            .setTooltip(class_2561.method_43470("Ask the JVM to garbage collect on world load/unload"),
                class_2561.method_43470("to keep frame times stable. Off by default - forcing"),
                class_2561.method_43470("GC can cause a brief stutter, so only enable if needed."))
            .setSaveConsumer(v -> cfg.performance.memoryCleanup = v).build());
    }

    private static void buildMiscCategory(ConfigBuilder builder, ConfigEntryBuilder eb, CrystalOptimizerConfig cfg) {
        ConfigCategory c = builder.getOrCreateCategory(class_2561.method_43470("Misc"));
        // FakeAnchorManager checks this flag before any anchor setting, so turning it off stops
        // anchor clearing even while the Anchor toggles stay on.
        c.addEntry(eb.startBooleanToggle(class_2561.method_43470("Enable Mod"), cfg.modEnabled).setDefaultValue(true)
            .setTooltip(class_2561.method_43470("Master switch for the entire mod. When off, behaviour is pure vanilla."))
            .setSaveConsumer(v -> cfg.modEnabled = v).build());

        // FakeAnchorManager.debug reads this flag on each call and, when it is true, logs at info
        // level through the shared SydaTra logger with an "[Anchor]" prefix.
        c.addEntry(eb.startBooleanToggle(class_2561.method_43470("Debug Logging"), cfg.misc.debugLogging).setDefaultValue(true)
            .setTooltip(class_2561.method_43470("Log extra information about predictions and optimisations."))
            .setSaveConsumer(v -> cfg.misc.debugLogging = v).build());
    }
}
