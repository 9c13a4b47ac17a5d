package com.jalronia.bcbends;

import dev.kosmx.playerAnim.impl.animation.IBendHelper;

import goblinbob.mobends.compat.BetterCombatCompat;
import goblinbob.mobends.core.configuration.CoreClientConfig;

import net.bettercombat.api.MinecraftClient_BetterCombat;
import net.minecraft.client.Minecraft;
import net.minecraft.client.model.PlayerModel;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.client.event.RenderPlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Hands player animation to Better Combat: switches Mo' Bends to BC-only animations, disables its
 * player handler, and bends the arms during a BC swing at render time.
 */
public final class PlayerTakeover {
    private static final Logger LOG = LoggerFactory.getLogger("BCBends");
    /**
     * Set only when both steps succeed; after that apply does nothing until restart.
     */
    private static boolean applied;

    private PlayerTakeover() {
    }

    /**
     * Sets Mo' Bends to BC-only mode and disables its player entity; retried each call until both
     * steps succeed.
     */
    public static void apply() {
        if (applied || !BendsConfig.takeOverPlayerRendering) {
            return;
        }
        boolean ok = true;
        try {
            // Each step has its own try, so a failure in one still lets the other run, and the
            // whole apply is retried next tick.
            BetterCombatCompat.setAnimations(BetterCombatCompat.Animations.BETTER_COMBAT_ONLY);
        } catch (final Throwable t) {
            ok = false;
        }
        try {
            final CoreClientConfig config = CoreClientConfig.getInstance();
            // Both id forms are disabled, since the expected key format is not fixed here.
            config.setEntityEnabled("minecraft:player", false);
            config.setEntityEnabled("player", false);
        } catch (final Throwable t) {
            ok = false;
        }
        applied = ok;
        if (ok) {
            LOG.info("BCBends: player rendering taken over (Mo' Bends player disabled, BC animations active)");
        }
    }

    /**
     * Bends both arms by {@code bendRadians} while a BC swing is in progress, and back to zero
     * otherwise.
     */
    @SubscribeEvent
    public static void onRenderPlayerPre(final RenderPlayerEvent.Pre event) {
        if (!BendsConfig.takeOverPlayerRendering) {
            return;
        }
        final Player player = event.getEntity();
        if (player == null) {
            return;
        }
        // Stays zero unless a swing is in progress, which resets both arms after the swing ends.
        float xRotation = 0.0f;
        try {
            // The swing state lives on the client and belongs to its own player.
            if (player == Minecraft.getInstance().player && Minecraft.getInstance() instanceof MinecraftClient_BetterCombat bc
                    && bc.isWeaponSwingInProgress()) {
                xRotation = BendsConfig.bendRadians;
            }
        } catch (final Throwable ignored) {
            // BC not applicable for this player — leave arms neutral
        }
        try {
            final PlayerModel<?> model = event.getRenderer().m_7200_();
            // Applied to both arm parts with the same axis and angle.
            IBendHelper.INSTANCE.bend(model.f_102811_, BendsConfig.bendAxis, xRotation);
            IBendHelper.INSTANCE.bend(model.f_102812_, BendsConfig.bendAxis, xRotation);
        } catch (final Throwable ignored) {
            // bending is cosmetic — never break rendering over it
        }
    }
}
