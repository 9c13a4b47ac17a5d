package com.jalronia.bcbends.mixin;

import dev.kosmx.playerAnim.api.firstPerson.FirstPersonMode;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Forces THIRD_PERSON_MODEL as the first-person mode of a Better Combat
 * animation for its whole duration except the wind-down. While winding down
 * the mode is left untouched.
 */
@Mixin(value = net.bettercombat.client.animation.CustomAnimationPlayer.class, remap = false)
public class CustomAnimationPlayerMixin {

    /**
     * Injecting at HEAD with a set return value skips the original body for every tick before
     * wind-down.
     */
    @Inject(method = "getFirstPersonMode", at = @At("HEAD"), cancellable = true)
    private void bcbends$forceFirstPersonModel(float tickDelta, CallbackInfoReturnable<FirstPersonMode> cir) {
        net.bettercombat.client.animation.CustomAnimationPlayer self =
                (net.bettercombat.client.animation.CustomAnimationPlayer) (Object) this;
        // Wind-down leaves the original method to choose the mode, so the blend back is handled
        // upstream.
        if (!self.isWindingDown(tickDelta)) {
            cir.setReturnValue(FirstPersonMode.THIRD_PERSON_MODEL);
        }
    }
}
