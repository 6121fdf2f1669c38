/*
 * Checks what starting the mod leaves behind: the config file written with defaults, the key
 * bindings in their order, and the HUD drawing coordinates for a player at 0 0 0.
 */
package me.wd40;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import me.wd40.config.ConfigManager;
import me.wd40.config.ModConfig;

import com.google.gson.JsonParser;

import net.minecraft.class_304;
import net.minecraft.class_746;

import org.junit.jupiter.api.Test;

class StartTest {
    @Test
    void initialisingWritesDefaultsAndRegistersHudAndKeys() throws Exception {
        // Touching TestGame runs its static start-up. No reset happens here, so this is the file
        // written when the mod initialised.
        String written = TestGame.configJson();
        assertTrue(written.contains("\"positionPreset\": \"top_left\""), written);
        // The file holds exactly what a default config exports to
        ModConfig defaults = ModConfig.createDefault();
        ConfigManager.setConfig(defaults);
        // Comparing parsed JSON trees ignores whitespace and the order of object keys.
        assertEquals(JsonParser.parseString(written), JsonParser.parseString(ConfigManager.exportToJson()));

        // List equality also checks that the bindings were registered in exactly this order.
        assertEquals(List.of("coordinateshud.keybind.toggle", "coordinateshud.keybind.openconfig", "coordinateshud.keybind.cycleposition"),
                class_304.ALL.stream().map(class_304::method_1431).toList());

        TestGame.CLIENT.field_1724 = new class_746();
        assertNotNull(TestGame.text(TestGame.frame(), "X: 0 Y: 0 Z: 0"));
    }
}
