package net.minecraft.client.renderer.entity.player;

import net.minecraft.client.model.PlayerModel;
import net.minecraft.world.entity.player.Player;

/** Stand-in for Minecraft's PlayerRenderer: holds the model it renders (m_7200_ is getModel). */
public class PlayerRenderer {
    private final PlayerModel<Player> model = new PlayerModel<>();

    public PlayerModel<Player> m_7200_() {
        return model;
    }
}
