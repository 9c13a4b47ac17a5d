package net.minecraft.client.player;

import net.bettercombat.api.MinecraftClient_BetterCombat;
import net.minecraft.world.entity.player.Player;

/** Stand-in for the client's player, as Better Combat's client mixin leaves it: it can swing. */
public class LocalPlayer extends Player implements MinecraftClient_BetterCombat {
    private boolean swinging;

    public void setWeaponSwingInProgress(final boolean swinging) {
        this.swinging = swinging;
    }

    @Override
    public boolean isWeaponSwingInProgress() {
        return swinging;
    }
}
