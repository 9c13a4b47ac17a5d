/*
 * Cancels mob-ends' releaseAnimations at its start while the local client player is mid Better
 * Combat weapon swing. Any other entity, another player, or a client without the Better Combat
 * interface falls through, and the release runs as usual.
 */
package com.jalronia.bcbends.mixin;

import goblinbob.mobends.compat.BetterCombatCompat;

import net.bettercombat.api.MinecraftClient_BetterCombat;
import net.minecraft.client.Minecraft;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(value = BetterCombatCompat.class, remap = false)
public class BetterCombatCompatMixin {

    // Keeps the animation layer alive while a Better Combat weapon swing is running.
    @Inject(method = "releaseAnimations", at = @At("HEAD"), cancellable = true)
    private static void bcbends$keepLayerDuringSwing(LivingEntity entity, CallbackInfo ci) {
        if (!(entity instanceof Player player)) return;
        // The swing flag is read from the client instance with no player argument, so it only
        // speaks for the local player.
        if (player != Minecraft.getInstance().player || !(Minecraft.getInstance() instanceof MinecraftClient_BetterCombat mcb)) return;

        boolean swinging;
        try {
            swinging = mcb.isWeaponSwingInProgress();
        } catch (Throwable ignored) {
            return;
        }

        if (swinging) {
            // Cancelling at HEAD skips the whole original method.
            ci.cancel();
        }
    }
}
