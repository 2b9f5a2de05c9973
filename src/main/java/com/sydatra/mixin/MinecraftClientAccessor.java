/*
 * Exposes a Mixin-generated setter for one int field on class_310.
 */
package com.sydatra.mixin;

import net.minecraft.class_310;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(class_310.class)
public interface MinecraftClientAccessor {

    /**
     * Mixin generates this method's body, writing the argument directly into field_1752.
     */
    @Accessor("field_1752")
    void sydatra$setItemUseCooldown(int cooldown);
}
