/*
 * Checks BendsConfig.load against bcbends.json in the config folder. With no file, load writes the
 * defaults. With an edited file, it reads the values and rewrites the file with every key. With a
 * file that fails to parse, it leaves the text untouched. The finally block deletes the file so no
 * later load sees it.
 */
package com.jalronia.bcbends;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Set;

import net.minecraftforge.fml.loading.FMLPaths;

import org.junit.jupiter.api.Test;

class BendsConfigTest extends TestHost {
    private final Path file = FMLPaths.CONFIGDIR.get().resolve("bcbends.json");

    private JsonObject written() throws Exception {
        return JsonParser.parseString(Files.readString(file)).getAsJsonObject();
    }

    @Test
    void writesDefaultsThenReadsAndRewritesAnEditedFileButNotABrokenOne() throws Exception {
        // Starting with no file forces load to create one from the defaults.
        Files.deleteIfExists(file);
        BendsConfig.load();
        assertEquals("minecraft:trident", written().get("templateItemId").getAsString());
        assertEquals("goety_revelation:gungnir", written().getAsJsonArray("forcedSwordItems").get(0).getAsString());
        try {
            Files.writeString(file, "{\"forcedSwordItems\":[\"a:b\"],\"swordKeywords\":[\"x\"],\"bendDegrees\":30,"
                    + "\"takeOverPlayerRendering\":false}");
            BendsConfig.load();
            assertEquals(Set.of("a:b"), BendsConfig.forcedSwordItems);
            assertEquals(List.of("x"), BendsConfig.swordKeywords);
            // 30 degrees becomes 30 × π / 180 ≈ 0.5236 radians, compared within 1e-4.
            assertEquals(0.5236f, BendsConfig.bendRadians, 1e-4f);
            assertFalse(BendsConfig.takeOverPlayerRendering);
            // The edited file set only four keys, yet the rewrite holds nine, with bendDegrees
            // kept at the user's 30.
            assertEquals(9, written().size());
            assertEquals(30.0f, written().get("bendDegrees").getAsFloat());
            // A file with a syntax error keeps the user's text rather than the defaults.
            final String broken = "{\"bendDegrees\":45,,}";
            Files.writeString(file, broken);
            BendsConfig.load();
            assertEquals(broken, Files.readString(file));
        } finally {
            Files.delete(file);
        }
    }
}
