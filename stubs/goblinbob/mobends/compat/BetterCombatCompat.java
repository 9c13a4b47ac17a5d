package goblinbob.mobends.compat;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.world.entity.LivingEntity;

/** Stand-in for Mo' Bends' Better Combat compat: its animation mode and the layers it holds. */
public final class BetterCombatCompat {
    public enum Animations {
        MO_BENDS_AND_BETTER_COMBAT, BETTER_COMBAT_ONLY
    }

    public static Animations animations = Animations.MO_BENDS_AND_BETTER_COMBAT;
    /** Entities whose animation layer was released. */
    public static final Set<LivingEntity> RELEASED = ConcurrentHashMap.newKeySet();

    private BetterCombatCompat() {
    }

    public static void setAnimations(final Animations mode) {
        animations = mode;
    }

    public static void releaseAnimations(final LivingEntity entity) {
        RELEASED.add(entity);
    }
}
