/*
 * Caps particle spawns per client tick and optionally runs System.gc when the client enters or
 * leaves a world. tick must run every tick, since it resets the counter that allowParticleSpawn
 * consumes.
 */
package com.sydatra.performance;

import com.sydatra.config.ConfigManager;
import com.sydatra.config.CrystalOptimizerConfig;

import net.minecraft.class_310;

/**
 * Per-tick particle budget and optional garbage collection on world changes.
 */
public final class PerformanceManager {

    private static final PerformanceManager INSTANCE = new PerformanceManager();

    private int particlesThisTick = 0;
    private boolean wasInWorld = false;

    private PerformanceManager() {}

    public static PerformanceManager getInstance() {
        return INSTANCE;
    }

    public boolean allowParticleSpawn() {
        CrystalOptimizerConfig cfg = ConfigManager.get();
        if (!cfg.modEnabled || !cfg.performance.limitTotalParticles) return true;
        // With maxParticles 3, the first three calls in a tick return true and later ones false
        // until tick resets the count.
        if (particlesThisTick >= cfg.performance.maxParticles) return false;
        particlesThisTick++;
        return true;
    }

    public void tick(class_310 client) {
        particlesThisTick = 0;

        boolean inWorld = client.field_1687 != null;
        CrystalOptimizerConfig cfg = ConfigManager.get();
        if (cfg.modEnabled && cfg.performance.memoryCleanup && inWorld != wasInWorld) {
            // Collect only when the client enters or leaves a world, not every tick.
            System.gc();
        }
        // Updated even when cleanup is off, so enabling it later does not collect on a stale
        // transition.
        wasInWorld = inWorld;
    }
}
