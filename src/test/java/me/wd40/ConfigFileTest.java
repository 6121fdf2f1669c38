/*
 * Each test starts from TestGame.reset and then calls ConfigManager's load, export, import and
 * reset, or ModConfig.validate, directly, reading the results through config() or the config file.
 * The tests cover a broken or empty file, an export and import round trip, rejected imports that
 * leave the live config in place, unknown enum names, and the clamping, masking and resetting done
 * by validate.
 */
package me.wd40;

import static me.wd40.TestGame.config;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;

import me.wd40.config.ConfigManager;
import me.wd40.config.ModConfig;
import me.wd40.hud.AnchorPoint;
import me.wd40.hud.CoordinateFormat;
import me.wd40.hud.DirectionMode;
import me.wd40.hud.HudPosition;
import me.wd40.hud.LayoutMode;
import me.wd40.hud.TextAlignment;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** ConfigManager's file, export and import, and the rules ModConfig.validate applies on the way in. */
class ConfigFileTest {
    /**
     * Resetting before each test keeps one test's file and live config from reaching the next.
     */
    @BeforeEach
    void setUp() throws Exception {
        TestGame.reset();
    }

    @Test
    void malformedFileLoadsDefaultsAndIsBackedUp() throws Exception {
        // The JSON is cut off; load falls back to the default decimalPlaces of 1 and copies the
        // broken text unchanged to coordinateshud.json.backup in the same folder.
        Files.writeString(TestGame.configFile(), "{ \"decimalPlaces\": 3, oops");
        ConfigManager.load();
        assertEquals(1, config().decimalPlaces);
        assertEquals("{ \"decimalPlaces\": 3, oops", Files.readString(TestGame.CONFIG_DIR.resolve("coordinateshud.json.backup")));

        // An empty file also yields the defaults.
        Files.writeString(TestGame.configFile(), "");
        ConfigManager.load();
        assertEquals(1, config().decimalPlaces);
    }

    @Test
    void exportThenImportGivesTheSameSettingsAndBadJsonKeepsTheLiveConfig() throws Exception {
        config().decimalPlaces = 3;
        config().anchor = AnchorPoint.BOTTOM_CENTER;
        config().directionMode = DirectionMode.ARROWS;
        // Enum fields are written by their lower-case names, so BOTTOM_CENTER appears as
        // "bottom_center".
        String exported = ConfigManager.exportToJson();
        assertTrue(exported.contains("\"anchor\": \"bottom_center\""), exported);
        ConfigManager.resetToDefaults();
        assertTrue(ConfigManager.importFromJson(exported));
        // Re-exporting matches the first export, and the file written by the import holds the same
        // text.
        assertEquals(exported, ConfigManager.exportToJson());
        assertEquals(exported, TestGame.configJson());

        // Each of these imports returns false and leaves the same ModConfig instance in place: a
        // syntax error, an empty string, and an object where a name string is expected.
        ModConfig live = config();
        assertFalse(ConfigManager.importFromJson("{ not json"));
        assertFalse(ConfigManager.importFromJson(""));
        assertFalse(ConfigManager.importFromJson("{\"anchor\": {}}"));
        assertSame(live, config());
    }

    @Test
    void unknownNamesFallBackAndValuesAreClampedOnLoad() throws Exception {
        // Every enum field gets a name it does not know, and decimalPlaces is above its range.
        Files.writeString(TestGame.configFile(), "{\"positionPreset\": \"nowhere\", \"anchor\": \"x\", \"layoutMode\": \"x\","
                + " \"textAlignment\": \"x\", \"formatStyle\": \"x\", \"directionMode\": \"x\", \"decimalPlaces\": 9}");
        ConfigManager.load();
        ModConfig loaded = config();
        assertEquals(HudPosition.TOP_LEFT, loaded.positionPreset);
        assertEquals(AnchorPoint.TOP_LEFT, loaded.anchor);
        assertEquals(LayoutMode.HORIZONTAL, loaded.layoutMode);
        assertEquals(TextAlignment.LEFT, loaded.textAlignment);
        assertEquals(CoordinateFormat.LABELED, loaded.formatStyle);
        assertEquals(DirectionMode.OFF, loaded.directionMode);
        // 9 is clamped down to 3, the top of the range.
        assertEquals(3, loaded.decimalPlaces);
        // A known name still resolves, so only unknown names fall back.
        assertEquals(DirectionMode.EIGHT_WAY, DirectionMode.fromName("eight_way"));
    }

    @Test
    void validateClampsMasksAndResets() {
        // A fresh ModConfig lets validate run with no file involved.
        ModConfig c = new ModConfig();
        c.decimalPlaces = -1;
        c.updateFrequency = 50;
        c.absoluteX = -10;
        c.absoluteY = 5000;
        c.lineSpacing = 5;
        c.hudScale = 0.25f;
        c.backgroundOpacity = 300;
        c.cornerRadius = 11;
        c.borderThickness = 0;
        c.shadowOffsetY = -9;
        c.outlineThickness = 4;
        c.fadeTransitionSpeed = 0;
        c.biomeCacheTime = 10;
        c.maxLinesDisplayed = 0;
        c.xColor = 0xFF112233;
        c.borderColor = -1;
        c.directionMode = null;
        c.anchor = null;
        c.customFormat = null;
        c.hiddenDimensions = " a, ,b ";
        c.dynamicColorMode = "Biome";
        c.validate();
        // Values outside their ranges move to the nearest bound, for example decimalPlaces -1 to
        // 0, absoluteY 5000 to 4000, hudScale 0.25 to 0.5, biomeCacheTime 10 to 100 and
        // shadowOffsetY -9 to -5.
        assertEquals(0, c.decimalPlaces);
        assertEquals(20, c.updateFrequency);
        assertEquals(0, c.absoluteX);
        assertEquals(4000, c.absoluteY);
        assertEquals(2.0f, c.lineSpacing);
        assertEquals(0.5f, c.hudScale);
        assertEquals(255, c.backgroundOpacity);
        assertEquals(10, c.cornerRadius);
        assertEquals(1, c.borderThickness);
        assertEquals(-5, c.shadowOffsetY);
        assertEquals(3, c.outlineThickness);
        assertEquals(1, c.fadeTransitionSpeed);
        assertEquals(100, c.biomeCacheTime);
        assertEquals(1, c.maxLinesDisplayed);
        // Colours keep only the low 24 bits, so 0xFF112233 becomes 0x112233 and -1 becomes
        // 0xFFFFFF.
        assertEquals(0x112233, c.xColor);
        assertEquals(0xFFFFFF, c.borderColor);
        // Null fields go back to their defaults, and the hidden dimension list is trimmed with the
        // empty entries dropped.
        assertEquals(DirectionMode.OFF, c.directionMode);
        assertEquals(AnchorPoint.TOP_LEFT, c.anchor);
        assertEquals("{x}, {y}, {z}", c.customFormat);
        assertEquals("a,b", c.hiddenDimensions);
        assertEquals("y_level", c.dynamicColorMode);

        // A custom format with no placeholder is replaced by the default, one with a placeholder
        // is kept, and an empty string is left as it is.
        c.customFormat = "pos";
        c.validate();
        assertEquals("{x}, {y}, {z}", c.customFormat);
        c.customFormat = "Y={y}";
        c.validate();
        assertEquals("Y={y}", c.customFormat);
        c.customFormat = "";
        c.validate();
        assertEquals("", c.customFormat);
    }

    @Test
    void rainbowThenGradientThenDynamicColoursTakePrecedence() {
        ModConfig c = new ModConfig();
        // With all three colour modes on, only rainbow stays; with rainbow off, gradient wins over
        // dynamic colours.
        c.rainbowMode = c.gradientMode = c.dynamicColors = true;
        c.validate();
        assertTrue(c.rainbowMode && !c.gradientMode && !c.dynamicColors);
        c.rainbowMode = false;
        c.gradientMode = c.dynamicColors = true;
        c.validate();
        assertTrue(c.gradientMode && !c.dynamicColors);
    }
}
