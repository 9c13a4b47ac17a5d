package net.minecraftforge.common;

import net.minecraftforge.eventbus.EventBus;

/** Stand-in for Forge's MinecraftForge: the game's event bus, which a test may replace with a fresh one. */
public final class MinecraftForge {
    /**
     * Not final here, unlike Forge's field.
     */
    public static EventBus EVENT_BUS = new EventBus();

    private MinecraftForge() {
    }
}
