/*
 * Holds the player being rendered on the current thread from the Pre render event until the
 * matching Post event, so current() returns that player during the render and null outside it.
 */
package com.jalronia.bcbends;

import net.minecraft.world.entity.player.Player;
import net.minecraftforge.client.event.RenderPlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

/**
 * Records which player is currently being rendered on this thread.
 */
public final class RenderHook {
    private static final ThreadLocal<Player> CURRENT = new ThreadLocal<>();

    private RenderHook() {
    }

    public static Player current() {
        return CURRENT.get();
    }

    @SubscribeEvent
    public static void onRenderPre(final RenderPlayerEvent.Pre event) {
        CURRENT.set(event.getEntity());
    }

    @SubscribeEvent
    public static void onRenderPost(final RenderPlayerEvent.Post event) {
        CURRENT.remove();
    }
}
