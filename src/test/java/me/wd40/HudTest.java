/*
 * Runs the whole HUD through TestGame, whose frame returns the Draw records of one frame, with the
 * player at 100.5, 64, -200.25. Changes made through config() or to the player take effect on the
 * next frame. Lines are found with TestGame.text, which returns null when no line matches, and the
 * tests check their text, position, colour and formats. The tests cover hiding rules, optional
 * lines, box placement, colour modes, update timing and rounded corners.
 */
package me.wd40;

import static me.wd40.TestGame.config;
import static me.wd40.TestGame.frame;
import static me.wd40.TestGame.text;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import me.wd40.config.ModConfig;
import me.wd40.hud.AnchorPoint;
import me.wd40.hud.DirectionMode;
import me.wd40.hud.HudPosition;
import me.wd40.hud.TextAlignment;

import net.minecraft.class_124;
import net.minecraft.class_1937;
import net.minecraft.class_2561;
import net.minecraft.class_332.Draw;
import net.minecraft.class_437;
import net.minecraft.class_746;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class HudTest {
    /**
     * The player that reset returns, positioned afresh before each test.
     */
    private class_746 player;

    @BeforeEach
    void setUp() throws Exception {
        player = TestGame.reset();
        player.x = 100.5;
        player.y = 64;
        player.z = -200.25;
    }

    private static List<Draw> texts(List<Draw> draws) {
        // Keeps only draws that carry text; background fills have null text.
        return draws.stream().filter(d -> d.text() != null).toList();
    }

    @Test
    void frameDrawsCoordinateAndDimensionLinesAtTopLeftOverTheBackground() {
        List<Draw> draws = frame();
        assertEquals(new Draw(null, 1, 1, 153, 27, 0x80000000, false), draws.get(0));
        // -200.25 shows as -200.2 with one decimal, and the dimension line is yellow.
        assertEquals(new Draw("X: 100.5 Y: 64 Z: -200.2", 5, 5, 5, 5, 0xFFFFFFFF, false), text(draws, "X: "));
        assertEquals(new Draw("Dim: Overworld", 5, 14, 5, 14, 0xFFFFFF55, false), text(draws, "Dim: "));
    }

    @Test
    void f3SpectatorAndHiddenDimensionsHideTheHud() {
        // The HUD is hidden while F3 is shown, until hideWithF3 is turned off.
        TestGame.CLIENT.method_53526().shown = true;
        assertTrue(frame().isEmpty());
        config().hideWithF3 = false;
        assertTrue(!frame().isEmpty());

        // Spectator mode alone does not hide the HUD; hideInSpectator must also be on.
        player.spectator = true;
        assertTrue(!frame().isEmpty());
        config().hideInSpectator = true;
        assertTrue(frame().isEmpty());
        player.spectator = false;

        // Entries are trimmed and matched as substrings of the dimension id
        config().hideInDimensions = true;
        // The blank entry hides nothing, since the HUD still shows in the Overworld.
        config().hiddenDimensions = " , nether";
        assertTrue(!frame().isEmpty());
        player.world.dimension = class_1937.field_25180;
        assertTrue(frame().isEmpty());
    }

    @Test
    void infoLinesFollowTheirFlagsAndMaxLinesCutsThem() {
        ModConfig config = config();
        config.showBiome = true;
        config.directionMode = DirectionMode.FOUR_WAY;
        config.showBlockLight = true;
        config.showMovementSpeed = true;
        config.showNetherConversion = true;
        player.world.biome = "minecraft:dark_forest";
        // Both light levels are 0, so the combined level is 0.
        player.world.blockLight = 0;
        player.world.skyLight = 0;
        List<Draw> draws = frame();
        assertEquals("Biome: Dark Forest", text(draws, "Biome: ").text());
        assertEquals("Facing: South", text(draws, "Facing: ").text());
        // Colour coded by the combined light: 0 is red
        assertEquals(0xFFFF5555, text(draws, "Block: 0").color());
        assertEquals("Speed: 0.0 b/s", text(draws, "Speed: ").text());
        // 100.5 / 8 = 12.5625 shows as 12.6, and -200.25 / 8 = -25.03 shows as -25.
        assertEquals("-> Nether: 12.6, -25", text(draws, "-> Nether").text());

        config.colorCodeLightLevels = false;
        assertEquals(0xFFFFFFFF, text(frame(), "Block: 0").color());

        // No conversion line outside the Overworld and the Nether
        player.world.dimension = class_1937.field_25181;
        assertNull(text(frame(), "->"));
        player.world.dimension = class_1937.field_25180;
        // In the Nether the scaling goes the other way: 100.5 * 8 = 804 and -200.25 * 8 = -1602.
        assertEquals("-> Overworld: 804, -1602", text(frame(), "->").text());

        config.maxLinesDisplayed = 2;
        // distinct collapses repeated draws of the same text, leaving the two lines kept by the
        // limit.
        List<String> shown = texts(frame()).stream().map(Draw::text).distinct().toList();
        assertEquals(List.of("X: 100.5 Y: 64 Z: -200.2", "Dim: Nether"), shown);
    }

    @Test
    void presetAnchorAndAlignmentPlaceTheBox() {
        config().positionPreset = HudPosition.BOTTOM_RIGHT;
        config().anchor = AnchorPoint.BOTTOM_RIGHT;
        config().textAlignment = TextAlignment.RIGHT;
        List<Draw> draws = frame();
        // Base point 422,235, moved left by the width (144) and both paddings, up by the height (18) and both
        assertEquals(new Draw(null, 266, 205, 418, 231, 0x80000000, false), draws.get(0));
        assertEquals(270, text(draws, "X: ").x1());
        // With right alignment, the 84-pixel dimension line ends at the right edge of the
        // 144-pixel text block: 270 + 144 - 84 = 330.
        assertEquals(270 + 144 - 84, text(draws, "Dim: ").x1());
        // After the frame, absoluteX holds the preset's base point.
        assertEquals(422, config().absoluteX);

        config().anchor = AnchorPoint.CENTER;
        config().textAlignment = TextAlignment.CENTER;
        draws = frame();
        // The center anchor puts the middle of the 144 x 18 text block on the base point, and
        // centred text moves the 84-pixel line in by (144 - 84) / 2 = 30.
        assertEquals(422 - 72, text(draws, "X: ").x1());
        assertEquals(422 - 72 + 30, text(draws, "Dim: ").x1());
        assertEquals(235 - 9, text(draws, "X: ").y1());
    }

    @Test
    void gradientRainbowAndDynamicColours() {
        config().gradientMode = true;
        List<Draw> draws = frame();
        // The gradient runs from red on the first line to blue on the last.
        assertEquals(0xFFFF0000, text(draws, "X: ").color());
        assertEquals(0xFF0000FF, text(draws, "Dim: ").color());

        config().gradientMode = false;
        config().dynamicColors = true;
        // Dynamic colours use the height bands, with alpha added: y 64 is green and -10 is purple.
        assertEquals(0xFF55FF55, text(frame(), "X: ").color());
        player.y = -10;
        assertEquals(0xFFAA55FF, text(frame(), "X: ").color());

        // Rainbow is turned on while dynamic colours are still on; it changes the colour from
        // frame to frame and gives each line a different colour.
        config().rainbowMode = true;
        Draw first = text(frame(), "X: ");
        Draw next = text(frame(), "X: ");
        assertNotEquals(first.color(), next.color());
        assertNotEquals(next.color(), text(frame(), "Dim: ").color());

        config().boldText = true;
        config().italicText = true;
        // Bold and italic show up as formats on the line in that order.
        assertEquals(List.of(class_124.field_1067, class_124.field_1056), text(frame(), "X: ").formats());
    }

    @Test
    void updateFrequencyOnlyOnChangeAndMenusKeepTheLastLinesOnScreen() {
        // This first frame sets the shown lines at x 100.5 before updateFrequency changes.
        frame();
        config().updateFrequency = 3;
        List<String> shown = new ArrayList<>();
        for (int i = 1; i <= 6; i++) {
            player.x = i;
            shown.add(text(frame(), "X: ").text());
        }
        String old = "X: 100.5 Y: 64 Z: -200.2", three = "X: 3 Y: 64 Z: -200.2", six = "X: 6 Y: 64 Z: -200.2";
        // At frequency 3 the lines are rebuilt only on the 3rd and 6th of the six frames, so x 1,
        // 2, 4 and 5 never show.
        assertEquals(List.of(old, old, three, three, three, six), shown);

        config().updateFrequency = 1;
        // With updates only on change, the new x 7 shows at once and the next frame shows the same
        // text.
        config().updateOnlyOnChange = true;
        player.x = 7;
        assertEquals("X: 7 Y: 64 Z: -200.2", text(frame(), "X: ").text());
        assertEquals("X: 7 Y: 64 Z: -200.2", text(frame(), "X: ").text());

        // skipUpdatesInMenu is on by default and hideInGui off
        TestGame.CLIENT.field_1755 = new class_437(class_2561.method_43470("Chat")) { };
        // With a screen open, updates are skipped but the last lines are still drawn, so x 8 does
        // not show.
        player.x = 8;
        assertEquals("X: 7 Y: 64 Z: -200.2", text(frame(), "X: ").text());
    }

    @Test
    void cornerRadiusCutsTheBackgroundCorners() {
        // A radius of 4 leaves the corner pixels of the plain box uncovered, while points 4 pixels
        // along each edge are covered.
        config().cornerRadius = 4;
        List<Draw> fills = frame().stream().filter(d -> d.text() == null).toList();
        // The plain box would be 1,1 to 153,27; its corner pixels stay uncovered
        for (int[] corner : new int[][] {{1, 1}, {152, 1}, {1, 26}, {152, 26}}) {
            assertTrue(fills.stream().noneMatch(f -> covers(f, corner[0], corner[1])), corner[0] + "," + corner[1]);
        }
        for (int[] inside : new int[][] {{5, 1}, {1, 5}, {148, 26}, {152, 22}, {70, 14}}) {
            assertTrue(fills.stream().anyMatch(f -> covers(f, inside[0], inside[1])), inside[0] + "," + inside[1]);
        }
    }

    private static boolean covers(Draw fill, int x, int y) {
        // The right and bottom edges are exclusive, so 152 and 26 are the last pixels of a fill
        // from 1,1 to 153,27.
        return x >= fill.x1() && x < fill.x2() && y >= fill.y1() && y < fill.y2();
    }
}
