/*
 * Rewrites the Better Combat attributes of every registered item whose category is "hammer". It
 * keeps each hammer's attack range and category, and takes pose, off-hand pose, two-handedness and
 * attacks from the configured template item. Each early return leaves all hammers as they were, so
 * a later call can retry once the template is registered and parsed. Because the category is kept,
 * a repeat pass finds the same hammers again and re-registers them.
 */
package com.jalronia.bcbends;

import net.bettercombat.api.WeaponAttributes;
import net.bettercombat.logic.WeaponRegistry;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.ForgeRegistries;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Gives every BC "hammer" the claymore template's poses, two-handedness and attacks, while keeping
 * the hammer's own attack range and category.
 */
public final class CategoryRedirector {
    private static final Logger LOG = LoggerFactory.getLogger("BCBends");

    private CategoryRedirector() {
    }

    public static void apply() {
        if (!BendsConfig.hammerUsesClaymoreAnimations) {
            return;
        }
        try {
            final ResourceLocation templateId;
            try {
                templateId = new ResourceLocation(BendsConfig.claymoreTemplateItemId);
            } catch (final Exception e) {
                LOG.warn("BCBends: invalid claymoreTemplateItemId '{}'", BendsConfig.claymoreTemplateItemId);
                return;
            }
            final Item templateItem = ForgeRegistries.ITEMS.getValue(templateId);
            if (templateItem == null) {
                return;
            }
            final WeaponAttributes template = WeaponRegistry.getAttributes(new ItemStack(templateItem));
            // A template with null or no attacks counts as not ready, so no hammer is given an
            // empty attack list.
            if (template == null || template.attacks() == null || template.attacks().length == 0) {
                return; // template not parsed yet; a later pass retries
            }
            int redirected = 0;
            for (final Item item : ForgeRegistries.ITEMS.getValues()) {
                final WeaponAttributes attributes;
                // Caught per item, so an item whose lookup throws is skipped without stopping the
                // scan of the rest.
                try {
                    attributes = WeaponRegistry.getAttributes(new ItemStack(item));
                } catch (final Throwable t) {
                    continue;
                }
                if (attributes == null || !"hammer".equals(attributes.category())) {
                    continue;
                }
                // register() takes the item's registry key, so an item without one cannot be
                // re-registered and is skipped.
                final ResourceLocation id = ForgeRegistries.ITEMS.getKey(item);
                if (id == null) {
                    continue;
                }
                // Keep the hammer's range and category; take poses and attacks from the template.
                WeaponRegistry.register(id, new WeaponAttributes(
                        attributes.attackRange(), template.pose(), template.offHandPose(),
                        template.two_handed(), attributes.category(), template.attacks()));
                redirected++;
            }
            if (redirected > 0) {
                LOG.info("BCBends: redirected {} hammer(s) to greatsword animations", redirected);
            }
        } catch (final Throwable t) {
            LOG.warn("BCBends: failed to redirect hammer animations", t);
        }
    }
}
