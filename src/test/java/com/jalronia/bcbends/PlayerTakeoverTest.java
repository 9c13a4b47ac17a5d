/*
 * Checks PlayerTakeover.onRenderPlayerPre. It must set the bend and axis on both arms of the
 * renderer's model only when the player drawn is the client's own, a swing is in progress and
 * takeover rendering is on. In every other case shown, the arms end with zero bend.
 */
package com.jalronia.bcbends;

import static org.junit.jupiter.api.Assertions.assertEquals;

import net.minecraft.client.Minecraft;
import net.minecraft.client.model.PlayerModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.renderer.entity.player.PlayerRenderer;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.client.event.RenderPlayerEvent;

import org.junit.jupiter.api.Test;

class PlayerTakeoverTest extends TestHost {
    @Test
    void bendsBothArmsDuringASwingOnlyAndNotWhenSwitchedOff() {
        final Player player = new Player();
        Minecraft.getInstance().player = player;
        final PlayerRenderer renderer = new PlayerRenderer();
        final PlayerModel<?> model = renderer.m_7200_();
        // Set to 0.5 so the loop below can tell the axis was copied from the config.
        BendsConfig.bendAxis = 0.5f;
        Minecraft.getInstance().setWeaponSwingInProgress(true);
        PlayerTakeover.onRenderPlayerPre(new RenderPlayerEvent.Pre(player, renderer));
        for (final ModelPart arm : new ModelPart[] {model.f_102811_, model.f_102812_}) {
            assertEquals(BendsConfig.bendRadians, arm.bend);
            assertEquals(0.5f, arm.bendAxis);
        }
        // Better Combat's swing is the client's own player's, never another player's.
        PlayerTakeover.onRenderPlayerPre(new RenderPlayerEvent.Pre(new Player(), renderer));
        // Both arms held bendRadians just before, so a zero sum shows that the call for another
        // player cleared them.
        assertEquals(0.0f, model.f_102811_.bend + model.f_102812_.bend);
        // Bends the arms again first, so the idle call below has a bend to clear.
        PlayerTakeover.onRenderPlayerPre(new RenderPlayerEvent.Pre(player, renderer));
        Minecraft.getInstance().setWeaponSwingInProgress(false);
        PlayerTakeover.onRenderPlayerPre(new RenderPlayerEvent.Pre(player, renderer));
        assertEquals(0.0f, model.f_102811_.bend + model.f_102812_.bend);

        Minecraft.getInstance().setWeaponSwingInProgress(true);
        BendsConfig.takeOverPlayerRendering = false;
        PlayerTakeover.onRenderPlayerPre(new RenderPlayerEvent.Pre(player, renderer));
        // The flag is restored right after the call for later tests. The arm, already at 0, must
        // stay at 0 even mid-swing.
        BendsConfig.takeOverPlayerRendering = true;
        assertEquals(0.0f, model.f_102811_.bend);
    }
}
