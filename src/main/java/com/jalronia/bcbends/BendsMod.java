package com.jalronia.bcbends;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.ClientPlayerNetworkEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.loading.FMLEnvironment;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Mod entry point: loads the config and registers listeners. On the client the tick drives the
 * player takeover, the attribute mirror retries and a delayed pass after login.
 */
@Mod(BendsMod.MODID)
public class BendsMod {
    public static final String MODID = "bcbends";
    private static final Logger LOG = LoggerFactory.getLogger("BCBends");
    private int ticks;
    /**
     * Static so the static login handler can arm it; zero means no pass is pending.
     */
    private static int redirectTicks; // ticks until the delayed post-login pass

    public BendsMod() {
        LOG.info("BCBends: constructor");
        BendsConfig.load();
        // Server start runs on both sides, including the integrated server.
        MinecraftForge.EVENT_BUS.addListener(AttributeMirror::onServerStarted);
        // Rendering and tick classes are registered only on the client, where their client-only
        // types can load.
        if (FMLEnvironment.dist == Dist.CLIENT) {
            MinecraftForge.EVENT_BUS.addListener(this::onClientTick);
            MinecraftForge.EVENT_BUS.register(RenderHook.class);
            MinecraftForge.EVENT_BUS.register(PlayerTakeover.class);
            MinecraftForge.EVENT_BUS.addListener(BendsMod::onLoggingIn);
            LOG.info("BCBends: client listeners registered");
        }
    }

    /** A world was joined: mirror attributes, redirect hammers and schedule one delayed pass. */
    private static void onLoggingIn(final ClientPlayerNetworkEvent.LoggingIn event) {
        AttributeMirror.install();
        CategoryRedirector.apply();
        // Gives other mods' data about five seconds at 20 ticks per second to load before the
        // second pass.
        redirectTicks = 100; // one more pass after 100 ticks
    }

    private void onClientTick(final TickEvent.ClientTickEvent event) {
        // Client ticks fire for START and END; acting only on END runs each pass once per tick.
        if (event.phase != TickEvent.Phase.END) {
            return;
        }
        PlayerTakeover.apply();
        AttributeMirror.tick();
        // The decrement runs only while positive, so the pass fires exactly once per login.
        if (redirectTicks > 0 && --redirectTicks == 0) {
            AttributeMirror.install();
            CategoryRedirector.apply();
        }
        if (++ticks % 200 == 0) {
            LOG.info("BCBends: alive, ticks={}", ticks);
        }
    }
}
