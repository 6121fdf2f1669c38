package me.wd40;

import static me.wd40.TestGame.CLIENT;
import static me.wd40.TestGame.configJson;
import static me.wd40.TestGame.frame;
import static me.wd40.TestGame.text;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import com.terraformersmc.modmenu.api.ModMenuApi;

import me.wd40.hud.EditModeScreen;
import me.wd40.hud.HudPosition;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_332.Draw;
import net.minecraft.class_437;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** The config screen as Mod Menu opens it, and the edit mode screen its Position tab leads to. */
class ConfigScreenTest {
    private static final int SAVE_X = 260;
    private static final int CANCEL_X = 160;
    private static final int BUTTONS_Y = 225;

    @BeforeEach
    void setUp() throws Exception {
        TestGame.reset();
        List<ModMenuApi> entrypoints = FabricLoader.getInstance().getEntrypoints("modmenu", ModMenuApi.class);
        CLIENT.method_1507(entrypoints.get(0).getModConfigScreenFactory().create(null));
        frame();
    }

    private static class_437 screen() {
        return CLIENT.field_1755;
    }

    /** A click on row N of the selected tab (rows are 24 pixels apart from y = 40). */
    private static void clickRow(int row) {
        screen().method_25402(20, 45 + 24 * row, 0);
    }

    private static void type(String text) {
        text.chars().forEach(c -> screen().method_25400((char) c, 0));
    }

    @Test
    void savedEntriesReachTheConfigFileAndTheHud() throws Exception {
        assertEquals("Coordinates HUD Settings", screen().method_25440().getString());
        clickRow(10); // Show Biome
        clickRow(5); // Decimal Places
        type("2");
        clickRow(12); // Direction Mode: OFF, FOUR_WAY, EIGHT_WAY
        clickRow(12);
        screen().method_25402(SAVE_X, BUTTONS_Y, 0);

        assertNull(screen());
        String json = configJson();
        assertTrue(json.contains("\"showBiome\": true") && json.contains("\"decimalPlaces\": 2")
                && json.contains("\"directionMode\": \"eight_way\""), json);
        CLIENT.field_1724.x = 1.25;
        CLIENT.field_1724.yaw = 45;
        List<Draw> hud = frame();
        assertEquals("X: 1.25 Y: 0 Z: 0", text(hud, "X: ").text());
        assertNotNull(text(hud, "Biome: Plains"));
        assertNotNull(text(hud, "Facing: SW"));
    }

    @Test
    void anErrorBlocksSaveAndResetOrCancelLeaveTheFileAsItWas() throws Exception {
        String before = configJson();
        clickRow(5);
        type("7");
        assertNotNull(text(frame(), "Must be between 0 and 3"));
        screen().method_25402(SAVE_X, BUTTONS_Y, 0);
        assertNotNull(screen());

        // Reset takes the error away with the value
        screen().method_25402(390, 45 + 24 * 5, 0);
        assertNull(text(frame(), "Must be between"));

        screen().method_25402(70, 25, 0); // Position tab
        clickRow(6); // HUD Scale, 0.5 to 3.0
        type("9");
        assertNotNull(text(frame(), "Must be between 0.5 and 3.0"));
        screen().method_25404(259, 0, 0);
        type("x");
        assertNotNull(text(frame(), "Invalid value"));
        screen().method_25402(SAVE_X, BUTTONS_Y, 0);
        assertNotNull(screen());

        clickRow(4); // Position Preset moves on, then Cancel drops it
        screen().method_25402(CANCEL_X, BUTTONS_Y, 0);
        assertNull(screen());
        assertEquals(before, configJson());
    }

    @Test
    void editModeDragSnapsClampsAndSavesACustomPosition() throws Exception {
        screen().method_25402(70, 25, 0); // Position tab
        frame();
        screen().method_25402(200, 69, 0); // >>> ENTER EDIT MODE <<<, row 1
        assertTrue(screen() instanceof EditModeScreen);
        frame();

        // The box is at 5,5: from 50,30 to 173,87 moves it by 123,57 to 128,62, snapped to 130,60
        screen().method_25402(50, 30, 0);
        screen().method_25403(173, 87, 0, 123, 57);
        assertEquals(130, TestGame.config().absoluteX);
        assertEquals(60, TestGame.config().absoluteY);
        // Dragged past the right and bottom edges, the 154 x 50 box stays on the screen
        screen().method_25403(900, 900, 0, 727, 813);
        assertEquals(427 - 154, TestGame.config().absoluteX);
        assertEquals(240 - 50, TestGame.config().absoluteY);
        screen().method_25403(173, 87, 0, -727, -813);
        screen().method_25406(173, 87, 0);
        String json = configJson();
        assertTrue(json.contains("\"positionPreset\": \"custom\"") && json.contains("\"absoluteX\": 130")
                && json.contains("\"absoluteY\": 60"), json);

        // Grid Snap off: the next drag lands where the mouse puts it; Escape closes and saves
        screen().method_25402(20, 195, 0);
        assertNotNull(text(frame(), "Grid Snap: OFF"));
        screen().method_25402(140, 70, 0);
        screen().method_25403(143, 72, 0, 3, 2);
        screen().method_25404(256, 0, 0);
        assertNull(screen());
        assertTrue(configJson().contains("\"absoluteX\": 133"));
        assertEquals(HudPosition.CUSTOM, TestGame.config().positionPreset);
        assertEquals(133, text(frame(), "X: ").x1());
    }
}
