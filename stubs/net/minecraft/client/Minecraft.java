package net.minecraft.client;

import net.bettercombat.api.MinecraftClient_BetterCombat;
import net.minecraft.world.entity.player.Player;

/**
 * Stand-in for the game client, as Better Combat's client mixin leaves it: it knows its own
 * player and whether that player's weapon swing is running.
 */
public class Minecraft {
    private static final Minecraft INSTANCE = new Client();
    public Player player;
    private boolean swinging;

    public static Minecraft getInstance() {
        return INSTANCE;
    }

    public void setWeaponSwingInProgress(final boolean swinging) {
        this.swinging = swinging;
    }

    public boolean isWeaponSwingInProgress() {
        return swinging;
    }

    /** The client class with the interface that Better Combat's mixin adds to it at run time. */
    private static final class Client extends Minecraft implements MinecraftClient_BetterCombat {
    }
}
