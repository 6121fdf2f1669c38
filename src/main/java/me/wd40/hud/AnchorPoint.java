package me.wd40.hud;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

/**
 * Enum defining which point of the HUD box sits on its base position
 */
@Environment(EnvType.CLIENT)
public enum AnchorPoint {
    TOP_LEFT("top_left"),
    TOP_CENTER("top_center"),
    TOP_RIGHT("top_right"),
    CENTER("center"),
    BOTTOM_LEFT("bottom_left"),
    BOTTOM_CENTER("bottom_center"),
    BOTTOM_RIGHT("bottom_right");

    private final String name;

    AnchorPoint(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    /**
     * Exact, case-sensitive match on the stored name. Null or unknown input falls back to
     * TOP_LEFT.
     */
    public static AnchorPoint fromName(String name) {
        for (AnchorPoint anchor : values()) {
            if (anchor.name.equals(name)) {
                return anchor;
            }
        }
        return TOP_LEFT; // Default fallback
    }
}
