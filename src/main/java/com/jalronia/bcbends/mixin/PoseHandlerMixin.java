/*
 * Cancels both overloads of PoseHandler.applyTransformations while the player being rendered is
 * the local player and is mid Better Combat weapon swing, leaving the model parts as they were
 * before the call. Both injectors share one check, which takes the player from
 * RenderHook.current().
 */
package com.jalronia.bcbends.mixin;

import com.jalronia.bcbends.RenderHook;

import java.util.Map;

import net.bettercombat.api.MinecraftClient_BetterCombat;
import net.minecraft.client.Minecraft;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.world.entity.player.Player;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import punchy.client.animation.PoseHandler;

@Mixin(value = PoseHandler.class, remap = false)
public class PoseHandlerMixin {

    @Inject(method = "applyTransformations(Ljava/util/Map;F)V", at = @At("HEAD"), cancellable = true)
    private void bcbends$skipDuringSwing(Map<String, ModelPart> modelParts, float partialTick, CallbackInfo ci) {
        if (shouldSkip()) ci.cancel();
    }

    /**
     * Each injector binds to a single descriptor, so the overload with the extra boolean needs its
     * own.
     */
    @Inject(method = "applyTransformations(Ljava/util/Map;FZ)V", at = @At("HEAD"), cancellable = true)
    private void bcbends$skipDuringSwingFlagged(Map<String, ModelPart> modelParts, float partialTick, boolean isSecondary, CallbackInfo ci) {
        if (shouldSkip()) ci.cancel();
    }

    // True while the player currently being rendered is in a Better Combat weapon swing.
    private static boolean shouldSkip() {
        Player player = RenderHook.current();
        // No current player means the transformations run.
        if (player == null) return false;
        // Other players, or a client lacking the Better Combat interface, never skip.
        if (player != Minecraft.getInstance().player || !(Minecraft.getInstance() instanceof MinecraftClient_BetterCombat mcb)) return false;
        try {
            return mcb.isWeaponSwingInProgress();
        } catch (Throwable ignored) {
            // A failing swing query counts as no swing, so the pose is still applied.
            return false;
        }
    }
}
