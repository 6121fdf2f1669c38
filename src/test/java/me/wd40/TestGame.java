package me.wd40;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import me.wd40.config.ConfigManager;
import me.wd40.config.ModConfig;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_746;

/**
 * Starts the mod as the example does, once a JVM (Surefire forks one a test class): the game
 * folder in a temporary folder, the `client` entrypoint of fabric.mod.json created by name.
 */
public final class TestGame {
    public static final class_310 CLIENT = class_310.method_1551();
    public static final Path CONFIG_DIR;

    static {
        try {
            Path gameDir = Files.createTempDirectory("coordinateshud-game");
            FabricLoader.getInstance().setGameDir(gameDir);
            CONFIG_DIR = gameDir.resolve("config");
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        for (ClientModInitializer mod : FabricLoader.getInstance().getEntrypoints("client", ClientModInitializer.class)) {
            mod.onInitializeClient();
        }
    }

    private TestGame() {
    }

    public static Path configFile() {
        return CONFIG_DIR.resolve("coordinateshud.json");
    }

    public static String configJson() throws IOException {
        return Files.readString(configFile());
    }

    /** A new default config file, no screen or F3, the default window and a player at 0 0 0. */
    public static class_746 reset() throws IOException {
        Files.deleteIfExists(configFile());
        ConfigManager.load();
        CLIENT.field_1755 = null;
        CLIENT.method_53526().shown = false;
        CLIENT.method_22683().scaledWidth = 427;
        CLIENT.method_22683().scaledHeight = 240;
        CLIENT.field_1724 = new class_746();
        return CLIENT.field_1724;
    }

    public static ModConfig config() {
        return ConfigManager.getConfig();
    }

    public static List<class_332.Draw> frame() {
        return CLIENT.runFrame().draws;
    }

    /** The last text drawn that starts with the prefix (the main text comes after its shadow), or null. */
    public static class_332.Draw text(List<class_332.Draw> draws, String prefix) {
        class_332.Draw found = null;
        for (class_332.Draw draw : draws) {
            if (draw.text() != null && draw.text().startsWith(prefix)) found = draw;
        }
        return found;
    }

    public static class_304 key(String name) {
        return class_304.ALL.stream().filter(k -> k.method_1431().equals("coordinateshud.keybind." + name)).findFirst().orElseThrow();
    }

    /** One press and release, taken on the next frame's tick. */
    public static void press(String name) {
        key(name).setPressed(true);
        key(name).setPressed(false);
    }
}
