/*
 * Turns player and world state into display strings for a HUD: coordinate triples, dimension and
 * biome names, facing direction, light levels, nether and overworld conversions, and horizontal
 * speed. Every coordinate number goes through formatCoordinate, so formatCoordinates and both
 * conversion methods share its decimal and grouping settings. It picks one of four shared
 * DecimalFormat instances and rewrites that instance's grouping flag on each call. Dimension and
 * biome ids are turned into readable names by the shared capitalize helper.
 */
package me.wd40.util;

import java.text.DecimalFormat;

import me.wd40.config.ModConfig;
import me.wd40.hud.DirectionMode;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_1944;
import net.minecraft.class_1959;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_5321;
import net.minecraft.class_6880;

/**
 * Format coordinates and other data for display
 */
@Environment(EnvType.CLIENT)
public class CoordinateFormatter {
    // Shared decimal formats, indexed by number of decimal places
    private static final DecimalFormat[] DECIMAL_FORMATS = new DecimalFormat[4];
    
    static {
        // The '#' patterns drop trailing zeros, so with two places 12.50 shows as "12.5" and 7.0
        // shows as "7". The array index is the number of decimal places.
        DECIMAL_FORMATS[0] = new DecimalFormat("#");
        DECIMAL_FORMATS[1] = new DecimalFormat("#.#");
        DECIMAL_FORMATS[2] = new DecimalFormat("#.##");
        DECIMAL_FORMATS[3] = new DecimalFormat("#.###");
    }
    
    /**
     * Format a coordinate value with decimal places and thousands separator
     */
    public static String formatCoordinate(double value, ModConfig config) {
        // Values above 3 are capped, so a setting of 5 still shows at most three decimals.
        DecimalFormat format = DECIMAL_FORMATS[Math.min(config.decimalPlaces, 3)];
        
        // Grouping is set on the shared instance every time, so a setting left by an earlier call
        // never carries over. With 2 places and grouping on, 12345.678 becomes "12,345.68" when
        // the default locale uses a comma separator.
        if (config.showThousandsSeparator) {
            format.setGroupingUsed(true);
            format.setGroupingSize(3);
        } else {
            format.setGroupingUsed(false);
        }
        
        return format.format(value);
    }
    
    /**
     * Format coordinates based on style
     */
    public static String formatCoordinates(double x, double y, double z, ModConfig config) {
        // All three values are formatted even when hidden, because the CUSTOM and default branches
        // ignore the show flags.
        String xStr = formatCoordinate(x, config);
        String yStr = formatCoordinate(y, config);
        String zStr = formatCoordinate(z, config);
        
        boolean showX = config.showX;
        boolean showY = config.showY;
        boolean showZ = config.showZ;
        
        // The three built styles add a separator only when text already exists. With X hidden,
        // LABELED gives "Y: 64 Z: -20" with no leading space. With all three hidden, the result is
        // an empty string.
        switch (config.formatStyle) {
            case LABELED:
                StringBuilder labeled = new StringBuilder();
                if (showX) labeled.append("X: ").append(xStr);
                if (showY) {
                    if (labeled.length() > 0) labeled.append(" ");
                    labeled.append("Y: ").append(yStr);
                }
                if (showZ) {
                    if (labeled.length() > 0) labeled.append(" ");
                    labeled.append("Z: ").append(zStr);
                }
                return labeled.toString();
                
            case COMMA_SEPARATED:
                StringBuilder comma = new StringBuilder();
                if (showX) comma.append(xStr);
                if (showY) {
                    if (comma.length() > 0) comma.append(", ");
                    comma.append(yStr);
                }
                if (showZ) {
                    if (comma.length() > 0) comma.append(", ");
                    comma.append(zStr);
                }
                return comma.toString();
                
            case SLASH_SEPARATED:
                StringBuilder slash = new StringBuilder();
                if (showX) slash.append(xStr);
                if (showY) {
                    if (slash.length() > 0) slash.append(" / ");
                    slash.append(yStr);
                }
                if (showZ) {
                    if (slash.length() > 0) slash.append(" / ");
                    slash.append(zStr);
                }
                return slash.toString();
                
            // Each placeholder is replaced at every place it occurs, and the show flags are not
            // checked. For example, "{x} | {z}" with x=10 and z=-5 gives "10 | -5".
            case CUSTOM:
                String custom = config.customFormat;
                custom = custom.replace("{x}", xStr);
                custom = custom.replace("{y}", yStr);
                custom = custom.replace("{z}", zStr);
                return custom;
                
            // Any style without its own case shows all three values, comma-separated.
            default:
                return xStr + ", " + yStr + ", " + zStr;
        }
    }
    
    /**
     * Get dimension name
     */
    public static String getDimensionName(class_1937 world, boolean shorten) {
        if (world == null) return "Unknown";
        
        class_5321<class_1937> dimensionKey = world.method_27983();
        
        // The world's key is compared by reference against the three built-in dimension keys. The
        // Overworld name is the same whether shortened or not.
        if (dimensionKey == class_1937.field_25179) {
            return "Overworld";
        } else if (dimensionKey == class_1937.field_25180) {
            return shorten ? "Nether" : "The Nether";
        } else if (dimensionKey == class_1937.field_25181) {
            return shorten ? "End" : "The End";
        } else {
            // Custom dimension
            String id = dimensionKey.method_29177().toString();
            // Other dimensions show the part after the first colon in title case, so
            // "mymod:deep_caves" becomes "Deep Caves". Text after a second colon is dropped, and
            // an id with no colon is returned unchanged.
            if (id.contains(":")) {
                String[] parts = id.split(":");
                if (parts.length > 1) {
                    return capitalize(parts[1].replace("_", " "));
                }
            }
            return id;
        }
    }
    
    /**
     * Get biome name
     */
    public static String getBiomeName(class_1937 world, class_2338 pos, boolean shorten) {
        if (world == null) return "Unknown";
        
        try {
            // Any exception during the lookup gives "Unknown". A biome with no registry key gives
            // "unknown", which capitalize turns into "Unknown".
            class_6880<class_1959> biome = world.method_23753(pos);
            String biomeName = biome.method_40230().map(key -> key.method_29177().toString()).orElse("unknown");
            
            // substring(10) removes the ten-character "minecraft:" prefix. Without shortening, the
            // namespace stays as part of the first word, so "minecraft:dark_forest" becomes
            // "Minecraft:dark Forest".
            if (shorten && biomeName.startsWith("minecraft:")) {
                biomeName = biomeName.substring(10);
            }
            
            // Convert underscores to spaces and capitalize
            biomeName = biomeName.replace("_", " ");
            biomeName = capitalize(biomeName);
            
            return biomeName;
        } catch (Exception e) {
            return "Unknown";
        }
    }
    
    /**
     * Get player direction
     */
    public static String getDirection(class_1657 player, DirectionMode mode) {
        if (player == null || mode == DirectionMode.OFF) return "";
        
        // The comments below take yaw 0 as South, with yaw increasing clockwise.
        float yaw = player.method_36454();
        // Normalize yaw to 0-360
        yaw = (yaw % 360 + 360) % 360;
        
        // Calculate cardinal direction based on yaw
        int direction8 = (int)((yaw + 22.5) / 45) % 8;
        int direction4 = (int)((yaw + 45) / 90) % 4;

        switch (mode) {
            case FOUR_WAY:
                // In Minecraft, 0° is South and increases clockwise
                switch (direction4) {
                    case 0: return "South";
                    case 1: return "West";
                    case 2: return "North";
                    case 3: return "East";
                    default: return "";
                }
                
            case EIGHT_WAY:
                // In Minecraft, 0° is South and increases clockwise
                switch (direction8) {
                    case 0: return "S";
                    case 1: return "SW";
                    case 2: return "W";
                    case 3: return "NW";
                    case 4: return "N";
                    case 5: return "NE";
                    case 6: return "E";
                    case 7: return "SE";
                    default: return "";
                }
                
            // The normalized yaw is printed rounded to a whole number after the eight-way label,
            // for example "W (100 deg)".
            case DEGREES:
                String cardinal = "";
                switch (direction8) {
                    case 0: cardinal = "S"; break;
                    case 1: cardinal = "SW"; break;
                    case 2: cardinal = "W"; break;
                    case 3: cardinal = "NW"; break;
                    case 4: cardinal = "N"; break;
                    case 5: cardinal = "NE"; break;
                    case 6: cardinal = "E"; break;
                    case 7: cardinal = "SE"; break;
                }
                // %.0f uses the default locale, and the yaw always lies in [0, 360).
                return String.format("%s (%.0f deg)", cardinal, yaw);
                
            case ARROWS:
                switch (direction4) {
                    case 0: return "v"; // Arrow pointing down (south)
                    case 1: return "<"; // Arrow pointing left (west)
                    case 2: return "^"; // Arrow pointing up (north)
                    case 3: return ">"; // Arrow pointing right (east)
                    default: return "";
                }
                
            default:
                return "";
        }
    }
    
    /**
     * Get light level information at the given position
     */
    public static String getLightLevel(class_1937 world, class_2338 pos, boolean block, boolean sky, boolean combined) {
        // Each enabled part is added in the order block, sky, combined, with single spaces between
        // parts. If nothing is enabled, the result is an empty string.
        if (world == null) return "";
        
        StringBuilder result = new StringBuilder();
        
        if (block) {
            int blockLight = world.method_8314(class_1944.field_9282, pos);
            result.append("Block: ").append(blockLight);
        }
        
        if (sky) {
            if (result.length() > 0) result.append(" ");
            int skyLight = world.method_8314(class_1944.field_9284, pos);
            result.append("Sky: ").append(skyLight);
        }
        
        if (combined) {
            if (result.length() > 0) result.append(" ");
            int totalLight = world.method_22339(pos);
            result.append("Light: ").append(totalLight);
        }
        
        return result.toString();
    }
    
    /**
     * Convert nether coordinates to overworld
     */
    public static String convertNetherToOverworld(double x, double z, ModConfig config) {
        // One nether block spans eight overworld blocks, so x=100 becomes 800. Y is not converted
        // or shown.
        double overworldX = x * 8;
        double overworldZ = z * 8;
        return "-> Overworld: " + formatCoordinate(overworldX, config) + ", " + formatCoordinate(overworldZ, config);
    }
    
    /**
     * Convert overworld coordinates to nether
     */
    public static String convertOverworldToNether(double x, double z, ModConfig config) {
        // Overworld x=-250 becomes -31.25 and is then rounded to the configured number of decimal
        // places.
        double netherX = x / 8;
        double netherZ = z / 8;
        return "-> Nether: " + formatCoordinate(netherX, config) + ", " + formatCoordinate(netherZ, config);
    }
    
    /**
     * Get player movement speed in blocks per second
     */
    public static String getMovementSpeed(class_1657 player) {
        if (player == null) return "0.0 b/s";
        
        // Only the horizontal components are used, so falling or jumping does not add to the
        // speed.
        class_243 velocity = player.method_18798();
        // Calculate horizontal speed (ignore Y-axis)
        double speed = Math.sqrt(velocity.field_1352 * velocity.field_1352 + velocity.field_1350 * velocity.field_1350) * 20; // Convert to blocks per second
        return String.format("%.1f b/s", speed);
    }
    
    /**
     * Capitalize first letter of each word
     */
    private static String capitalize(String str) {
        // Splitting on single spaces leaves empty pieces where spaces are doubled. Those pieces
        // are skipped, so "deep  dark" becomes "Deep Dark". The rest of each word is lowercased,
        // and the trailing space is trimmed.
        if (str == null || str.isEmpty()) return str;
        
        String[] words = str.split(" ");
        StringBuilder result = new StringBuilder();
        
        for (String word : words) {
            if (word.length() > 0) {
                result.append(Character.toUpperCase(word.charAt(0)));
                if (word.length() > 1) {
                    result.append(word.substring(1).toLowerCase());
                }
                result.append(" ");
            }
        }
        
        return result.toString().trim();
    }
}
