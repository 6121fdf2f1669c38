package me.wd40.keybind;

import me.wd40.config.ConfigManager;
import me.wd40.config.ModConfig;
import me.wd40.config.ModMenuIntegration;
import me.wd40.hud.CoordinatesHudRenderer;
import me.wd40.hud.HudPosition;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_3675;

/**
 * Handle key bindings for the mod
 */
@Environment(EnvType.CLIENT)
public class KeybindHandler {
    /**
     * These three fields stay null until init() runs, so the getters below return null before
     * then.
     */
    private static class_304 toggleVisibility;
    private static class_304 openConfig;
    private static class_304 cyclePosition;
    
    /**
     * Initialize keybinds
     */
    public static void init() {
        // Register keybinds
        toggleVisibility = KeyBindingHelper.registerKeyBinding(new class_304(
                "coordinateshud.keybind.toggle",
                class_3675.class_307.field_1668,
                -1, // Unbound by default
                "coordinateshud.category"
        ));
        
        openConfig = KeyBindingHelper.registerKeyBinding(new class_304(
                "coordinateshud.keybind.openconfig",
                class_3675.class_307.field_1668,
                -1, // Unbound by default
                "coordinateshud.category"
        ));
        
        cyclePosition = KeyBindingHelper.registerKeyBinding(new class_304(
                "coordinateshud.keybind.cycleposition",
                class_3675.class_307.field_1668,
                -1, // Unbound by default
                "coordinateshud.category"
        ));
        
        // Register tick event to check keybinds
        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            // Nothing is read or changed while field_1724 is null, so even a toggle press is
            // ignored in that state.
            if (client.field_1724 == null) {
                return;
            }
            
            ModConfig config = ConfigManager.getConfig();
            
            // Toggle visibility
            if (config.holdToShow) {
                // Hold to show mode; the config is not saved here
                boolean isHeld = toggleVisibility.method_1434();
                // Visibility follows the key every tick, so releasing it hides the HUD again on
                // the next tick.
                config.isVisible = isHeld;
            } else {
                // Toggle mode
                if (toggleVisibility.method_1436()) {
                    config.isVisible = !config.isVisible;
                    // Each toggle is written out immediately, unlike hold mode.
                    ConfigManager.save();
                    
                    // Start fade animation
                    CoordinatesHudRenderer.startFade();
                }
            }
            
            // Open config
            if (openConfig.method_1436()) {
                class_310 mc = class_310.method_1551();
                // mc.field_1755 is read when the callback runs, not at the moment the key is
                // detected.
                mc.method_63588(() -> mc.method_1507(ModMenuIntegration.createConfigScreen(mc.field_1755)));
            }
            
            // Cycle position presets
            if (cyclePosition.method_1436()) {
                cyclePositionPreset(config);
                // The new preset is applied inside cyclePositionPreset, so saving here stores it.
                ConfigManager.save();
            }
        });
    }
    
    /**
     * Cycle through position presets
     */
    private static void cyclePositionPreset(ModConfig config) {
        HudPosition[] positions = HudPosition.values();
        // If the current preset is not found, the index stays 0 and the next preset chosen is
        // index 1.
        int currentIndex = 0;
        
        // Find current preset
        for (int i = 0; i < positions.length; i++) {
            if (positions[i] == config.positionPreset) {
                currentIndex = i;
                break;
            }
        }
        
        // Move to next preset, never landing on the last one (CUSTOM, which applyToConfig leaves
        // unapplied)
        currentIndex = (currentIndex + 1) % positions.length % (positions.length - 1);
        
        // Example with 5 presets: the index cycles 0, 1, 2, 3, 0, and a current preset at index 4
        // moves to (4 + 1) % 5 % 4 = 0.
        HudPosition newPosition = positions[currentIndex];
        // The preset writes itself through applyToConfig; the config argument is only read here.
        newPosition.applyToConfig();
    }
    
    /**
     * Get toggle visibility keybind
     */
    public static class_304 getToggleVisibilityKeybind() {
        return toggleVisibility;
    }
    
    /**
     * Get open config keybind
     */
    public static class_304 getOpenConfigKeybind() {
        return openConfig;
    }
    
    /**
     * Get cycle position keybind
     */
    public static class_304 getCyclePositionKeybind() {
        return cyclePosition;
    }
}
