/*
 * Three text alignments keyed by lowercase names, each also giving a translation key; fromName
 * does an exact, case-sensitive match and falls back to LEFT when nothing matches, null included.
 */
package me.wd40.hud;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

/**
 * Enum defining text alignment within the HUD box
 */
@Environment(EnvType.CLIENT)
public enum TextAlignment {
    LEFT("left"),
    CENTER("center"),
    RIGHT("right");

    private final String name;

    TextAlignment(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public String getTranslationKey() {
        return "coordinateshud.config.layout.alignment." + name;
    }

    public static TextAlignment fromName(String name) {
        for (TextAlignment alignment : values()) {
            if (alignment.name.equals(name)) {
                return alignment;
            }
        }
        return LEFT; // Default fallback
    }
}
