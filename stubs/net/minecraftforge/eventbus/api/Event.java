package net.minecraftforge.eventbus.api;

/** Stand-in for Forge's Event: the base of everything posted on the bus. */
public class Event {
}
