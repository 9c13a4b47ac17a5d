package com.jalronia.bcbends;

import goblinbob.mobends.standard.AttackActionType;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import net.bettercombat.api.WeaponAttributes;
import net.bettercombat.logic.WeaponRegistry;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Maps an item's Better Combat weapon category to the AttackActionType Mo'Bends should swing.
 * Non-null results are cached per item.
 */
public final class WeaponActionMapper {
    /**
     * Only non-null results are stored, so items first resolved as null are checked again on every
     * call. Entries never expire, so later changes to attributes or config are not picked up for
     * cached items.
     */
    private static final Map<Item, AttackActionType> CACHE = new ConcurrentHashMap<>();

    private static final Set<String> TOOL_CATEGORIES = Set.of(
            "axe", "heavy_axe", "double_axe", "pickaxe", "mace", "anchor");
    private static final Set<String> FIST_CATEGORIES = Set.of(
            "fist", "claw", "gauntlet");

    private WeaponActionMapper() {
    }

    /** The class to swing for this item: from its BC weapon category if registered, else a SWORD
     * default (keyword/forced items). Null for items that shouldn't be forced at all. */
    public static AttackActionType forItem(final Item item) {
        if (item == null) {
            return null;
        }
        final AttackActionType cached = CACHE.get(item);
        if (cached != null) {
            return cached;
        }
        final AttackActionType resolved = resolve(item);
        if (resolved != null) {
            CACHE.put(item, resolved);
        }
        return resolved;
    }

    private static AttackActionType resolve(final Item item) {
        try {
            final WeaponAttributes attributes = WeaponRegistry.getAttributes(new ItemStack(item));
            if (attributes != null) {
                // A null category becomes "", which falls through to SWORD.
                final String category = attributes.category() == null ? "" : attributes.category();
                if (TOOL_CATEGORIES.contains(category)) {
                    return AttackActionType.TOOL;
                }
                if (FIST_CATEGORIES.contains(category)) {
                    return AttackActionType.FISTS;
                }
                // Every other category rides the sword track.
                return AttackActionType.SWORD;
            }
            // No BC attributes (keyword/forced-only item): force with the default sword track.
            final ResourceLocation key = ForgeRegistries.ITEMS.getKey(item);
            if (key == null) {
                return null;
            }
            final String id = key.toString();
            // Config is checked only for items without BC attributes; forced or keyword items with
            // attributes follow their category.
            return (BendsConfig.isForced(id) || BendsConfig.matchesKeyword(id))
                    ? AttackActionType.SWORD
                    : null;
        } catch (final Throwable t) {
            // Any failure counts as "not forced" and is not cached, so the lookup is retried next
            // time.
            return null;
        }
    }
}
