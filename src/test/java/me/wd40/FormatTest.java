/*
 * Calls CoordinateFormatter's static methods and ColorUtil directly on a ModConfig, world and
 * player built in the test, without TestGame. The first test keeps changing the same config
 * object, so each assertion depends on the settings left by the ones before it. The expected
 * strings pin down rounding, separators, name cleanup, direction sectors, coordinate scaling and
 * colour arithmetic.
 */
package me.wd40;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.text.DecimalFormatSymbols;

import me.wd40.config.ModConfig;
import me.wd40.hud.ColorUtil;
import me.wd40.hud.CoordinateFormat;
import me.wd40.hud.DirectionMode;
import me.wd40.util.CoordinateFormatter;

import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_746;

import org.junit.jupiter.api.Test;

/** CoordinateFormatter's texts and ColorUtil's colours. */
class FormatTest {
    /**
     * JUnit makes a new test instance for each test method by default, so each test starts from a
     * default config.
     */
    private final ModConfig config = new ModConfig();

    private String coords() {
        // The same sample point each time: 1.25, 2.5 and -3.
        return CoordinateFormatter.formatCoordinates(1.25, 2.5, -3, config);
    }

    @Test
    void eachFormatStyleFollowsTheShowFlagsDecimalsAndSeparator() {
        // One decimal by default: 1.25 shows as 1.2, so the tie goes to the even digit, and -3
        // shows with no trailing ".0".
        assertEquals("X: 1.2 Y: 2.5 Z: -3", coords());
        config.showY = false;
        assertEquals("X: 1.2 Z: -3", coords());
        config.showX = false;
        config.formatStyle = CoordinateFormat.COMMA_SEPARATED;
        // With only Z shown, the comma style adds no separator.
        assertEquals("-3", coords());
        config.showX = config.showY = true;
        assertEquals("1.2, 2.5, -3", coords());
        config.formatStyle = CoordinateFormat.SLASH_SEPARATED;
        config.decimalPlaces = 0;
        // With 0 decimals, 1.25 gives 1 and 2.5 gives 2, again rounding ties to even.
        assertEquals("1 / 2 / -3", coords());
        config.formatStyle = CoordinateFormat.CUSTOM;
        config.showZ = false;
        config.customFormat = "{z}|{x}|{x}";
        // The custom format fills {z} although showZ is off, and fills {x} at each place it
        // appears.
        assertEquals("-3|1|1", coords());
        config.showX = config.showY = false;
        config.formatStyle = CoordinateFormat.LABELED;
        // The labeled style with every axis off gives an empty string.
        assertEquals("", coords());

        config.decimalPlaces = 2;
        config.showThousandsSeparator = true;
        // The grouping character comes from the default locale, so the test passes under any
        // locale: 12345.678 with 2 decimals gives 12,345.68 when that character is a comma.
        char separator = DecimalFormatSymbols.getInstance().getGroupingSeparator();
        assertEquals("12" + separator + "345.68", CoordinateFormatter.formatCoordinate(12345.678, config));
        config.showThousandsSeparator = false;
        assertEquals("12345.68", CoordinateFormatter.formatCoordinate(12345.678, config));
    }

    @Test
    void dimensionAndBiomeNames() {
        // A new world counts as the Overworld.
        class_1937 world = new class_1937();
        assertEquals("Overworld", CoordinateFormatter.getDimensionName(world, true));
        world.dimension = class_1937.field_25180;
        assertEquals("Nether", CoordinateFormatter.getDimensionName(world, true));
        // The second argument picks the short name ("Nether") or the long one ("The Nether").
        assertEquals("The Nether", CoordinateFormatter.getDimensionName(world, false));
        world.dimension = class_1937.field_25181;
        assertEquals("The End", CoordinateFormatter.getDimensionName(world, false));
        world.dimension = class_1937.dimensionKey("mymod:deep_caves");
        // For an unknown id, the namespace is dropped, underscores become spaces and each word is
        // capitalised.
        assertEquals("Deep Caves", CoordinateFormatter.getDimensionName(world, true));
        assertEquals("Unknown", CoordinateFormatter.getDimensionName(null, true));

        world.biome = "minecraft:DEEP_dark";
        // With true, the minecraft: prefix is removed and each word is title-cased, so "DEEP_dark"
        // gives "Deep Dark"; with false the prefix stays and is capitalised like a word.
        assertEquals("Deep Dark", CoordinateFormatter.getBiomeName(world, class_2338.field_10980, true));
        assertEquals("Minecraft:deep Dark", CoordinateFormatter.getBiomeName(world, class_2338.field_10980, false));
        world.biome = "mymod:red_forest";
        // Only the minecraft namespace is removed; other namespaces stay even with true.
        assertEquals("Mymod:red Forest", CoordinateFormatter.getBiomeName(world, class_2338.field_10980, true));
        world.biome = null;
        // A null biome gives "Unknown".
        assertEquals("Unknown", CoordinateFormatter.getBiomeName(world, class_2338.field_10980, true));
    }

    private static String facing(float yaw, DirectionMode mode) {
        // Only yaw is set on the bare player, since direction depends on nothing else.
        class_746 player = new class_746();
        player.yaw = yaw;
        return CoordinateFormatter.getDirection(player, mode);
    }

    @Test
    void eachDirectionModeAtSeveralYaws() {
        assertEquals("", facing(0, DirectionMode.OFF));
        // Yaw 0 is South and each quarter turn goes West, North, East; -90 wraps to the same
        // result as 270.
        assertEquals("South West North East East",
                String.join(" ", facing(0, DirectionMode.FOUR_WAY), facing(90, DirectionMode.FOUR_WAY),
                        facing(180, DirectionMode.FOUR_WAY), facing(270, DirectionMode.FOUR_WAY), facing(-90, DirectionMode.FOUR_WAY)));
        // Eight-way names 45-degree sectors, and 350 still falls in South's sector.
        assertEquals("S SW NE SE S",
                String.join(" ", facing(0, DirectionMode.EIGHT_WAY), facing(45, DirectionMode.EIGHT_WAY),
                        facing(225, DirectionMode.EIGHT_WAY), facing(315, DirectionMode.EIGHT_WAY), facing(350, DirectionMode.EIGHT_WAY)));
        // -225 wraps to 135, which is shown with the eight-way name and the wrapped angle.
        assertEquals("NW (135 deg)", facing(-225, DirectionMode.DEGREES));
        // A north-up picture: south down, west left, north up, east right
        assertEquals("v < ^ >",
                String.join(" ", facing(0, DirectionMode.ARROWS), facing(90, DirectionMode.ARROWS),
                        facing(180, DirectionMode.ARROWS), facing(270, DirectionMode.ARROWS)));
    }

    @Test
    void lightConversionAndSpeedTexts() {
        class_1937 world = new class_1937();
        world.blockLight = 3;
        world.skyLight = 12;
        class_2338 pos = class_2338.field_10980;
        // The three flags select the block, sky and combined parts in that order; the combined
        // value here is the larger of 3 and 12.
        assertEquals("Block: 3 Sky: 12 Light: 12", CoordinateFormatter.getLightLevel(world, pos, true, true, true));
        assertEquals("Sky: 12", CoordinateFormatter.getLightLevel(world, pos, false, true, false));
        // With every flag off, the text is empty.
        assertEquals("", CoordinateFormatter.getLightLevel(world, pos, false, false, false));

        // Overworld to Nether divides by 8 (100 gives 12.5 and -200 gives -25); the reverse
        // multiplies by 8.
        assertEquals("-> Nether: 12.5, -25", CoordinateFormatter.convertOverworldToNether(100, -200, config));
        assertEquals("-> Overworld: 800, -1600", CoordinateFormatter.convertNetherToOverworld(100, -200, config));

        class_746 player = new class_746();
        player.velocity = new class_243(0.3, 5, -0.4);
        // Only the horizontal part counts: the length of (0.3, -0.4) is 0.5, shown as 10.0, and
        // the vertical 5 is ignored; String.format keeps the expected decimal mark in the default
        // locale.
        assertEquals(String.format("%.1f b/s", 10.0), CoordinateFormatter.getMovementSpeed(player));
    }

    @Test
    void colourHelpers() {
        // Any alpha already in the colour is replaced; 300 clamps to 255 and -5 to 0.
        assertEquals(0x80123456, ColorUtil.withAlpha(0xFF123456, 128));
        assertEquals(0xFF123456, ColorUtil.withAlpha(0x123456, 300));
        assertEquals(0x00123456, ColorUtil.withAlpha(0x123456, -5));

        // -120 wraps to 240, which is blue, and 660 wraps to 300, which is magenta; with
        // saturation 0 each channel is 0.5 * 255 = 127.5, which rounds to 0x80.
        assertEquals(0xFF0000, ColorUtil.hsvToRgb(0, 1, 1));
        assertEquals(0x00FF00, ColorUtil.hsvToRgb(120, 1, 1));
        assertEquals(0x0000FF, ColorUtil.hsvToRgb(-120, 1, 1));
        assertEquals(0xFF00FF, ColorUtil.hsvToRgb(660, 1, 1));
        assertEquals(0x808080, ColorUtil.hsvToRgb(200, 0, 0.5f));

        assertEquals(0xFF0000, ColorUtil.lerp(0xFF0000, 0x0000FF, 0));
        // Halfway, each channel is 127.5, which rounds to 0x80; t = 2 clamps to 1.
        assertEquals(0x800080, ColorUtil.lerp(0xFF0000, 0x0000FF, 0.5f));
        assertEquals(0x0000FF, ColorUtil.lerp(0xFF0000, 0x0000FF, 2));

        // Checks each side of the light bands: 0, then 1 and 7, then 8.
        assertEquals("FF5555 FFFF55 FFFF55 55FF55", String.format("%06X %06X %06X %06X", ColorUtil.getColorForLightLevel(0),
                ColorUtil.getColorForLightLevel(1), ColorUtil.getColorForLightLevel(7), ColorUtil.getColorForLightLevel(8)));
        // Checks each side of the height bands, including 62.9 below 63 and 191 below 192.
        assertEquals("AA55FF 5555FF 55FF55 FFFF55 FFFFFF", String.format("%06X %06X %06X %06X %06X", ColorUtil.getColorForYLevel(-0.5),
                ColorUtil.getColorForYLevel(62.9), ColorUtil.getColorForYLevel(63), ColorUtil.getColorForYLevel(191), ColorUtil.getColorForYLevel(192)));
    }
}
