package net.bettercombat.api;

/** Stand-in for Better Combat's WeaponAttributes: a weapon's range, poses, handedness, category and attacks. */
public record WeaponAttributes(double attackRange, String pose, String offHandPose, Boolean two_handed,
                               String category, Attack[] attacks) {
    /** One attack of the weapon's combo, by its animation. */
    public record Attack(String animation) {
    }
}
