/*
 * Tests the three key bindings by driving the mod through TestGame. Each test starts from a reset
 * state. A press is only taken on the next frame, so most checks run a frame() first. Frames also
 * step the fade animation, and the config file on disk is read back to check what was saved.
 */
package me.wd40;

import static me.wd40.TestGame.config;
import static me.wd40.TestGame.configJson;
import static me.wd40.TestGame.frame;
import static me.wd40.TestGame.press;
import static me.wd40.TestGame.text;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import me.wd40.hud.HudPosition;

import net.minecraft.class_332.Draw;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class KeysTest {
    @BeforeEach
    void setUp() throws Exception {
        // Gives each test a fresh default config, so changes made by one test, such as holdToShow,
        // do not leak into the next.
        TestGame.reset();
    }

    private static int textAlpha() {
        // The top 8 bits of the ARGB colour are the alpha. The unsigned shift keeps it in 0..255:
        // 0xFF000000 >>> 24 gives 255, where >> would give -1.
        return text(frame(), "X: ").color() >>> 24;
    }

    @Test
    void toggleHidesAndShowsAndHoldToShowFollowsTheKey() throws Exception {
        // With fading off, a single toggle hides or shows the HUD at once.
        config().smoothTransitions = false;
        press("toggle");
        assertTrue(frame().isEmpty());
        assertTrue(configJson().contains("\"isVisible\": false"));
        press("toggle");
        assertEquals(255, textAlpha());
        assertTrue(configJson().contains("\"isVisible\": true"));

        // From here on, visibility follows whether the key is held rather than the saved toggle
        // state.
        config().holdToShow = true;
        TestGame.key("toggle").setPressed(true);
        assertEquals(255, textAlpha());
        TestGame.key("toggle").setPressed(false);
        assertTrue(frame().isEmpty());
    }

    @Test
    void smoothToggleFadesOutThenStopsAndFadesBackInFromZero() {
        press("toggle");
        List<Integer> alphas = new ArrayList<>();
        // Capping the loop at 100 frames makes a fade that never ends fail the test instead of
        // hanging it.
        for (int i = 0; i < 100; i++) {
            List<Draw> drawn = frame();
            if (drawn.isEmpty()) break;
            alphas.add(text(drawn, "X: ").color() >>> 24);
        }
        // The fade-out must take more than 10 and fewer than 60 frames, each one dimmer than the
        // last.
        assertTrue(alphas.size() > 10 && alphas.size() < 60, alphas.toString());
        for (int i = 1; i < alphas.size(); i++) {
            assertTrue(alphas.get(i) < alphas.get(i - 1), alphas.toString());
        }
        assertTrue(frame().isEmpty());

        press("toggle");
        // Showing again starts the fade from 0 rather than from the alpha reached before.
        int first = textAlpha();
        assertTrue(first > 0 && first < 20, "fades in from 0: " + first);
        assertTrue(textAlpha() > first);
        for (int i = 0; i < 60; i++) frame();
        assertEquals(255, textAlpha());
    }

    @Test
    void cyclePositionSavesTheNextPresetWrapsAndSkipsCustom() throws Exception {
        press("cycleposition");
        // The frame is needed because the press is only taken on the next frame's tick.
        frame();
        assertEquals(HudPosition.TOP_CENTER, config().positionPreset);
        assertTrue(configJson().contains("\"positionPreset\": \"top_center\""));

        // From BOTTOM_RIGHT the cycle wraps around to TOP_LEFT.
        config().positionPreset = HudPosition.BOTTOM_RIGHT;
        press("cycleposition");
        frame();
        assertEquals(HudPosition.TOP_LEFT, config().positionPreset);

        // CUSTOM is never a cycle target, and cycling from it also goes to TOP_LEFT.
        config().positionPreset = HudPosition.CUSTOM;
        press("cycleposition");
        frame();
        assertEquals(HudPosition.TOP_LEFT, config().positionPreset);
    }

    @Test
    void openConfigOpensTheScreenOnTheNextFrame() {
        press("openconfig");
        // The frame that takes the key leaves no screen open; the screen appears one frame later.
        frame();
        assertNull(TestGame.CLIENT.field_1755);
        frame();
        assertEquals("Coordinates HUD Settings", TestGame.CLIENT.field_1755.method_25440().getString());
    }
}
