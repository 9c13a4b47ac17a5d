/*
 * Runs one scripted session. It registers sample items, some with Better Combat attributes,
 * constructs BendsMod, and posts server start, login and 100 START/END tick pairs. It then prints
 * item attributes, Mo' Bends' player settings, arm bends and Punchy pose results mid-swing and
 * idle, each item's attack action, layer release, and first-person mode before and after ten
 * ticks. MixinHost.boot runs first so woven classes load already transformed.
 */
package host;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;

import com.jalronia.bcbends.BendsMod;

import goblinbob.mobends.compat.BetterCombatCompat;
import goblinbob.mobends.core.configuration.CoreClientConfig;
import goblinbob.mobends.standard.AttackActionType;
import goblinbob.mobends.standard.main.ModConfig;
import net.bettercombat.api.WeaponAttributes;
import net.bettercombat.client.animation.CustomAnimationPlayer;
import net.bettercombat.logic.WeaponRegistry;
import net.minecraft.client.Minecraft;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.renderer.entity.player.PlayerRenderer;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.client.event.ClientPlayerNetworkEvent;
import net.minecraftforge.client.event.RenderPlayerEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.server.ServerStartedEvent;
import net.minecraftforge.registries.ForgeRegistries;
import punchy.client.animation.PoseHandler;

/** Stand-in for the game: loads the mod as Forge would, then drives it through one session. */
public final class ExampleGame {
    private ExampleGame() {
    }

    public static void main(final String[] args) {
        MixinHost.boot();
        item("minecraft:trident", new WeaponAttributes(3.5, "pose_polearm", null, true, "spear", attacks(1)));
        item("goety_revelation:gungnir", null);
        item("example:iron_halberd", null);
        item("soulsweapons:pure_moonlight_greatsword",
                new WeaponAttributes(3.0, "pose_two_handed_heavy", "pose_off_heavy", true, "claymore", attacks(2)));
        item("example:war_hammer", new WeaponAttributes(2.75, "pose_hammer", null, false, "hammer", attacks(1)));
        item("example:battle_axe", new WeaponAttributes(2.5, "pose_axe", null, false, "axe", attacks(1)));
        item("example:iron_fist", new WeaponAttributes(2.0, "pose_fist", null, false, "fist", attacks(1)));
        item("minecraft:stick", null);

        new BendsMod();
        MinecraftForge.EVENT_BUS.post(new ServerStartedEvent());
        printItems("after server start");
        MinecraftForge.EVENT_BUS.post(new ClientPlayerNetworkEvent.LoggingIn());
        for (int i = 0; i < 100; i++) {
            MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.START));
            MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));
        }
        printItems("after login and 100 ticks");
        System.out.println("Mo' Bends animations: " + BetterCombatCompat.animations + ", player enabled: "
                + CoreClientConfig.getInstance().isEntityEnabled("minecraft:player"));

        final Player player = new Player();
        Minecraft.getInstance().player = player;
        Minecraft.getInstance().setWeaponSwingInProgress(true);
        render("mid-swing", player);
        Minecraft.getInstance().setWeaponSwingInProgress(false);
        render("idle", player);

        for (final Item item : ForgeRegistries.ITEMS.getValues()) {
            final AttackActionType action = ModConfig.getItemAttackAction(item);
            System.out.println("attack action " + ForgeRegistries.ITEMS.getKey(item) + ": "
                    + (action == null ? "none" : action));
        }
        Minecraft.getInstance().setWeaponSwingInProgress(true);
        BetterCombatCompat.releaseAnimations(player);
        final boolean releasedMidSwing = BetterCombatCompat.RELEASED.contains(player);
        Minecraft.getInstance().setWeaponSwingInProgress(false);
        BetterCombatCompat.releaseAnimations(player);
        System.out.println("layer released mid-swing: " + releasedMidSwing
                + ", idle: " + BetterCombatCompat.RELEASED.contains(player));
        final CustomAnimationPlayer animation = new CustomAnimationPlayer(10);
        System.out.println("first-person mode before wind-down: " + animation.getFirstPersonMode(0));
        for (int i = 0; i < 10; i++) {
            animation.tick();
        }
        System.out.println("first-person mode during wind-down: " + animation.getFirstPersonMode(0));
    }

    public static WeaponAttributes.Attack[] attacks(final int count) {
        final WeaponAttributes.Attack[] attacks = new WeaponAttributes.Attack[count];
        Arrays.setAll(attacks, i -> new WeaponAttributes.Attack("attack_" + (i + 1)));
        return attacks;
    }

    /** Registers an item under the id, with its Better Combat attributes when given. */
    public static Item item(final String id, final WeaponAttributes attributes) {
        final Item item = new Item();
        ForgeRegistries.ITEMS.register(new ResourceLocation(id), item);
        if (attributes != null) {
            WeaponRegistry.register(new ResourceLocation(id), attributes);
        }
        return item;
    }

    private static void printItems(final String when) {
        System.out.println("Weapon attributes " + when + ":");
        for (final Item item : ForgeRegistries.ITEMS.getValues()) {
            final WeaponAttributes a = WeaponRegistry.getAttributes(new ItemStack(item));
            System.out.println("  " + ForgeRegistries.ITEMS.getKey(item) + ": " + (a == null ? "none"
                    : "category=" + a.category() + " range=" + a.attackRange() + " pose=" + a.pose()
                    + " two_handed=" + a.two_handed() + " attacks=" + a.attacks().length));
        }
    }

    private static void render(final String when, final Player player) {
        final PlayerRenderer renderer = new PlayerRenderer();
        final Map<String, ModelPart> parts = new LinkedHashMap<>();
        parts.put("right_arm", renderer.m_7200_().f_102811_);
        parts.put("left_arm", renderer.m_7200_().f_102812_);
        MinecraftForge.EVENT_BUS.post(new RenderPlayerEvent.Pre(player, renderer));
        new PoseHandler().applyTransformations(parts, 1.0f);
        // A nonzero xRot after the handler counts as posed.
        final boolean posed = parts.get("right_arm").xRot != 0;
        new PoseHandler().applyTransformations(parts, 1.0f, true);
        final boolean posedSecondary = parts.get("left_arm").xRot != 0;
        MinecraftForge.EVENT_BUS.post(new RenderPlayerEvent.Post(player, renderer));
        parts.forEach((name, part) -> System.out.println("render " + when + ": " + name + " bend axis="
                + part.bendAxis + " angle=" + part.bend));
        System.out.println("render " + when + ": Punchy pose applied: " + posed + ", with the secondary flag: "
                + posedSecondary);
    }
}
