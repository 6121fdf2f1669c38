/*
 * Plain settings object whose public fields Gson reads and writes directly, with each field
 * initializer serving as that setting's default. validate repairs an instance in place: it clamps
 * numbers to their noted ranges, masks colors to 24 bits, replaces null enums and strings with
 * their defaults, validates the custom format and dynamic color mode, tidies the hidden dimension
 * list and resolves conflicting color modes. copyFrom overwrites every field from another
 * instance, and createDefault returns a fresh instance. ConfigManager calls validate after
 * loading, before saving and before accepting imported or replacement configs.
 */
package me.wd40.config;

import me.wd40.hud.AnchorPoint;
import me.wd40.hud.CoordinateFormat;
import me.wd40.hud.DirectionMode;
import me.wd40.hud.HudPosition;
import me.wd40.hud.LayoutMode;
import me.wd40.hud.TextAlignment;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

/**
 * Main configuration class for the Coordinates HUD mod.
 * Contains all user-configurable settings organized by category.
 */
@Environment(EnvType.CLIENT)
public class ModConfig {

    // Display Settings
    public boolean showX = true;
    public boolean showY = true;
    public boolean showZ = true;
    /**
     * Written by name through ConfigManager's enum adapter; validate resets a null value to
     * LABELED.
     */
    public CoordinateFormat formatStyle = CoordinateFormat.LABELED;
    /**
     * validate clamps this to 0-3, e.g. 5 becomes 3 and -1 becomes 0.
     */
    public int decimalPlaces = 1; // 0-3
    public boolean showThousandsSeparator = false;
    /**
     * A non-empty value must contain {x}, {y} or {z}; validate replaces one without any, such as
     * "pos", with this default, while an empty string is kept as it is.
     */
    public String customFormat = "{x}, {y}, {z}";

    // Information Displays
    public boolean showDimension = true;
    public boolean showBiome = false;
    public boolean shortenBiomeNames = true;
    /**
     * validate resets a null value to OFF.
     */
    public DirectionMode directionMode = DirectionMode.OFF;
    public boolean showBlockLight = false;
    public boolean showSkyLight = false;
    public boolean showCombinedLight = false;
    public boolean colorCodeLightLevels = true;
    public boolean showMovementSpeed = false;
    public boolean showNetherConversion = false;

    // Update Settings
    public int updateFrequency = 1; // 1-20
    public boolean updateOnlyOnChange = false;

    // HUD Positioning
    public HudPosition positionPreset = HudPosition.TOP_LEFT;
    /**
     * validate clamps both absolute coordinates to 0-4000 whatever the actual screen size is.
     */
    public int absoluteX = 5; // 0-4000
    public int absoluteY = 5; // 0-4000
    public AnchorPoint anchor = AnchorPoint.TOP_LEFT;
    public LayoutMode layoutMode = LayoutMode.VERTICAL;
    public boolean compactMode = false;
    public TextAlignment textAlignment = TextAlignment.LEFT;
    /**
     * Float clamp in validate, e.g. 0.5 becomes 0.8 and 2.5 becomes 2.0.
     */
    public float lineSpacing = 1.0f; // 0.8-2.0
    public float hudScale = 1.0f; // 0.5-3.0

    // Background Settings
    public boolean showBackground = true;
    /**
     * Holds no alpha: validate keeps only the low 24 bits, and transparency is kept separately in
     * backgroundOpacity.
     */
    public int backgroundColor = 0x000000; // RGB in hex
    public int backgroundOpacity = 128; // 0-255
    public int padding = 4; // 0-20
    public int cornerRadius = 0; // 0-10
    public boolean showBorder = false;
    public int borderColor = 0xFFFFFF;
    /**
     * The lower bound is 1, not 0, so validate turns a stored 0 into 1.
     */
    public int borderThickness = 1; // 1-5

    // Color Settings (RGB in hex, e.g., 0xFF5555 for red)
    public int xColor = 0xFF5555;
    /**
     * Like every color field, validate masks it with 0xFFFFFF.
     */
    public int yColor = 0x55FF55;
    public int zColor = 0x5555FF;
    public int labelColor = 0xFFFFFF;
    public int dimensionColor = 0xFFFF55;
    public int biomeColor = 0x55FFFF;
    public int directionColor = 0xFFAA00;
    public int lightLevelColor = 0xFFFFFF;

    // Advanced Color Settings
    public boolean rainbowMode = false;
    /**
     * validate clamps to 0.1-5.0, so a stored 0 becomes 0.1.
     */
    public float rainbowSpeed = 1.0f; // 0.1-5.0
    /**
     * validate switches this off whenever rainbowMode is also on.
     */
    public boolean gradientMode = false;
    public int gradientStartColor = 0xFF0000; // Red
    public int gradientEndColor = 0x0000FF; // Blue
    /**
     * validate switches this off whenever rainbowMode or gradientMode is on.
     */
    public boolean dynamicColors = false;
    /**
     * Only these three exact lower-case values survive validate; anything else is reset to
     * y_level.
     */
    public String dynamicColorMode = "y_level"; // y_level, biome, dimension

    // Text Styling
    public boolean textShadow = true;
    /**
     * validate clamps both offsets to -5..5, so they may be negative.
     */
    public int shadowOffsetX = 1; // -5 to +5
    public int shadowOffsetY = 1; // -5 to +5
    public int shadowColor = 0x000000;
    public int shadowOpacity = 128; // 0-255
    public boolean textOutline = false;
    /**
     * validate clamps to 1-3, so 0 becomes 1.
     */
    public int outlineThickness = 1; // 1-3
    public boolean boldText = false;
    public boolean italicText = false;

    // Visibility Settings
    public boolean isVisible = true;
    public boolean hideWithF3 = true;
    public boolean hideInGui = false;
    public boolean hideWithChat = false;
    public boolean hideInSpectator = false;
    public boolean hideInDimensions = false;
    /**
     * Comma-separated list that validate normalizes by trimming each entry and dropping empty
     * ones.
     */
    public String hiddenDimensions = ""; // Comma-separated dimension IDs

    // Keybinds
    public String toggleVisibilityKey = "key.keyboard.unknown";
    /**
     * Each of the three key strings defaults to key.keyboard.unknown, and validate restores that
     * value when one is null.
     */
    public String openConfigKey = "key.keyboard.unknown";
    public String cyclePositionKey = "key.keyboard.unknown";
    public boolean holdToShow = false;

    // Performance Settings
    public boolean reduceUpdatesWhenStatic = true;
    public boolean disableBiomeUpdates = false;
    public boolean smoothTransitions = true;
    public int fadeTransitionSpeed = 20; // 1-100

    // Debug Settings
    public boolean showDebugInfo = false;
    public boolean enableExperimentalFeatures = false;
    public int biomeCacheTime = 1000; // 100-5000
    public boolean skipUpdatesInMenu = true;
    public int maxLinesDisplayed = 10; // Safety limit (1-20)
    public boolean disableInReplayMod = false;
    public boolean disableInFreecam = false;

    /**
     * Creates a default config with all default values.
     */
    public static ModConfig createDefault() {
        // Each call builds a new object from the field initializers, so callers can change it
        // without affecting any other instance.
        return new ModConfig();
    }

    /**
     * Validates and clamps all settings to valid values.
     */
    public void validate() {
        // Clamp decimal places
        decimalPlaces = Math.max(0, Math.min(3, decimalPlaces));

        // Clamp update frequency
        updateFrequency = Math.max(1, Math.min(20, updateFrequency));

        // Clamp position
        absoluteX = Math.max(0, Math.min(4000, absoluteX));
        absoluteY = Math.max(0, Math.min(4000, absoluteY));

        // Clamp spacing and scale
        lineSpacing = Math.max(0.8f, Math.min(2.0f, lineSpacing));
        // Each clamp first caps at the upper bound and then raises to the lower one, e.g. hudScale
        // 4.0 becomes 3.0 and 0.2 becomes 0.5.
        hudScale = Math.max(0.5f, Math.min(3.0f, hudScale));

        // Clamp background settings
        backgroundOpacity = Math.max(0, Math.min(255, backgroundOpacity));
        padding = Math.max(0, Math.min(20, padding));
        cornerRadius = Math.max(0, Math.min(10, cornerRadius));
        borderThickness = Math.max(1, Math.min(5, borderThickness));

        // Clamp rainbow speed
        rainbowSpeed = Math.max(0.1f, Math.min(5.0f, rainbowSpeed));

        // Clamp shadow settings
        shadowOffsetX = Math.max(-5, Math.min(5, shadowOffsetX));
        shadowOffsetY = Math.max(-5, Math.min(5, shadowOffsetY));
        shadowOpacity = Math.max(0, Math.min(255, shadowOpacity));

        // Clamp outline thickness
        outlineThickness = Math.max(1, Math.min(3, outlineThickness));

        // Validate enums aren't null
        if (formatStyle == null) formatStyle = CoordinateFormat.LABELED;
        // A null here can come from an explicit null in the JSON; each one is reset to the same
        // value as its field initializer.
        if (directionMode == null) directionMode = DirectionMode.OFF;
        if (positionPreset == null) positionPreset = HudPosition.TOP_LEFT;
        if (anchor == null) anchor = AnchorPoint.TOP_LEFT;
        if (layoutMode == null) layoutMode = LayoutMode.VERTICAL;
        if (textAlignment == null) textAlignment = TextAlignment.LEFT;

        // Validate strings aren't null
        if (customFormat == null) customFormat = "{x}, {y}, {z}";
        // These null checks run before the content checks below, so those checks always see a
        // non-null string.
        if (dynamicColorMode == null) dynamicColorMode = "y_level";
        if (hiddenDimensions == null) hiddenDimensions = "";

        // Validate keybind strings aren't null
        if (toggleVisibilityKey == null) toggleVisibilityKey = "key.keyboard.unknown";
        if (openConfigKey == null) openConfigKey = "key.keyboard.unknown";
        if (cyclePositionKey == null) cyclePositionKey = "key.keyboard.unknown";

        // Clamp color values to valid RGB range (0x000000 to 0xFFFFFF)
        xColor = xColor & 0xFFFFFF;
        // The mask drops the top byte, e.g. 0xFF123456 becomes 0x123456 and -1 becomes 0xFFFFFF,
        // so stored colors never carry alpha bits.
        yColor = yColor & 0xFFFFFF;
        zColor = zColor & 0xFFFFFF;
        labelColor = labelColor & 0xFFFFFF;
        dimensionColor = dimensionColor & 0xFFFFFF;
        biomeColor = biomeColor & 0xFFFFFF;
        directionColor = directionColor & 0xFFFFFF;
        lightLevelColor = lightLevelColor & 0xFFFFFF;
        backgroundColor = backgroundColor & 0xFFFFFF;
        borderColor = borderColor & 0xFFFFFF;
        shadowColor = shadowColor & 0xFFFFFF;
        gradientStartColor = gradientStartColor & 0xFFFFFF;
        gradientEndColor = gradientEndColor & 0xFFFFFF;

        // Validate custom format string if not empty
        if (customFormat != null && !customFormat.isEmpty()) {
            // Check if format string contains at least one placeholder
            boolean hasValidPlaceholder = customFormat.contains("{x}") ||
                                         customFormat.contains("{y}") ||
                                         customFormat.contains("{z}");
            // Only the exact lower-case placeholders count, so a format whose only placeholder is
            // "{X}" fails every contains test and is replaced.
            if (!hasValidPlaceholder) {
                // Fall back to the default format
                customFormat = "{x}, {y}, {z}";
            }
        }

        // Validate dynamic color mode
        if (dynamicColorMode != null) {
            // equals is case-sensitive, so a stored "Y_LEVEL" fails all three tests and is reset
            // to "y_level".
            boolean validMode = dynamicColorMode.equals("y_level") ||
                               dynamicColorMode.equals("biome") ||
                               dynamicColorMode.equals("dimension");
            if (!validMode) {
                dynamicColorMode = "y_level";
            }
        }

        // Parse hidden dimensions string validation
        if (hiddenDimensions != null && !hiddenDimensions.isEmpty()) {
            // Trim whitespace from dimension IDs
            String[] dims = hiddenDimensions.split(",");
            StringBuilder cleaned = new StringBuilder();
            // Example: " a , , b " splits into " a ", " " and " b ", the blank part is dropped and
            // the result is "a,b".
            for (String dim : dims) {
                String trimmed = dim.trim();
                if (!trimmed.isEmpty()) {
                    // A comma is added only before the second and later kept entries, so the
                    // result has no leading, trailing or doubled commas.
                    if (cleaned.length() > 0) {
                        cleaned.append(",");
                    }
                    cleaned.append(trimmed);
                }
            }
            hiddenDimensions = cleaned.toString();
        }

        // Validate color modes aren't conflicting
        if (rainbowMode && gradientMode) {
            gradientMode = false; // Rainbow takes precedence
        }
        // Order matters: rainbow is checked against both other modes before gradient is checked
        // against dynamic, so with all three on only rainbowMode stays on, and with only gradient
        // and dynamic on, gradient stays.
        if (rainbowMode && dynamicColors) {
            dynamicColors = false; // Rainbow takes precedence
        }
        if (gradientMode && dynamicColors) {
            dynamicColors = false; // Gradient takes precedence
        }

        // Validate text styling conflicts
        if (textOutline && textShadow) {
            // Both can coexist - this is allowed
        }

        // Validate performance settings
        fadeTransitionSpeed = Math.max(1, Math.min(100, fadeTransitionSpeed));
        // Clamped to 100-5000, so 0 becomes 100 and 10000 becomes 5000.
        biomeCacheTime = Math.max(100, Math.min(5000, biomeCacheTime));
        // After this last step a second validate call changes nothing, since each step maps an
        // already valid value to itself; setConfig relies on this when it validates once directly
        // and again inside save.
        maxLinesDisplayed = Math.max(1, Math.min(20, maxLinesDisplayed));
    }

    /**
     * Copies all settings from another config into this one.
     */
    public void copyFrom(ModConfig other) {
        // Shallow field-by-field copy with no validation; strings are immutable and enum constants
        // are single instances, so sharing them is harmless. other must be non-null.
        this.showX = other.showX;
        this.showY = other.showY;
        this.showZ = other.showZ;
        this.formatStyle = other.formatStyle;
        this.decimalPlaces = other.decimalPlaces;
        this.showThousandsSeparator = other.showThousandsSeparator;
        this.customFormat = other.customFormat;
        this.showDimension = other.showDimension;
        this.showBiome = other.showBiome;
        this.shortenBiomeNames = other.shortenBiomeNames;
        this.directionMode = other.directionMode;
        this.showBlockLight = other.showBlockLight;
        this.showSkyLight = other.showSkyLight;
        this.showCombinedLight = other.showCombinedLight;
        this.colorCodeLightLevels = other.colorCodeLightLevels;
        this.showMovementSpeed = other.showMovementSpeed;
        this.showNetherConversion = other.showNetherConversion;
        this.updateFrequency = other.updateFrequency;
        this.updateOnlyOnChange = other.updateOnlyOnChange;
        this.positionPreset = other.positionPreset;
        this.absoluteX = other.absoluteX;
        this.absoluteY = other.absoluteY;
        this.anchor = other.anchor;
        this.layoutMode = other.layoutMode;
        this.compactMode = other.compactMode;
        this.textAlignment = other.textAlignment;
        this.lineSpacing = other.lineSpacing;
        this.hudScale = other.hudScale;
        this.showBackground = other.showBackground;
        this.backgroundColor = other.backgroundColor;
        this.backgroundOpacity = other.backgroundOpacity;
        this.padding = other.padding;
        this.cornerRadius = other.cornerRadius;
        this.showBorder = other.showBorder;
        this.borderColor = other.borderColor;
        this.borderThickness = other.borderThickness;
        this.xColor = other.xColor;
        this.yColor = other.yColor;
        this.zColor = other.zColor;
        this.labelColor = other.labelColor;
        this.dimensionColor = other.dimensionColor;
        this.biomeColor = other.biomeColor;
        this.directionColor = other.directionColor;
        this.lightLevelColor = other.lightLevelColor;
        this.rainbowMode = other.rainbowMode;
        this.rainbowSpeed = other.rainbowSpeed;
        this.gradientMode = other.gradientMode;
        this.gradientStartColor = other.gradientStartColor;
        this.gradientEndColor = other.gradientEndColor;
        this.dynamicColors = other.dynamicColors;
        this.dynamicColorMode = other.dynamicColorMode;
        this.textShadow = other.textShadow;
        this.shadowOffsetX = other.shadowOffsetX;
        this.shadowOffsetY = other.shadowOffsetY;
        this.shadowColor = other.shadowColor;
        this.shadowOpacity = other.shadowOpacity;
        this.textOutline = other.textOutline;
        this.outlineThickness = other.outlineThickness;
        this.boldText = other.boldText;
        this.italicText = other.italicText;
        this.isVisible = other.isVisible;
        this.hideWithF3 = other.hideWithF3;
        this.hideInGui = other.hideInGui;
        this.hideWithChat = other.hideWithChat;
        this.hideInSpectator = other.hideInSpectator;
        this.hideInDimensions = other.hideInDimensions;
        this.hiddenDimensions = other.hiddenDimensions;
        this.toggleVisibilityKey = other.toggleVisibilityKey;
        this.openConfigKey = other.openConfigKey;
        this.cyclePositionKey = other.cyclePositionKey;
        this.holdToShow = other.holdToShow;
        this.reduceUpdatesWhenStatic = other.reduceUpdatesWhenStatic;
        this.disableBiomeUpdates = other.disableBiomeUpdates;
        this.smoothTransitions = other.smoothTransitions;
        this.fadeTransitionSpeed = other.fadeTransitionSpeed;
        this.showDebugInfo = other.showDebugInfo;
        this.enableExperimentalFeatures = other.enableExperimentalFeatures;
        this.biomeCacheTime = other.biomeCacheTime;
        this.skipUpdatesInMenu = other.skipUpdatesInMenu;
        this.maxLinesDisplayed = other.maxLinesDisplayed;
        this.disableInReplayMod = other.disableInReplayMod;
        // The list covers every field declared above, so a new setting must be added here too, or
        // copyFrom leaves that field with this object's own value.
        this.disableInFreecam = other.disableInFreecam;
    }
}
