package com.jalronia.bcbends;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.Reader;
import java.io.Writer;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import net.minecraftforge.fml.loading.FMLPaths;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Plain JSON config at config/bcbends.json (created with defaults on first run).
 */
public final class BendsConfig {
    private static final Logger LOG = LoggerFactory.getLogger("BCBends");
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();

    /** Mirror a template weapon's BC attributes onto forced items. */
    public static boolean mirrorBetterCombatAttributes = true;
    /** Item ids treated as swords and given the mirrored attributes. */
    public static final Set<String> forcedSwordItems = new LinkedHashSet<>();
    /** Item-id substrings: an item whose id contains any of these is treated as a sword. */
    public static final List<String> swordKeywords = new ArrayList<>();
    /** Take over Mo'Bends' player rendering so it can't override BC animations. */
    public static boolean takeOverPlayerRendering = true;
    /** Item whose BC attributes are mirrored onto the forced items. */
    public static String templateItemId = "minecraft:trident";
    /** Give every BC "hammer" the claymore template's poses and attacks. */
    public static boolean hammerUsesClaymoreAnimations = true;
    /** The item whose poses and attacks the hammers borrow. */
    public static String claymoreTemplateItemId = "soulsweapons:pure_moonlight_greatsword";
    /** Arm bend applied during a BC swing; bendAxis is passed to the bend helper as its axis. */
    public static float bendDegrees = 60.0f;
    public static float bendAxis = 0.0f;
    /**
     * Kept in step with bendDegrees; load recomputes it after reading the file, e.g. 60 degrees
     * gives about 1.047 radians.
     */
    public static float bendRadians = (float) Math.toRadians(bendDegrees);

    private BendsConfig() {
    }

    /**
     * Defaults are reset first, so calling load again never stacks entries from an earlier load.
     */
    public static void load() {
        forcedSwordItems.clear();
        swordKeywords.clear();
        forcedSwordItems.add("goety_revelation:gungnir");
        swordKeywords.addAll(List.of("trident", "spear", "lance", "halberd", "glaive", "pike", "javelin", "gungnir"));

        final Path file = FMLPaths.CONFIGDIR.get().resolve("bcbends.json");
        JsonObject json = null;
        // A missing or unreadable file leaves the defaults in place; a value of the wrong JSON
        // type throws out of load.
        if (Files.exists(file)) {
            try (Reader reader = Files.newBufferedReader(file)) {
                json = JsonParser.parseReader(reader).getAsJsonObject();
            } catch (final Exception e) {
                LOG.warn("BCBends: could not read {}, using defaults", file, e);
            }
        }
        if (json != null) {
            if (json.has("mirrorBetterCombatAttributes")) {
                mirrorBetterCombatAttributes = json.get("mirrorBetterCombatAttributes").getAsBoolean();
            }
            if (json.has("forcedSwordItems")) {
                // A listed array replaces the defaults entirely; an empty array leaves the set
                // empty.
                forcedSwordItems.clear();
                json.getAsJsonArray("forcedSwordItems").forEach(e -> forcedSwordItems.add(e.getAsString()));
            }
            if (json.has("swordKeywords")) {
                swordKeywords.clear();
                json.getAsJsonArray("swordKeywords").forEach(e -> swordKeywords.add(e.getAsString()));
            }
            if (json.has("hammerUsesClaymoreAnimations")) {
                hammerUsesClaymoreAnimations = json.get("hammerUsesClaymoreAnimations").getAsBoolean();
            }
            if (json.has("claymoreTemplateItemId")) {
                claymoreTemplateItemId = json.get("claymoreTemplateItemId").getAsString();
            }
            if (json.has("takeOverPlayerRendering")) {
                takeOverPlayerRendering = json.get("takeOverPlayerRendering").getAsBoolean();
            }
            if (json.has("templateItemId")) {
                templateItemId = json.get("templateItemId").getAsString();
            }
            if (json.has("bendDegrees")) {
                bendDegrees = json.get("bendDegrees").getAsFloat();
            }
            if (json.has("bendAxis")) {
                bendAxis = json.get("bendAxis").getAsFloat();
            }
        }
        // Derived after all reads so a configured bendDegrees takes effect.
        bendRadians = (float) Math.toRadians(bendDegrees);
        // Writing back fills in any keys absent from the file and rewrites it in this layout,
        // dropping unknown keys; a file that could not be read is left as the user wrote it.
        if (json != null || !Files.exists(file)) {
            save(file);
        }
        LOG.info("BCBends: {} forced items, {} keywords, mirror={}, takeover={}, bend={} deg axis={}", forcedSwordItems.size(), swordKeywords.size(), mirrorBetterCombatAttributes, takeOverPlayerRendering, bendDegrees, bendAxis);
    }

    private static void save(final Path file) {
        try {
            final JsonObject json = new JsonObject();
            json.addProperty("mirrorBetterCombatAttributes", mirrorBetterCombatAttributes);
            final JsonArray forced = new JsonArray();
            forcedSwordItems.forEach(forced::add);
            json.add("forcedSwordItems", forced);
            final JsonArray keywords = new JsonArray();
            swordKeywords.forEach(keywords::add);
            json.add("swordKeywords", keywords);
            json.addProperty("templateItemId", templateItemId);
            json.addProperty("hammerUsesClaymoreAnimations", hammerUsesClaymoreAnimations);
            json.addProperty("claymoreTemplateItemId", claymoreTemplateItemId);
            json.addProperty("takeOverPlayerRendering", takeOverPlayerRendering);
            json.addProperty("bendDegrees", bendDegrees);
            json.addProperty("bendAxis", bendAxis);
            // Creates the config folder if it is absent, so the first run can write the file.
            Files.createDirectories(file.getParent());
            try (Writer writer = Files.newBufferedWriter(file)) {
                GSON.toJson(json, writer);
            }
        } catch (final Exception e) {
            LOG.warn("BCBends: could not save {}", file, e);
        }
    }

    public static boolean isForced(final String itemId) {
        // Exact full-id match, case-sensitive.
        return forcedSwordItems.contains(itemId);
    }

    public static boolean matchesKeyword(final String itemId) {
        for (final String keyword : swordKeywords) {
            // Empty keywords are skipped, since every id contains the empty string. Matching is
            // substring-based, so "pike" also matches "pikeman_sword".
            if (!keyword.isEmpty() && itemId.contains(keyword)) {
                return true;
            }
        }
        return false;
    }
}
