/*
 * Items not in the map give null.
 */
package goblinbob.mobends.standard.main;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import goblinbob.mobends.standard.AttackActionType;
import net.minecraft.world.item.Item;

/** Stand-in for Mo' Bends' ModConfig: its own per-item attack actions. */
public final class ModConfig {
    public static final Map<Item, AttackActionType> ITEM_ATTACK_ACTIONS = new ConcurrentHashMap<>();

    private ModConfig() {
    }

    public static AttackActionType getItemAttackAction(final Item item) {
        return ITEM_ATTACK_ACTIONS.get(item);
    }
}
