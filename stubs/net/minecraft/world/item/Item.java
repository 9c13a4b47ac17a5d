package net.minecraft.world.item;

/** Stand-in for Minecraft's Item: identity only; its id lives in the item registry. */
public class Item {
}
