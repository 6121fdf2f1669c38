/*
 * Two layout orientations, each with a lowercase name for storage and a translation key built from
 * it; fromName maps a stored name back and returns HORIZONTAL for any name that matches neither,
 * null included.
 */
package me.wd40.hud;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

/**
 * Enum defining the layout orientation for HUD elements
 */
@Environment(EnvType.CLIENT)
public enum LayoutMode {
    HORIZONTAL("horizontal"),
    VERTICAL("vertical");

    private final String name;

    LayoutMode(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public String getTranslationKey() {
        return "coordinateshud.config.layout.mode." + name;
    }

    public static LayoutMode fromName(String name) {
        for (LayoutMode mode : values()) {
            if (mode.name.equals(name)) {
                return mode;
            }
        }
        return HORIZONTAL; // Default fallback
    }
}
