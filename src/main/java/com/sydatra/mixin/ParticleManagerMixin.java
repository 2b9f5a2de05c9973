package com.sydatra.mixin;

import com.sydatra.config.ConfigManager;
import com.sydatra.config.CrystalOptimizerConfig;
import com.sydatra.performance.PerformanceManager;

import java.util.concurrent.ThreadLocalRandom;

import net.minecraft.class_2394;
import net.minecraft.class_2396;
import net.minecraft.class_2398;
import net.minecraft.class_702;
import net.minecraft.class_703;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Sits at the head of the particle manager's add-particle method and filters
 * particles according to the performance config:
 * <ul>
 *   <li>Drop explosion particles entirely.</li>
 *   <li>Randomly drop a percentage of particles to reduce CPU cost.</li>
 *   <li>Apply the particle budget of {@link PerformanceManager}.</li>
 * </ul>
 */
@Mixin(class_702.class)
public class ParticleManagerMixin {
    /**
     * Returning null from the cancelled call means no particle is created. Only modEnabled gates
     * this hook, not crystal.enabled.
     */
    @Inject(method = "method_3056", at = @At("HEAD"), cancellable = true)
    private void sydatra$optimizeParticles(class_2394 parameters, double x, double y, double z, double velocityX, double velocityY, double velocityZ, CallbackInfoReturnable<class_703> cir) {
        CrystalOptimizerConfig cfg = ConfigManager.get();
        if (!cfg.modEnabled) {
            return;
        }
        CrystalOptimizerConfig.Performance perf = cfg.performance;

        // Explosion filtering comes first, so these particles never take part in the random drop
        // or reach the budget.
        if (perf.disableExplosionParticles) {
            class_2396<?> type = parameters.method_10295();
            if (type == class_2398.field_11236 || type == class_2398.field_11221) {
                cir.setReturnValue(null);
                return;
            }
        }

        // nextInt(100) yields 0 to 99. With keepPercent 30, rolls of 30 to 99 are dropped, so
        // about 70% of particles go.
        if (perf.reduceParticles && perf.particleKeepPercent < 100) {
            if (ThreadLocalRandom.current().nextInt(100) >= perf.particleKeepPercent) {
                cir.setReturnValue(null);
                return;
            }
        }

        // The budget is asked only about particles that survived the earlier filters.
        if (perf.limitTotalParticles && !PerformanceManager.getInstance().allowParticleSpawn()) {
            cir.setReturnValue(null);
        }
    }
}
