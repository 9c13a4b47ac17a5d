package net.minecraftforge.client.event;

import net.minecraft.client.renderer.entity.player.PlayerRenderer;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.eventbus.api.Event;

/** Stand-in for Forge's RenderPlayerEvent: Pre before and Post after a player is rendered. */
public class RenderPlayerEvent extends Event {
    private final Player player;
    private final PlayerRenderer renderer;

    public RenderPlayerEvent(final Player player, final PlayerRenderer renderer) {
        this.player = player;
        this.renderer = renderer;
    }

    public Player getEntity() {
        return player;
    }

    public PlayerRenderer getRenderer() {
        return renderer;
    }

    /**
     * Pre cannot be canceled in this stub, unlike Forge, where canceling it stops the player from
     * being rendered.
     */
    public static class Pre extends RenderPlayerEvent {
        public Pre(final Player player, final PlayerRenderer renderer) {
            super(player, renderer);
        }
    }

    public static class Post extends RenderPlayerEvent {
        public Post(final Player player, final PlayerRenderer renderer) {
            super(player, renderer);
        }
    }
}
