package com.sydatra.mixin;

import com.sydatra.config.ConfigManager;
import com.sydatra.config.CrystalOptimizerConfig;
import com.sydatra.crystal.CrystalDuck;

import net.minecraft.class_1511;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Gives {@link class_1511} the prediction flags from {@link CrystalDuck} plus the
 * behavior that reads them back:
 * <ul>
 *   <li>{@code sydatra$isPredictedRemoved} — the renderer treats the
 *       crystal as already gone while the server is confirming.</li>
 *   <li>{@code sydatra$isGhost} — predicted placeholder crystals are
 *       not hittable.</li>
 *   <li>Static crystals — ticking freezes the age counter so the bob/spin stops.</li>
 * </ul>
 */
@Mixin(class_1511.class)
public class EndCrystalEntityMixin implements CrystalDuck {
    @Unique
    private boolean sydatra$predictedRemoved = false;
    @Unique
    private long sydatra$predictedRemovedAt = 0L;
    @Unique
    private boolean sydatra$ghost = false;

    /**
     * Shadowed so the tick hook can overwrite the vanilla counter directly.
     */
    @Shadow public int field_7034;

    @Override
    public void sydatra$setPredictedRemoved(boolean predictedRemoved, long timeMs) {
        // Flag and timestamp are always written together, so getPredictedRemovedAt is 0 whenever
        // the flag is false.
        this.sydatra$predictedRemoved = predictedRemoved;
        this.sydatra$predictedRemovedAt = timeMs;
    }

    @Override
    public boolean sydatra$isPredictedRemoved() {
        return sydatra$predictedRemoved;
    }

    @Override
    public long sydatra$getPredictedRemovedAt() {
        return sydatra$predictedRemovedAt;
    }

    @Override
    public void sydatra$setGhost(boolean ghost) {
        this.sydatra$ghost = ghost;
    }

    @Override
    public boolean sydatra$isGhost() {
        return sydatra$ghost;
    }

    /** Ghost crystals are not hittable. */
    @Inject(method = "method_5863", at = @At("HEAD"), cancellable = true)
    private void sydatra$ghostNotHittable(CallbackInfoReturnable<Boolean> cir) {
        // Applied at HEAD so vanilla logic never runs for ghosts. Real crystals fall through to
        // vanilla unchanged.
        if (sydatra$ghost) {
            cir.setReturnValue(false);
        }
    }

    /** Static crystals freeze the age-driven bob/spin by holding the age counter at zero. */
    @Inject(method = "method_5773", at = @At("TAIL"))
    private void sydatra$freezeAnimation(CallbackInfo ci) {
        CrystalOptimizerConfig cfg = ConfigManager.get();
        // Only applies when method_8608 is true on the entity's world, and the config is read
        // every tick. Turning the option off lets the counter resume from zero.
        if (cfg.modEnabled && cfg.crystal.enabled && cfg.crystal.staticCrystals
                && ((class_1511) (Object) this).method_73183().method_8608()) {
            // Written at TAIL, after vanilla has updated the counter this tick, so it never
            // advances past zero.
            field_7034 = 0;
        }
    }
}
