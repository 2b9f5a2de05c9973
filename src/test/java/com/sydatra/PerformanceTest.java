/*
 * Tests the performance options. These cover dropping particles by type or by a kept percentage, a
 * cap on particles per tick, and a full garbage collection when a world is entered or left.
 * Particle counts are read as the growth of the particle manager's list. Collections are read from
 * the JVM's collector beans.
 */
package com.sydatra;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.lang.management.GarbageCollectorMXBean;
import java.lang.management.ManagementFactory;

import net.minecraft.class_2396;
import net.minecraft.class_2398;
import net.minecraft.class_702;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtendWith;

@ExtendWith(InGame.class)
class PerformanceTest {
    /** Spawns particles of one type and returns how many the particle manager created. */
    private static int spawn(Game game, class_2396<?> type, int count) {
        class_702 manager = game.client.field_1713;
        // Measuring growth lets particles from earlier calls stay in the list without changing the
        // result.
        int before = manager.particles.size();
        for (int i = 0; i < count; i++) {
            manager.method_3056(type, 0, 65, 0, 0, 0, 0);
        }
        return manager.particles.size() - before;
    }

    /** Full collections so far, which is what System.gc() runs. */
    private static long fullCollections() {
        // Counts only collectors whose bean names contain Old or MarkSweep, so young-generation
        // collections are left out.
        return ManagementFactory.getGarbageCollectorMXBeans().stream()
            .filter(b -> b.getName().contains("Old") || b.getName().contains("MarkSweep"))
            .mapToLong(GarbageCollectorMXBean::getCollectionCount).sum();
    }

    @Test
    void explosionParticlesAreDroppedAndOthersKeptByPercentage() throws Exception {
        Game game = new Game();
        // With the defaults, one particle each of field_11236 and field_11221 gives nothing, while
        // three field_11240 particles are all kept.
        assertEquals(0, spawn(game, class_2398.field_11236, 1) + spawn(game, class_2398.field_11221, 1));
        assertEquals(3, spawn(game, class_2398.field_11240, 3));
        // A keep percent of 0 drops every field_11240 particle too.
        game.config.performance.particleKeepPercent = 0;
        assertEquals(0, spawn(game, class_2398.field_11240, 3));

        // With the mod off, nothing is filtered and one of each type gets through.
        game.config.modEnabled = false;
        assertEquals(2, spawn(game, class_2398.field_11236, 1) + spawn(game, class_2398.field_11240, 1));
        game.config.modEnabled = true;
        // With both particle options off and the mod on, both types again get through.
        game.config.performance.reduceParticles = false;
        game.config.performance.disableExplosionParticles = false;
        assertEquals(2, spawn(game, class_2398.field_11236, 1) + spawn(game, class_2398.field_11240, 1));
    }

    @Test
    void particleBudgetIsPerTick() throws Exception {
        Game game = new Game();
        // A cap of 4 counts per tick. The first tick starts a fresh budget, 6 requests give 4 and
        // a seventh gives 0, and the next tick allows 4 more.
        game.config.performance.maxParticles = 4;
        game.tickAfter(0);
        assertEquals(4, spawn(game, class_2398.field_11240, 6));
        assertEquals(0, spawn(game, class_2398.field_11240, 1));
        game.tickAfter(0);
        assertEquals(4, spawn(game, class_2398.field_11240, 6));
    }

    @Test
    void memoryCleanupCollectsWhenEnteringOrLeavingAWorld() throws Exception {
        Game game = new Game();
        game.tickAfter(0);
        // The baseline is taken after one tick, so a collection for the join in the constructor is
        // not counted; a second tick in the same world must add none.
        long start = fullCollections();
        game.tickAfter(0);
        assertEquals(start, fullCollections());
        // Leaving adds one collection and joining again adds another, each seen after the
        // following tick.
        game.client.method_1562().method_52781();
        game.tickAfter(0);
        assertEquals(start + 1, fullCollections());
        game.client.method_1481(game.world, 0.5, 65, 20.5);
        game.tickAfter(0);
        assertEquals(start + 2, fullCollections());

        // With memoryCleanup off, leaving the world no longer adds a collection.
        game.config.performance.memoryCleanup = false;
        game.client.method_1562().method_52781();
        game.tickAfter(0);
        assertEquals(start + 2, fullCollections());
    }
}
