package net.bettercombat.client.animation;

import dev.kosmx.playerAnim.api.firstPerson.FirstPersonMode;

/** Stand-in for Better Combat's attack animation player: its progress and first-person mode. */
public class CustomAnimationPlayer {
    private final int windDownStart;
    private int tick;

    public CustomAnimationPlayer(final int windDownStart) {
        this.windDownStart = windDownStart;
    }

    public void tick() {
        tick++;
    }

    public boolean isWindingDown(final float tickDelta) {
        return tick + tickDelta >= windDownStart;
    }

    public FirstPersonMode getFirstPersonMode(final float tickDelta) {
        return FirstPersonMode.VANILLA;
    }
}
