package com.sydatra.crystal;

/**
 * Duck interface implemented onto {@link net.minecraft.class_1511} via
 * {@link com.sydatra.mixin.EndCrystalEntityMixin}.
 */
public interface CrystalDuck {
    /**
     * timeMs is the wall-clock millisecond of the prediction. Clearing always passes false with
     * 0L.
     */
    void sydatra$setPredictedRemoved(boolean predictedRemoved, long timeMs);

    boolean sydatra$isPredictedRemoved();

    long sydatra$getPredictedRemovedAt();

    /**
     * Set once, right after a predicted entity is created, and never cleared.
     */
    void sydatra$setGhost(boolean ghost);

    boolean sydatra$isGhost();
}
