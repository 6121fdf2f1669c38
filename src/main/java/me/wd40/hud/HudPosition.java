/*
 * Maps nine named screen anchors plus CUSTOM to stored names, translation keys and pixel points.
 * fromName turns a stored name back into a constant. getPosition computes the anchor point for
 * given screen dimensions. applyToConfig uses it with the client's current window size to write
 * the preset and coordinates into the shared config and save.
 */
package me.wd40.hud;

import me.wd40.config.ConfigManager;
import me.wd40.config.ModConfig;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_310;

/**
 * Enum defining preset screen positions for the HUD
 */
@Environment(EnvType.CLIENT)
public enum HudPosition {
    TOP_LEFT("top_left"),
    TOP_CENTER("top_center"),
    TOP_RIGHT("top_right"),
    MIDDLE_LEFT("middle_left"),
    MIDDLE_CENTER("middle_center"),
    MIDDLE_RIGHT("middle_right"),
    BOTTOM_LEFT("bottom_left"),
    BOTTOM_CENTER("bottom_center"),
    BOTTOM_RIGHT("bottom_right"),
    CUSTOM("custom");

    /**
     * Lowercase identifier that fromName matches and getTranslationKey appends.
     */
    private final String name;

    HudPosition(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public String getTranslationKey() {
        return "coordinateshud.config.position.preset." + name;
    }

    public static HudPosition fromName(String name) {
        // Exact, case-sensitive scan; an unknown name, or null since String.equals(null) is false,
        // falls through to TOP_LEFT.
        for (HudPosition pos : values()) {
            if (pos.name.equals(name)) {
                return pos;
            }
        }
        return TOP_LEFT; // Default fallback
    }

    /**
     * Get the actual coordinates for this position preset
     * @param screenWidth The screen width in pixels
     * @param screenHeight The screen height in pixels
     * @return An array with [x, y] coordinates
     */
    public int[] getPosition(int screenWidth, int screenHeight) {
        // Returns the anchor point itself. Left and top sit 5 in, right and bottom sit 5 in from
        // the far edge, and centers use half the size. E.g. 800x600 gives BOTTOM_RIGHT (795, 595)
        // and MIDDLE_CENTER (400, 300).
        int padding = 5;
        switch (this) {
            case TOP_LEFT:
                return new int[]{padding, padding};
            case TOP_CENTER:
                return new int[]{screenWidth / 2, padding};
            case TOP_RIGHT:
                return new int[]{screenWidth - padding, padding};
            case MIDDLE_LEFT:
                return new int[]{padding, screenHeight / 2};
            case MIDDLE_CENTER:
                return new int[]{screenWidth / 2, screenHeight / 2};
            case MIDDLE_RIGHT:
                return new int[]{screenWidth - padding, screenHeight / 2};
            case BOTTOM_LEFT:
                return new int[]{padding, screenHeight - padding};
            case BOTTOM_CENTER:
                return new int[]{screenWidth / 2, screenHeight - padding};
            case BOTTOM_RIGHT:
                return new int[]{screenWidth - padding, screenHeight - padding};
            case CUSTOM:
            default:
                // CUSTOM has no anchor and yields (0, 0).
                return new int[]{0, 0};
        }
    }

    /**
     * Apply this preset position to the config
     */
    public void applyToConfig() {
        // Returns before touching the config, so neither positionPreset nor the coordinates change
        // and nothing is saved.
        if (this == CUSTOM) {
            // For custom, we don't change the position
            return;
        }

        class_310 client = class_310.method_1551();
        int screenWidth = client.method_22683().method_4486();
        int screenHeight = client.method_22683().method_4502();

        // Uses the size at call time; this method does not reapply the preset when the size later
        // changes.
        int[] pos = getPosition(screenWidth, screenHeight);

        ModConfig config = ConfigManager.getConfig();
        config.positionPreset = this;
        config.absoluteX = pos[0];
        config.absoluteY = pos[1];

        ConfigManager.save();
    }
}
