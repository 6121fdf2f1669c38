/*
 * Client entry point that runs three setup steps in order: ConfigManager.load, then
 * CoordinatesHudRenderer.init, then KeybindHandler.init, logging after each. Loading first means
 * the static config is already set when the two init calls run, though ConfigManager.getConfig
 * would also load it lazily on first use.
 */
package me.wd40;

import me.wd40.config.ConfigManager;
import me.wd40.hud.CoordinatesHudRenderer;
import me.wd40.keybind.KeybindHandler;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@Environment(EnvType.CLIENT)
public class CoordinatesHudClient implements ClientModInitializer {
    public static final Logger LOGGER = LoggerFactory.getLogger("CoordinatesHUD");

    @Override
    public void onInitializeClient() {
        LOGGER.info("Initializing Coordinates HUD...");

        // Load configuration
        ConfigManager.load();
        LOGGER.info("Configuration loaded");

        // Register HUD renderer
        CoordinatesHudRenderer.init();
        LOGGER.info("HUD renderer initialized");

        // Register keybindings
        KeybindHandler.init();
        LOGGER.info("Keybinds registered");

        LOGGER.info("Coordinates HUD initialization complete!");
    }
}
