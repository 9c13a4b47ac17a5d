package net.bettercombat.logic;

import java.util.HashMap;
import java.util.Map;

import net.bettercombat.api.WeaponAttributes;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.ForgeRegistries;

/** Stand-in for Better Combat's WeaponRegistry: weapon attributes keyed by item id. */
public final class WeaponRegistry {
    private static final Map<ResourceLocation, WeaponAttributes> ATTRIBUTES = new HashMap<>();

    private WeaponRegistry() {
    }

    public static void register(final ResourceLocation itemId, final WeaponAttributes attributes) {
        ATTRIBUTES.put(itemId, attributes);
    }

    public static WeaponAttributes getAttributes(final ItemStack stack) {
        final ResourceLocation id = ForgeRegistries.ITEMS.getKey(stack.getItem());
        return id == null ? null : ATTRIBUTES.get(id);
    }
}
