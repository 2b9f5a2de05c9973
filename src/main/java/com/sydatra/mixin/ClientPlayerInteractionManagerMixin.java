package com.sydatra.mixin;

import com.sydatra.anchor.FakeAnchorManager;
import com.sydatra.crystal.CrystalPredictionManager;

import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1297;
import net.minecraft.class_1511;
import net.minecraft.class_1657;
import net.minecraft.class_3965;
import net.minecraft.class_636;
import net.minecraft.class_746;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Both hooks run at TAIL, so vanilla's own handling of the action always happens first.
 */
@Mixin(class_636.class)
public class ClientPlayerInteractionManagerMixin {

    /**
     * When the local player attacks an end crystal, predict its removal immediately
     * so it disappears without waiting for the server.
     */
    @Inject(method = "method_2918", at = @At("TAIL"))
    private void sydatra$predictCrystalBreak(class_1657 player, class_1297 target, CallbackInfo ci) {
        // Other attack targets are ignored. Ghosts are filtered out later by onPredictBreak, not
        // here.
        if (target instanceof class_1511 crystal) {
            CrystalPredictionManager.getInstance().onPredictBreak(crystal);
        }
    }

    /**
     * Forwards every block interaction of the local player to
     * {@link FakeAnchorManager} for respawn anchor prediction.
     */
    @Inject(method = "method_2896", at = @At("TAIL"))
    private void sydatra$predictAnchor(class_746 player, class_1268 hand, class_3965 hitResult, CallbackInfoReturnable<class_1269> cir) {
        // Forwarded for every block interaction, whatever the hand, item or vanilla result.
        // FakeAnchorManager decides whether it applies.
        FakeAnchorManager.getInstance().onInteractBlock(player, player.method_73183(), hitResult.method_17777());
    }
}
