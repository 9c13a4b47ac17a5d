package net.bettercombat.api;

/** Stand-in for Better Combat's client interface: whether a weapon swing is running. */
public interface MinecraftClient_BetterCombat {
    boolean isWeaponSwingInProgress();
}
