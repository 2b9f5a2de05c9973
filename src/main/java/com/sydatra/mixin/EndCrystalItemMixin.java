/*
 * Runs after the end crystal item's use-on-block returns on the client and, if the spot looks able
 * to take a crystal, asks CrystalPredictionManager to spawn a ghost there. Checks run in order:
 * client world, config flags, base block, free space above, then no entities in the crystal's
 * space.
 */
package com.sydatra.mixin;

import com.sydatra.config.ConfigManager;
import com.sydatra.config.CrystalOptimizerConfig;
import com.sydatra.crystal.CrystalPredictionManager;

import net.minecraft.class_1269;
import net.minecraft.class_1774;
import net.minecraft.class_1838;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_238;
import net.minecraft.class_2680;
import net.minecraft.class_638;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * After an end crystal item is used on a block client-side, predict the crystal
 * as a ghost entity so it is visible immediately. The real spawn packet will
 * either confirm it (ghost cleared) or never arrive (ghost times out).
 */
@Mixin(class_1774.class)
public class EndCrystalItemMixin {
    @Inject(method = "method_7884", at = @At("RETURN"))
    private void sydatra$predictPlace(class_1838 context, CallbackInfoReturnable<class_1269> cir) {
        class_1937 world = context.method_8045();
        // The pattern also yields the class_638 that onPredictPlace needs.
        if (!world.method_8608() || !(world instanceof class_638 clientWorld)) {
            return;
        }
        CrystalOptimizerConfig cfg = ConfigManager.get();
        // onPredictPlace repeats these flags, but checking here skips the block and entity lookups
        // when prediction is off.
        if (!cfg.modEnabled || !cfg.crystal.enabled || !cfg.crystal.instantPlace) {
            return;
        }
        class_2338 blockPos = context.method_8037();
        class_2680 blockState = world.method_8320(blockPos);
        // Any base other than these two block types ends the prediction.
        if (!blockState.method_27852(class_2246.field_10540) && !blockState.method_27852(class_2246.field_9987)) {
            return;
        }
        class_2338 up = blockPos.method_10084();
        if (!world.method_22347(up)) {
            return;
        }
        double x = up.method_10263();
        double y = up.method_10264();
        double z = up.method_10260();
        // Box is one block wide and two tall from up's corner, e.g. up (4, 65, -3) gives (4, 65,
        // -3) to (5, 67, -2).
        if (!world.method_8335(null, new class_238(x, y, z, x + 1.0, y + 2.0, z + 1.0)).isEmpty()) {
            return;
        }
        // Adding 0.5 centres the ghost; up is the key onPredictPlace uses to skip duplicates.
        CrystalPredictionManager.getInstance().onPredictPlace(clientWorld, x + 0.5, y, z + 0.5, up);
    }
}
