package com.sydatra.mixin;

import com.sydatra.crystal.CrystalPredictionManager;

import net.minecraft.class_1299;
import net.minecraft.class_2604;
import net.minecraft.class_634;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Watches incoming spawn packets. When a real end crystal spawn arrives we clear
 * any matching ghost previously predicted by {@link CrystalPredictionManager}.
 */
@Mixin(class_634.class)
public class ClientPlayNetworkHandlerMixin {
    /**
     * TAIL: the vanilla handler has processed the packet before the ghost at that position is
     * cleared.
     */
    @Inject(method = "method_11112", at = @At("TAIL"))
    private void sydatra$onCrystalSpawn(class_2604 packet, CallbackInfo ci) {
        // Only packets of type field_6110 are forwarded. Every other spawn passes through
        // untouched.
        if (packet.method_11169() == class_1299.field_6110) {
            CrystalPredictionManager.getInstance().onRealCrystalSpawn(packet.method_11175(), packet.method_11174(), packet.method_11176());
        }
    }
}
