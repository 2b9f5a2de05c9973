/*
 * Decides whether an end crystal is drawn by running before the renderer's own visibility check
 * and forcing false when needed. A crystal flagged as a predicted break is hidden while
 * instantBreak is on. Otherwise, with distance culling on, crystals beyond cullDistance are
 * hidden, and every other case falls through to the normal check.
 */
package com.sydatra.mixin;

import com.sydatra.config.ConfigManager;
import com.sydatra.config.CrystalOptimizerConfig;
import com.sydatra.crystal.CrystalDuck;

import net.minecraft.class_1511;
import net.minecraft.class_4604;
import net.minecraft.class_892;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Hooks the end crystal renderer's shouldRender check to cull crystals flagged
 * as predicted breaks or ones that sit beyond a configurable distance from the camera.
 */
@Mixin(class_892.class)
public class EndCrystalEntityRendererMixin {
    @Inject(method = "method_3907", at = @At("HEAD"), cancellable = true)
    private void sydatra$shouldRender(class_1511 crystal, class_4604 frustum, double cameraX, double cameraY, double cameraZ, CallbackInfoReturnable<Boolean> cir) {
        CrystalOptimizerConfig cfg = ConfigManager.get();
        if (!cfg.modEnabled || !cfg.crystal.enabled) {
            return;
        }
        if (cfg.crystal.instantBreak && ((CrystalDuck) crystal).sydatra$isPredictedRemoved()) {
            cir.setReturnValue(false);
            return;
        }
        if (cfg.crystal.distanceCulling) {
            // Squared to compare with method_5649's squared distance; the double cast keeps large
            // settings from int overflow, e.g. 256 gives 65536.0.
            double max = (double) cfg.crystal.cullDistance * cfg.crystal.cullDistance;
            if (crystal.method_5649(cameraX, cameraY, cameraZ) > max) {
                cir.setReturnValue(false);
            }
        }
    }
}
