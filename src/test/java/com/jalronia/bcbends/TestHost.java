package com.jalronia.bcbends;

import host.ExampleGame;
import host.MixinHost;

import net.bettercombat.api.WeaponAttributes;
import net.bettercombat.logic.WeaponRegistry;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

/** Base of the tests: boots the mixins before a test loads another mod's class, as the game does. */
abstract class TestHost {
    static {
        // Runs once, before any test touches a class the mixins target.
        MixinHost.boot();
    }

    static WeaponAttributes weapon(final String category, final double range, final String pose, final int attacks) {
        // The off-hand pose is the pose plus "_off"; an item is two-handed only with more than one
        // attack.
        return new WeaponAttributes(range, pose, pose + "_off", attacks > 1, category, ExampleGame.attacks(attacks));
    }

    static Item item(final String id, final String category) {
        // The pose is the item's id, so a test can tell whose attributes an item holds.
        return ExampleGame.item(id, category == null ? null : weapon(category, 2.0, id, 1));
    }

    static WeaponAttributes attributes(final Item item) {
        return WeaponRegistry.getAttributes(new ItemStack(item));
    }
}
