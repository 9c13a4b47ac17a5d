/*
 * Checks that CategoryRedirector.apply gives hammers the claymore template's pose, off-hand pose,
 * two-handedness and attacks, while each hammer keeps its own range and category. Apply must do
 * nothing when the template id is malformed, unregistered or points at an item with zero attacks,
 * or when the setting is off.
 */
package com.jalronia.bcbends;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import host.ExampleGame;

import java.util.List;

import net.bettercombat.api.WeaponAttributes;
import net.minecraft.world.item.Item;

import org.junit.jupiter.api.Test;

class CategoryRedirectorTest extends TestHost {
    @Test
    void givesHammersTheClaymorePosesAndAttacksButKeepsRangeAndCategory() {
        // The claymore has two attacks, so weapon() marks it two-handed. The hammer has one, so it
        // is not; the redirected result must read true.
        final WeaponAttributes claymore = weapon("claymore", 3.0, "heavy", 2);
        ExampleGame.item("redirect:claymore", claymore);
        final Item hammer = ExampleGame.item("redirect:hammer", weapon("hammer", 2.5, "hammer", 1));
        BendsConfig.claymoreTemplateItemId = "redirect:claymore";
        CategoryRedirector.apply();
        final WeaponAttributes redirected = attributes(hammer);
        assertEquals(List.of(2.5, "heavy", "heavy_off", true, "hammer"), List.of(redirected.attackRange(),
                redirected.pose(), redirected.offHandPose(), redirected.two_handed(), redirected.category()));
        // assertSame requires the hammer to share the claymore's attack array itself, not a copy.
        assertSame(claymore.attacks(), redirected.attacks());
    }

    @Test
    void leavesHammersAloneWithoutAUsableTemplateOrWhenSwitchedOff() {
        ExampleGame.item("redirect:claymore2", weapon("claymore", 3.0, "heavy", 2));
        // A registered claymore with zero attacks, to show that a template without attacks is not
        // used.
        ExampleGame.item("redirect:no_attacks", weapon("claymore", 3.0, "heavy", 0));
        final WeaponAttributes own = weapon("hammer", 2.5, "hammer", 1);
        final Item hammer = ExampleGame.item("redirect:hammer2", own);
        for (final String template : List.of("Bad Template!", "redirect:unknown", "redirect:no_attacks")) {
            BendsConfig.claymoreTemplateItemId = template;
            CategoryRedirector.apply();
            // assertSame shows the hammer still holds its own attributes object, untouched.
            assertSame(own, attributes(hammer));
        }
        BendsConfig.claymoreTemplateItemId = "redirect:claymore2";
        BendsConfig.hammerUsesClaymoreAnimations = false;
        CategoryRedirector.apply();
        // The setting is restored right after apply, so later tests run with it on.
        BendsConfig.hammerUsesClaymoreAnimations = true;
        assertSame(own, attributes(hammer));
    }
}
