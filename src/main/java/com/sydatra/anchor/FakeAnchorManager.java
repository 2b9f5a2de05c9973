package com.sydatra.anchor;

import com.sydatra.SydaTra;
import com.sydatra.config.ConfigManager;
import com.sydatra.config.CrystalOptimizerConfig;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.class_12206;
import net.minecraft.class_1802;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_310;
import net.minecraft.class_4969;
import net.minecraft.class_638;
import net.minecraft.class_746;

/**
 * Client-side <em>prediction</em> for respawn-anchor detonations.
 *
 * <p>When the player uses a charged respawn anchor, this manager decides whether that use would
 * detonate it (the anchor does not work at that position). If it would, we predictively clear the
 * anchor block from the client-side world so the player can instantly re-place a new anchor
 * without waiting for the server to remove the block on its own.
 *
 * <p>Behaviour contract:
 * <ul>
 *     <li>Only acts where the world reports that respawn anchors do not work at the anchor's
 *         position — the case where the anchor explodes.</li>
 *     <li>Only acts on an anchor with at least one charge, and not when the player holds glowstone
 *         while the anchor is below full charge (that use charges it instead).</li>
 *     <li>Predictive: the prediction is forgotten after the configured explosion timeout.</li>
 * </ul>
 *
 * <p><strong>Safety:</strong> this never changes range or any attack. The only effect is a local
 * block change; the server still decides.
 */
public final class FakeAnchorManager {

    /** Value for the expected-detonation map. */
    private static final class Prediction {
        final class_2680 originalState;
        /**
         * This is a wall-clock deadline in ms, based on System.currentTimeMillis(). For example, a
         * click at 10 000 with a 100 ms timeout expires once the current time exceeds 10 100.
         */
        final long deadline;

        Prediction(class_2680 originalState, long deadline) {
            this.originalState = originalState;
            this.deadline = deadline;
        }
    }

    /**
     * This is the single shared instance. Its map is a plain HashMap with no locking.
     */
    private static final FakeAnchorManager INSTANCE = new FakeAnchorManager();

    /** Keyed by the anchor's block position; values record the cleared block's original state and deadline. */
    private final Map<class_2338, Prediction> predictions = new HashMap<>();

    private FakeAnchorManager() {
    }

    public static FakeAnchorManager getInstance() {
        return INSTANCE;
    }

    /**
     * Called when the player right-clicks a block. If that block is a charged respawn anchor that
     * is about to detonate, we clear it early on the client for responsiveness and remember the
     * original state until the prediction expires.
     *
     * <p>Never cancels the interaction (returns without doing anything if the anchor would not
     * explode — vanilla handling stays untouched). The server still receives the normal
     * interaction packet and decides.
     *
     * @param player the local player interacting.
     * @param world  the client-side world.
     * @param pos    the anchor position that was clicked.
     */
    public void onInteractBlock(class_746 player, class_1937 world, class_2338 pos) {
        CrystalOptimizerConfig cfg = ConfigManager.get();
        // Each switch is read on every call, so config edits apply from the next click. The
        // instanceof also binds level, the only type on which the block is changed below.
        if (!cfg.modEnabled || !cfg.anchor.enabled || !cfg.anchor.instantReplace || player == null || !(world instanceof class_638 level)) {
            return;
        }

        class_2680 blockState = world.method_8320(pos);
        if (!(blockState.method_26204() instanceof class_4969)) {
            return; // Only handle respawn anchors.
        }

        // The charge count is read from the block state. 0 is empty, and 4 is the value treated as
        // full below.
        int charges = blockState.method_11654(class_4969.field_23153);

        // Preconditions for a detonation.
        if (charges < 1) {
            return; // Empty anchor never explodes.
        }
        // Both hands are checked, so glowstone in either one counts.
        boolean usingGlowstone = player.method_6047().method_31574(class_1802.field_8801)
            || player.method_6079().method_31574(class_1802.field_8801);
        // At 4 charges glowstone no longer blocks the prediction, and the use is treated as a
        // detonation.
        if (usingGlowstone && charges < 4) {
            return; // Glowstone charges a non-full anchor instead of detonating it.
        }

        // If respawn anchors work at this position the anchor does not explode; only intercept
        // the explode case.
        boolean anchorWorks = Boolean.TRUE.equals(world.method_75728().method_75697(class_12206.field_63757, pos));
        // Boolean.TRUE.equals turns a null result into false, so an unknown answer is handled as
        // the explode case.
        if (!anchorWorks) {
            level.method_8652(pos, class_2246.field_10124.method_9564(), 3);
            // There is one prediction per key, so a second click on the same position replaces the
            // earlier entry and its deadline.
            predictions.put(pos.method_10062(), new Prediction(blockState, System.currentTimeMillis() + cfg.anchor.explosionTimeoutMs));
            debug("Predicted anchor detonation at " + pos);
        }
    }

    /**
     * Per-tick upkeep: expire predictions whose deadline has passed (the cleared block is left
     * as it is).
     */
    public void tick(class_310 client) {
        // Returns early so the clock is not read when there is nothing to expire.
        if (predictions.isEmpty()) {
            return;
        }
        long now = System.currentTimeMillis();
        // Removal needs strictly later than the deadline, so an entry whose deadline equals now
        // survives one more tick. Only the map entry is dropped here.
        predictions.entrySet().removeIf(entry -> now > entry.getValue().deadline);
    }

    /** Forget every outstanding prediction (used on disconnect). */
    public void reset() {
        predictions.clear();
    }

    private void debug(String message) {
        if (ConfigManager.get().misc.debugLogging) {
            SydaTra.LOGGER.info("[Anchor] {}", message);
        }
    }
}
