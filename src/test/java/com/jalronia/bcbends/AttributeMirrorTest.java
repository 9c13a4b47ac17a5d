/*
 * Checks that AttributeMirror.install gives configured forced items the template item's Better
 * Combat attributes, but only when they have none of their own. Install must do nothing when the
 * template id is malformed or unregistered, or when mirroring is switched off.
 */
package com.jalronia.bcbends;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import java.util.List;

import net.minecraft.world.item.Item;

import org.junit.jupiter.api.Test;

class AttributeMirrorTest extends TestHost {
    @Test
    void mirrorsTheTemplateOntoForcedItemsWithoutAttributesOnly() {
        final Item template = item("mirror:template", "spear");
        final Item forced = item("mirror:forced", null);
        final Item owned = item("mirror:owned", "axe");
        // This item has no attributes but is never put in the forced list, so install must leave
        // it without any.
        final Item keyword = item("mirror:spear_only", null);
        BendsConfig.templateItemId = "mirror:template";
        // A malformed or unregistered id is skipped without stopping the others.
        BendsConfig.forcedSwordItems.addAll(List.of("Bad Id!", "mirror:unregistered", "mirror:forced", "mirror:owned"));
        AttributeMirror.install();
        // assertSame requires the forced item to hold the template's own attributes object, not an
        // equal copy.
        assertSame(attributes(template), attributes(forced));
        // This item is forced but already has attributes, so it keeps its own axe category.
        assertEquals("axe", attributes(owned).category());
        assertNull(attributes(keyword));
    }

    @Test
    void leavesForcedItemsAloneWithoutAUsableTemplateOrWhenSwitchedOff() {
        item("mirror:template2", "spear");
        final Item forced = item("mirror:forced2", null);
        BendsConfig.forcedSwordItems.add("mirror:forced2");
        for (final String template : List.of("Bad Template!", "mirror:unknown")) {
            BendsConfig.templateItemId = template;
            AttributeMirror.install();
            assertNull(attributes(forced));
        }
        BendsConfig.templateItemId = "mirror:template2";
        // The flag is turned back on right after install, so later tests still run with mirroring
        // enabled.
        BendsConfig.mirrorBetterCombatAttributes = false;
        AttributeMirror.install();
        BendsConfig.mirrorBetterCombatAttributes = true;
        assertNull(attributes(forced));
    }
}
