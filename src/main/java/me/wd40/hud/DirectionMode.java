package me.wd40.hud;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

/**
 * Enum defining how the facing line shows the player's direction
 */
@Environment(EnvType.CLIENT)
public enum DirectionMode {
    OFF("off"),
    FOUR_WAY("four_way"),
    EIGHT_WAY("eight_way"),
    DEGREES("degrees"),
    ARROWS("arrows");

    private final String name;

    DirectionMode(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    /**
     * Exact, case-sensitive match on the stored name. Null or unknown input falls back to OFF, so
     * an unrecognised value hides the facing line.
     */
    public static DirectionMode fromName(String name) {
        for (DirectionMode mode : values()) {
            if (mode.name.equals(name)) {
                return mode;
            }
        }
        return OFF; // Default fallback
    }
}
