package me.wd40.hud;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

/**
 * Colour helpers for the HUD. Colours are 0xRRGGBB unless a method says ARGB.
 */
@Environment(EnvType.CLIENT)
public class ColorUtil {

    /**
     * Puts alpha, clamped to 0-255, in the top byte of an RGB colour, giving ARGB.
     */
    public static int withAlpha(int rgb, int alpha) {
        return (Math.max(0, Math.min(255, alpha)) << 24) | (rgb & 0xFFFFFF);
    }

    /**
     * Hue in degrees (any value wraps into 0-360), saturation and value from 0 to 1.
     */
    public static int hsvToRgb(float hueDegrees, float saturation, float value) {
        float h = (hueDegrees % 360.0f + 360.0f) % 360.0f / 60.0f;
        float chroma = value * saturation;
        float x = chroma * (1 - Math.abs(h % 2 - 1));
        float m = value - chroma;
        float r = 0, g = 0, b = 0;
        switch ((int) h) {
            case 0: r = chroma; g = x; break;
            case 1: r = x; g = chroma; break;
            case 2: g = chroma; b = x; break;
            case 3: g = x; b = chroma; break;
            case 4: r = x; b = chroma; break;
            default: r = chroma; b = x; break;
        }
        return (Math.round((r + m) * 255) << 16) | (Math.round((g + m) * 255) << 8) | Math.round((b + m) * 255);
    }

    /**
     * Blends each channel from fromRgb (t = 0) to toRgb (t = 1); t is clamped to 0-1.
     */
    public static int lerp(int fromRgb, int toRgb, float t) {
        t = Math.max(0.0f, Math.min(1.0f, t));
        int result = 0;
        for (int shift = 16; shift >= 0; shift -= 8) {
            int from = (fromRgb >> shift) & 0xFF;
            int to = (toRgb >> shift) & 0xFF;
            result |= Math.round(from + (to - from) * t) << shift;
        }
        return result;
    }

    /**
     * Red at 0, where hostile mobs can spawn; yellow for dim light (1-7); green for bright light
     * (8 and above).
     */
    public static int getColorForLightLevel(int level) {
        if (level <= 0) return 0xFF5555;
        if (level < 8) return 0xFFFF55;
        return 0x55FF55;
    }

    /**
     * Bands by height: purple below 0 (the deepslate depths), blue from 0 to 62 (underground,
     * below sea level), green from 63 to 127 (the surface), yellow from 128 to 191 (mountains),
     * white from 192 up (high in the sky).
     */
    public static int getColorForYLevel(double y) {
        if (y < 0) return 0xAA55FF;
        if (y < 63) return 0x5555FF;
        if (y < 128) return 0x55FF55;
        if (y < 192) return 0xFFFF55;
        return 0xFFFFFF;
    }
}
