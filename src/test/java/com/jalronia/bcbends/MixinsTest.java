/*
 * Checks the mod's mixins once TestHost's boot has woven them into the other mods' classes. They
 * cover Mo' Bends' item attack action lookup, its release of Better Combat's animation layer,
 * Punchy's pose handler, and Better Combat's first-person mode. The shared Minecraft instance's
 * player and its swing flag decide most outcomes, so each case sets them before calling the woven
 * method.
 */
package com.jalronia.bcbends;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.kosmx.playerAnim.api.firstPerson.FirstPersonMode;

import goblinbob.mobends.compat.BetterCombatCompat;
import goblinbob.mobends.standard.AttackActionType;
import goblinbob.mobends.standard.main.ModConfig;

import java.util.List;
import java.util.Map;

import net.bettercombat.client.animation.CustomAnimationPlayer;
import net.minecraft.client.Minecraft;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.renderer.entity.player.PlayerRenderer;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraftforge.client.event.RenderPlayerEvent;

import org.junit.jupiter.api.Test;

import punchy.client.animation.PoseHandler;

/** The four mixins, woven into the other mods' classes. */
class MixinsTest extends TestHost {
    @Test
    void attackActionFallsBackToTheBetterCombatCategoryOrTheSwordTrack() {
        final Item owned = item("action:own_axe", "axe");
        // Mo' Bends' own entry for this item must win over its axe category.
        ModConfig.ITEM_ATTACK_ACTIONS.put(owned, AttackActionType.FISTS);
        BendsConfig.forcedSwordItems.add("action:forced");
        BendsConfig.swordKeywords.addAll(List.of("", "glaive"));
        final List<Item> items = List.of(item("action:axe", "axe"), item("action:claw", "claw"),
                item("action:claymore", "claymore"), item("action:forced", null), item("action:glaive_x", null), owned);
        // The expected values follow the list in order. Axe gives TOOL, claw gives FISTS and
        // claymore gives SWORD. The forced id gives SWORD, and an id containing glaive with no
        // attributes gives SWORD through the keyword. The owned axe gives its own FISTS entry.
        assertEquals(List.of(AttackActionType.TOOL, AttackActionType.FISTS, AttackActionType.SWORD,
                AttackActionType.SWORD, AttackActionType.SWORD, AttackActionType.FISTS),
                items.stream().map(ModConfig::getItemAttackAction).toList());
        // The empty keyword matches nothing.
        assertNull(ModConfig.getItemAttackAction(item("action:plain", null)));
    }

    @Test
    void animationLayerIsKeptDuringASwingOnly() {
        // The client's own player keeps its layer while swinging. Another player and a mob are
        // released regardless, and once the swing ends the own player is released too.
        final Player player = new Player();
        Minecraft.getInstance().player = player;
        Minecraft.getInstance().setWeaponSwingInProgress(true);
        final Player other = new Player();
        final LivingEntity mob = new LivingEntity();
        BetterCombatCompat.releaseAnimations(player);
        BetterCombatCompat.releaseAnimations(other);
        BetterCombatCompat.releaseAnimations(mob);
        assertFalse(BetterCombatCompat.RELEASED.contains(player));
        assertTrue(BetterCombatCompat.RELEASED.containsAll(List.of(other, mob)));
        Minecraft.getInstance().setWeaponSwingInProgress(false);
        BetterCombatCompat.releaseAnimations(player);
        assertTrue(BetterCombatCompat.RELEASED.contains(player));
    }

    @Test
    void punchyPoseIsSkippedForThePlayerRenderedMidSwingOnly() {
        final ModelPart arm = new ModelPart();
        final Map<String, ModelPart> parts = Map.of("right_arm", arm);
        final Player player = new Player();
        Minecraft.getInstance().player = player;
        Minecraft.getInstance().setWeaponSwingInProgress(true);
        final PlayerRenderer renderer = new PlayerRenderer();
        // Pre marks the client's own player as the one being drawn, mid-swing, so both overloads
        // below must skip posing.
        RenderHook.onRenderPre(new RenderPlayerEvent.Pre(player, renderer));
        new PoseHandler().applyTransformations(parts, 1.0f);
        new PoseHandler().applyTransformations(parts, 1.0f, true);
        // Either overload posing would leave the arm turned one way or the other.
        assertEquals(0.0f, arm.xRot);
        // With the swing over, the two-argument overload poses again and turns the arm below 0.
        Minecraft.getInstance().setWeaponSwingInProgress(false);
        new PoseHandler().applyTransformations(parts, 1.0f);
        assertTrue(arm.xRot < 0);
        Minecraft.getInstance().setWeaponSwingInProgress(true);
        // After Post, the skip no longer applies even mid-swing: the three-argument overload turns
        // the arm above 0. The skip lasts only between Pre and Post.
        RenderHook.onRenderPost(new RenderPlayerEvent.Post(player, renderer));
        new PoseHandler().applyTransformations(parts, 1.0f, true);
        assertTrue(arm.xRot > 0);
        // Another player's pose is never skipped for the client's own swing.
        RenderHook.onRenderPre(new RenderPlayerEvent.Pre(new Player(), renderer));
        new PoseHandler().applyTransformations(parts, 1.0f);
        assertTrue(arm.xRot < 0);
    }

    @Test
    void firstPersonModeIsForcedToThirdPersonModelExceptDuringWindDown() {
        // Built with 2, the player reports THIRD_PERSON_MODEL at first and VANILLA after two
        // ticks, the wind-down the test exempts.
        final CustomAnimationPlayer animation = new CustomAnimationPlayer(2);
        assertEquals(FirstPersonMode.THIRD_PERSON_MODEL, animation.getFirstPersonMode(0));
        animation.tick();
        animation.tick();
        assertEquals(FirstPersonMode.VANILLA, animation.getFirstPersonMode(0));
    }
}
