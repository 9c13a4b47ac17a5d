package com.jalronia.bcbends.mixin;

import com.jalronia.bcbends.WeaponActionMapper;

import goblinbob.mobends.standard.AttackActionType;
import goblinbob.mobends.standard.main.ModConfig;

import net.minecraft.world.item.Item;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Uses {@link WeaponActionMapper} as a fallback for mob-ends's native
 * per-item attack action resolver. If mob-ends has no mapping for the item
 * (returns null), {@link WeaponActionMapper} is consulted.
 *
 * <p>If mob-ends already has a native mapping for the item, this injector is
 * a no-op — mob-ends' choice always wins.
 */
@Mixin(value = ModConfig.class, remap = false)
public class ModConfigMixin {

    @Inject(method = "getItemAttackAction", at = @At("RETURN"), cancellable = true)
    private static void bcbends$betterCombatFallback(Item item, CallbackInfoReturnable<AttackActionType> cir) {
        // A non-null result is mob-ends' own mapping and is never replaced.
        if (cir.getReturnValue() != null) return;
        AttackActionType fallback = WeaponActionMapper.forItem(item);
        // A null fallback leaves the return value null, so unmapped items stay unmapped.
        if (fallback != null) cir.setReturnValue(fallback);
    }
}
