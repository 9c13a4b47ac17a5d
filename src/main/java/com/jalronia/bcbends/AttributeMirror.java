package com.jalronia.bcbends;

import net.bettercombat.api.WeaponAttributes;
import net.bettercombat.logic.WeaponRegistry;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.event.server.ServerStartedEvent;
import net.minecraftforge.registries.ForgeRegistries;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Copies the Better Combat attributes of a template item onto every forced item that has none,
 * via {@code WeaponRegistry.register}. Run at server start, on client login, from the client tick
 * and from a delayed pass, whichever comes after the items and attributes are loaded.
 */
public final class AttributeMirror {
    private static final Logger LOG = LoggerFactory.getLogger("BCBends");
    /**
     * Wall-clock time of the last throttled attempt; zero lets the first tick run at once.
     */
    private static long lastAttempt;
    /**
     * Once set, later warnings are suppressed; a successful pass sets it too, so failures after
     * one good run stay silent.
     */
    private static boolean logged;

    private AttributeMirror() {
    }

    public static void onServerStarted(final ServerStartedEvent event) {
        install();
    }

    /** Throttled retry: re-runs {@link #install()} at most every 2 seconds. */
    public static void tick() {
        if (!BendsConfig.mirrorBetterCombatAttributes) {
            return;
        }
        final long now = System.currentTimeMillis();
        // With a 2000 ms gap, a 20 tick-per-second client retries about once every 40 ticks.
        if (now - lastAttempt < 2000L) {
            return;
        }
        lastAttempt = now;
        install();
    }

    /**
     * Idempotent: items that already have attributes are skipped, so repeated calls only register
     * what earlier passes missed.
     */
    public static void install() {
        if (!BendsConfig.mirrorBetterCombatAttributes) {
            return;
        }
        try {
            final ResourceLocation templateId;
            try {
                // A malformed id is reported once and the pass stops without touching any item.
                templateId = new ResourceLocation(BendsConfig.templateItemId);
            } catch (final Exception e) {
                if (!logged) {
                    LOG.warn("BCBends: invalid templateItemId '{}'", BendsConfig.templateItemId);
                    logged = true;
                }
                return;
            }
            final Item templateItem = ForgeRegistries.ITEMS.getValue(templateId);
            // Unknown template id: nothing to copy, so this pass ends quietly and a later call
            // retries.
            if (templateItem == null) {
                return;
            }
            // If BC hasn't parsed the template yet there is nothing to copy — retry later.
            final WeaponAttributes template = WeaponRegistry.getAttributes(new ItemStack(templateItem));
            if (template == null) {
                return;
            }
            int mirrored = 0;
            for (final String id : BendsConfig.forcedSwordItems) {
                final ResourceLocation itemId;
                try {
                    itemId = new ResourceLocation(id);
                } catch (final Exception e) {
                    if (!logged) {
                        // This warning does not set the flag, so an invalid id is reported on
                        // every pass until some other branch sets it.
                        LOG.warn("BCBends: invalid item id '{}' in config", id);
                    }
                    continue;
                }
                // Checked before getValue, which can hand back a default item for an unknown key
                // instead of null.
                if (!ForgeRegistries.ITEMS.containsKey(itemId)) {
                    // Item not registered yet — a later retry will catch it.
                    continue;
                }
                final Item item = ForgeRegistries.ITEMS.getValue(itemId);
                if (item == null) {
                    continue;
                }
                // Already has attributes (its own data or an earlier pass).
                if (WeaponRegistry.getAttributes(new ItemStack(item)) != null) {
                    continue;
                }
                // Every forced item receives the same template attributes object.
                WeaponRegistry.register(itemId, template);
                mirrored++;
            }
            if (mirrored > 0) {
                LOG.info("BCBends: mirrored '{}' attributes onto {} item(s)", BendsConfig.templateItemId, mirrored);
            }
            logged = true;
        } catch (final Throwable t) {
            if (!logged) {
                LOG.warn("BCBends: failed to mirror weapon attributes", t);
                logged = true;
            }
        }
    }
}
