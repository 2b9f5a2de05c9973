package com.sydatra.crystal;

import com.sydatra.SydaTra;
import com.sydatra.config.ConfigManager;
import com.sydatra.config.CrystalOptimizerConfig;
import com.sydatra.net.ServerOptOut;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import net.minecraft.class_1297;
import net.minecraft.class_1511;
import net.minecraft.class_2338;
import net.minecraft.class_310;
import net.minecraft.class_638;

/**
 * Client-side prediction engine for end crystals.
 *
 * <p>Ghost (place prediction): when the local player places a crystal, a fake
 * end crystal entity is spawned immediately (its id is below zero so it does
 * not collide with a real server id). When the real end crystal spawn packet
 * arrives the matching ghost is removed.
 *
 * <p>Predicted removal (break prediction): when the local player attacks a
 * crystal the crystal is flagged {@code predictedRemoved} and skipped by the
 * renderer right away. If the crystal is not removed within
 * {@code breakTimeoutMs}, it is restored.
 */
public final class CrystalPredictionManager {
    /**
     * Single instance holding all prediction state. Every caller runs from client hooks.
     */
    private static final CrystalPredictionManager INSTANCE = new CrystalPredictionManager();

    /** Max per-axis distance for a real spawn to match a ghost. */
    private static final double MATCH_EPSILON = 0.6;

    /**
     * At most one ghost per block position (enforced in onPredictPlace).
     */
    private final List<Ghost> ghosts = new ArrayList<>();
    /**
     * Each crystal appears at most once, because onPredictBreak skips crystals that are already
     * flagged.
     */
    private final List<class_1511> predictedRemoved = new ArrayList<>();
    private int nextGhostId = -2; // negative ids stay clear of server-assigned ids.

    private CrystalPredictionManager() {}

    public static CrystalPredictionManager getInstance() {
        return INSTANCE;
    }

    /** Called when the local player places a crystal on a valid block. */
    public void onPredictPlace(class_638 world, double cx, double cy, double cz, class_2338 blockPos) {
        CrystalOptimizerConfig cfg = ConfigManager.get();
        if (!cfg.modEnabled || !cfg.crystal.enabled || !cfg.crystal.instantPlace || !ServerOptOut.isAllowed()) {
            return;
        }

        // A second use on the same spot while a ghost is pending is ignored, so ghosts never
        // stack.
        for (Ghost g : ghosts) {
            if (g.blockPos.equals(blockPos)) {
                return; // already predicted at this spot
            }
        }

        class_1511 ghost = new class_1511(world, cx, cy, cz);
        ghost.method_6839(false);
        // The id is post-decremented, so ghosts get -2, -3, -4, ... until reset.
        ghost.method_5838(nextGhostId--);
        ((CrystalDuck) ghost).sydatra$setGhost(true);
        world.method_53875(ghost);

        // The deadline is absolute. With placeTimeoutMs 5000, a ghost made at t=1000 expires once
        // now exceeds 6000.
        ghosts.add(new Ghost(ghost, blockPos.method_10062(), System.currentTimeMillis() + cfg.crystal.placeTimeoutMs));
        debug("Predicted crystal placement at " + blockPos);
    }

    /** Called when a real end crystal spawn packet arrives. Removes the matching ghost. */
    public void onRealCrystalSpawn(double x, double y, double z) {
        // Not gated by config, so ghosts are still cleared after the feature is switched off.
        if (ghosts.isEmpty()) {
            return;
        }
        Iterator<Ghost> it = ghosts.iterator();
        while (it.hasNext()) {
            Ghost g = it.next();
            // Strictly less than 0.6 on every axis. The first match wins, so one real spawn clears
            // at most one ghost.
            if (Math.abs(g.entity.method_23317() - x) < MATCH_EPSILON
                    && Math.abs(g.entity.method_23318() - y) < MATCH_EPSILON
                    && Math.abs(g.entity.method_23321() - z) < MATCH_EPSILON) {
                removeGhostEntity(g.entity);
                it.remove();
                debug("Real crystal confirmed; ghost removed.");
                return;
            }
        }
    }

    /** Called when the local player attacks a crystal. */
    public void onPredictBreak(class_1511 crystal) {
        CrystalOptimizerConfig cfg = ConfigManager.get();
        if (!cfg.modEnabled || !cfg.crystal.enabled || !cfg.crystal.instantBreak || !ServerOptOut.isAllowed()) {
            return;
        }
        CrystalDuck duck = (CrystalDuck) crystal;
        // Ghosts have no server entity to break. Re-hitting an already flagged crystal keeps the
        // original timestamp instead of extending the timeout.
        if (duck.sydatra$isGhost() || duck.sydatra$isPredictedRemoved()) {
            return;
        }
        duck.sydatra$setPredictedRemoved(true, System.currentTimeMillis());
        predictedRemoved.add(crystal);
        debug("Predicted crystal break.");
    }

    /** Called every client tick. Expires stale ghosts and un-confirmed predicted breaks. */
    public void tick(class_310 client) {
        long now = System.currentTimeMillis();
        CrystalOptimizerConfig cfg = ConfigManager.get();

        // Ghost timeouts and removed ghosts
        if (!ghosts.isEmpty()) {
            Iterator<Ghost> it = ghosts.iterator();
            while (it.hasNext()) {
                Ghost g = it.next();
                // Also drops ghosts whose entity already reports method_31481. Calling
                // removeGhostEntity again in that case is harmless here.
                if (g.entity.method_31481() || now > g.deadline) {
                    removeGhostEntity(g.entity);
                    it.remove();
                }
            }
        }

        // Predicted break timeouts
        if (!predictedRemoved.isEmpty()) {
            Iterator<class_1511> it = predictedRemoved.iterator();
            while (it.hasNext()) {
                class_1511 crystal = it.next();
                CrystalDuck duck = (CrystalDuck) crystal;
                // The entity is gone, so the prediction held. It is only untracked, and the flag
                // stays set.
                if (crystal.method_31481()) {
                    it.remove();
                    continue;
                }
                // breakTimeoutMs is re-read every tick, so a config change applies to breaks
                // already pending. With 100 ms, a break flagged at t=0 is restored once now
                // reaches 101.
                if (now - duck.sydatra$getPredictedRemovedAt() > cfg.crystal.breakTimeoutMs) {
                    duck.sydatra$setPredictedRemoved(false, 0L);
                    it.remove();
                    debug("Predicted break not confirmed; crystal restored.");
                }
            }
        }
    }

    /** Clears all ghosts and predicted breaks. */
    public void reset() {
        // Removes ghost entities and unflags crystals so nothing stays hidden after the state is
        // cleared.
        for (Ghost g : ghosts) {
            removeGhostEntity(g.entity);
        }
        ghosts.clear();
        for (class_1511 crystal : predictedRemoved) {
            ((CrystalDuck) crystal).sydatra$setPredictedRemoved(false, 0L);
        }
        predictedRemoved.clear();
        nextGhostId = -2;
    }

    private void removeGhostEntity(class_1511 ghost) {
        // Ghosts in a class_638 are removed by id through the world. Anything else falls back to
        // the entity's own method_31472.
        if (ghost.method_73183() instanceof class_638 clientWorld) {
            clientWorld.method_2945(ghost.method_5628(), class_1297.class_5529.field_26999);
        } else {
            ghost.method_31472();
        }
    }

    private void debug(String message) {
        if (ConfigManager.get().misc.debugLogging) {
            SydaTra.LOGGER.info("[Crystal] {}", message);
        }
    }

    private static final class Ghost {
        final class_1511 entity;
        final class_2338 blockPos;
        final long deadline;

        Ghost(class_1511 entity, class_2338 blockPos, long deadline) {
            this.entity = entity;
            this.blockPos = blockPos;
            this.deadline = deadline;
        }
    }
}
