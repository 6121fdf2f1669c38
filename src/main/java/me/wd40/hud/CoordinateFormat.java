/*
 * Maps each coordinate display style to a short stored name, from which its translation key is
 * built and by which a saved name is looked up again.
 */
package me.wd40.hud;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

/**
 * Enum for coordinate format options
 */
@Environment(EnvType.CLIENT)
public enum CoordinateFormat {
    LABELED("labeled"),
    COMMA_SEPARATED("comma"),
    SLASH_SEPARATED("slash"),
    CUSTOM("custom");
    
    private final String name;
    
    CoordinateFormat(String name) {
        this.name = name;
    }
    
    public String getName() {
        return name;
    }
    
    public String getTranslationKey() {
        return "coordinateshud.config.display.format." + name;
    }
    
    /**
     * An unknown or null name falls back to LABELED, for example "slash" gives SLASH_SEPARATED and
     * "xyz" gives LABELED.
     */
    public static CoordinateFormat fromName(String name) {
        for (CoordinateFormat format : values()) {
            if (format.name.equals(name)) {
                return format;
            }
        }
        return LABELED;
    }
}
