/*
 * Drives BendsMod through Forge events as a running game would. Each case replaces the event bus,
 * constructs the mod under a chosen side, and registers a spear template, a claymore template and
 * a forced item. It then posts ticks, login, server start and render events and inspects item
 * attributes, Mo' Bends' player settings and the arm bend. Cases run in @Order order because the
 * first case's takeover is never undone and would change what later ones see.
 */
package com.jalronia.bcbends;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import goblinbob.mobends.compat.BetterCombatCompat;
import goblinbob.mobends.core.configuration.CoreClientConfig;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.entity.player.PlayerRenderer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.ClientPlayerNetworkEvent;
import net.minecraftforge.client.event.RenderPlayerEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.server.ServerStartedEvent;
import net.minecraftforge.eventbus.EventBus;
import net.minecraftforge.fml.loading.FMLEnvironment;

import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class BendsModTest extends TestHost {
    /** Loads the mod on a fresh bus, as FML does, with a claymore template and a forced item. */
    private static Item load(final Dist dist, final String prefix) {
        // A new bus drops every listener from earlier loads, so only this load's handlers receive
        // the posts below.
        MinecraftForge.EVENT_BUS = new EventBus();
        // The mod is constructed under the given side, which decides what it listens to. The side
        // is then set back to CLIENT for the rest of the test.
        FMLEnvironment.dist = dist;
        new BendsMod();
        FMLEnvironment.dist = Dist.CLIENT;
        // Items and config ids are set only after construction, so the mod acts on them only when
        // an event arrives.
        item(prefix + ":trident", "spear");
        BendsConfig.templateItemId = prefix + ":trident";
        item(prefix + ":claymore", "claymore");
        BendsConfig.claymoreTemplateItemId = prefix + ":claymore";
        BendsConfig.forcedSwordItems.add(prefix + ":forced");
        return item(prefix + ":forced", null);
    }

    private static void endTicks(final int count) {
        for (int i = 0; i < count; i++) {
            // Each loop posts a START then an END phase, so endTicks(n) yields exactly n END
            // ticks.
            MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.START));
            MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));
        }
    }

    private static float renderArmBend(final Player player) {
        final PlayerRenderer renderer = new PlayerRenderer();
        MinecraftForge.EVENT_BUS.post(new RenderPlayerEvent.Pre(player, renderer));
        MinecraftForge.EVENT_BUS.post(new RenderPlayerEvent.Post(player, renderer));
        // Returns the bend left on the arm part after both Pre and Post have run. The client case
        // below expects bendRadians here, so Post does not reset it.
        return renderer.m_7200_().f_102811_.bend;
    }

    // First, since a takeover that succeeded is never undone.
    @Test
    @Order(1)
    void clientTickHandsPlayerAnimationToBetterCombatUnlessSwitchedOff() {
        load(Dist.CLIENT, "takeover");
        // With takeover off, one tick must leave the player enabled in Mo' Bends. With it on, one
        // tick switches to BETTER_COMBAT_ONLY and disables both player ids.
        BendsConfig.takeOverPlayerRendering = false;
        endTicks(1);
        assertTrue(CoreClientConfig.getInstance().isEntityEnabled("minecraft:player"));
        BendsConfig.takeOverPlayerRendering = true;
        endTicks(1);
        assertEquals(BetterCombatCompat.Animations.BETTER_COMBAT_ONLY, BetterCombatCompat.animations);
        assertFalse(CoreClientConfig.getInstance().isEntityEnabled("minecraft:player"));
        assertFalse(CoreClientConfig.getInstance().isEntityEnabled("player"));
    }

    @Test
    void clientLoadListensToServerStartLoginAndRenderButServerOnlyToServerStart() {
        // Loaded as a dedicated server, login and render do nothing: the hammer keeps its own pose
        // and the bend stays 0. Server start still mirrors the template onto the forced item.
        final Item forced = load(Dist.DEDICATED_SERVER, "server");
        final Item hammer = item("server:hammer", "hammer");
        final Player swinging = new Player();
        Minecraft.getInstance().player = swinging;
        Minecraft.getInstance().setWeaponSwingInProgress(true);
        MinecraftForge.EVENT_BUS.post(new ClientPlayerNetworkEvent.LoggingIn());
        assertEquals("server:hammer", attributes(hammer).pose());
        assertEquals(0.0f, renderArmBend(swinging));
        MinecraftForge.EVENT_BUS.post(new ServerStartedEvent());
        assertNotNull(attributes(forced));

        // Loaded as client, the same events now act. The hammer registered during the server half
        // takes this load's claymore template, so its pose becomes client:claymore, and the
        // swinging player's arm bends by bendRadians.
        final Item clientForced = load(Dist.CLIENT, "client");
        MinecraftForge.EVENT_BUS.post(new ServerStartedEvent());
        assertNotNull(attributes(clientForced));
        MinecraftForge.EVENT_BUS.post(new ClientPlayerNetworkEvent.LoggingIn());
        assertEquals("client:claymore", attributes(hammer).pose());
        assertEquals(BendsConfig.bendRadians, renderArmBend(swinging));
    }

    @Test
    void loginSchedulesOneMorePassAfterHundredEndTicks() {
        load(Dist.CLIENT, "delayed");
        MinecraftForge.EVENT_BUS.post(new ClientPlayerNetworkEvent.LoggingIn());
        // Registered after login, so the login pass cannot have redirected it. It keeps its own
        // pose through 99 END ticks and is redirected on the 100th.
        final Item late = item("delayed:late_hammer", "hammer");
        endTicks(99);
        assertEquals("delayed:late_hammer", attributes(late).pose());
        endTicks(1);
        assertEquals("delayed:claymore", attributes(late).pose());
        // Registered after the delayed pass. It keeps its own pose through 200 more END ticks, so
        // only one extra pass is scheduled.
        final Item later = item("delayed:later_hammer", "hammer");
        endTicks(200);
        assertEquals("delayed:later_hammer", attributes(later).pose());
    }
}
