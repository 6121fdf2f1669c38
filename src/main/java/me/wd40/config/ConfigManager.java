/*
 * Keeps one static ModConfig in memory and stores it as pretty-printed JSON in coordinateshud.json
 * under the Fabric config directory. load reads, parses and validates the file, and falls back to
 * defaults when the file is missing, empty, unreadable or malformed. getConfig loads lazily on
 * first use, while setConfig, resetToDefaults and importFromJson replace the in-memory object and
 * then call save, which validates again before writing. A shared Gson instance uses EnumAdapter so
 * the six HUD enums are written by name. All state is static, so every getConfig caller receives
 * the same object.
 */
package me.wd40.config;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.io.IOException;
import java.lang.reflect.Type;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.function.Function;

import me.wd40.hud.AnchorPoint;
import me.wd40.hud.CoordinateFormat;
import me.wd40.hud.DirectionMode;
import me.wd40.hud.HudPosition;
import me.wd40.hud.LayoutMode;
import me.wd40.hud.TextAlignment;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.loader.api.FabricLoader;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Manages loading, saving, and accessing the mod configuration.
 * Handles JSON serialization and config file management.
 */
@Environment(EnvType.CLIENT)
public class ConfigManager {

    private static final Logger LOGGER = LoggerFactory.getLogger("CoordinatesHUD");
    private static final String CONFIG_VERSION = "1.0.0";
    /**
     * Resolved once when the class is first loaded; the backup file is written beside it in the
     * same directory.
     */
    private static final Path CONFIG_PATH = FabricLoader.getInstance()
            .getConfigDir()
            .resolve("coordinateshud.json");

    /**
     * Null until load, setConfig, resetToDefaults or a successful importFromJson assigns it;
     * getConfig tests for null to trigger the first load.
     */
    private static ModConfig config;
    /**
     * ModConfig has a no-argument constructor, so Gson starts from its field initializers: keys
     * absent from the file keep their defaults and unknown keys are ignored.
     */
    private static final Gson GSON = new GsonBuilder()
            .setPrettyPrinting()
            .registerTypeAdapter(CoordinateFormat.class, new EnumAdapter<>(CoordinateFormat.class, CoordinateFormat::fromName))
            .registerTypeAdapter(DirectionMode.class, new EnumAdapter<>(DirectionMode.class, DirectionMode::fromName))
            .registerTypeAdapter(HudPosition.class, new EnumAdapter<>(HudPosition.class, HudPosition::fromName))
            .registerTypeAdapter(AnchorPoint.class, new EnumAdapter<>(AnchorPoint.class, AnchorPoint::fromName))
            .registerTypeAdapter(LayoutMode.class, new EnumAdapter<>(LayoutMode.class, LayoutMode::fromName))
            .registerTypeAdapter(TextAlignment.class, new EnumAdapter<>(TextAlignment.class, TextAlignment::fromName))
            .create();

    /**
     * Loads the configuration from disk, or creates a default one if it doesn't exist.
     */
    public static void load() {
        LOGGER.info("Loading Coordinates HUD configuration...");

        try {
            // A missing file yields defaults that are written out at once, so the next start finds
            // a file to read.
            if (Files.exists(CONFIG_PATH)) {
                String json = Files.readString(CONFIG_PATH);
                // Gson returns null for empty input such as an empty file, handled just below;
                // malformed JSON throws instead and reaches the generic catch.
                config = GSON.fromJson(json, ModConfig.class);

                if (config == null) {
                    LOGGER.warn("Config file was empty or invalid, using defaults");
                    // The empty file is left as it is; nothing is written until some later save
                    // call.
                    config = ModConfig.createDefault();
                } else {
                    // Clamps out-of-range numbers and replaces null enums and strings, so a partly
                    // hand-edited file still yields usable values.
                    config.validate();
                    LOGGER.info("Configuration loaded successfully");
                }
            } else {
                LOGGER.info("Config file not found, creating new one with defaults");
                config = ModConfig.createDefault();
                save();
            }
        } catch (IOException e) {
            // Read failures neither back up nor overwrite the file; this catch has to stay before
            // the Exception catch because IOException is a subclass of Exception.
            LOGGER.error("Failed to load config file, using defaults", e);
            config = ModConfig.createDefault();
        } catch (Exception e) {
            LOGGER.error("Error parsing config file, using defaults", e);
            config = ModConfig.createDefault();
            // Copies the unparseable file to coordinateshud.json.backup, replacing any earlier
            // backup; the original is not rewritten here, so the next load fails the same way
            // until the file is fixed or a save overwrites it.
            backupConfig();
        }
    }

    /**
     * Saves the current configuration to disk.
     */
    public static void save() {
        // Requires config to be non-null; only IOException is caught and logged, so callers get no
        // result telling them whether the write succeeded.
        try {
            // Ensure config directory exists
            Files.createDirectories(CONFIG_PATH.getParent());

            // Validate before saving
            config.validate();

            // Write to file
            String json = GSON.toJson(config);
            // writeString creates or truncates the file, so the new JSON replaces the previous
            // contents entirely.
            Files.writeString(CONFIG_PATH, json);

            LOGGER.info("Configuration saved successfully");
        } catch (IOException e) {
            LOGGER.error("Failed to save config file", e);
        }
    }

    /**
     * Gets the current configuration.
     * If config hasn't been loaded yet, loads it first.
     */
    public static ModConfig getConfig() {
        // Every handled path through load assigns a config, so this returns a non-null object
        // after the first call.
        if (config == null) {
            load();
        }
        return config;
    }

    /**
     * Sets the configuration and saves it.
     */
    public static void setConfig(ModConfig newConfig) {
        // The caller's object itself becomes the shared config and is clamped in place; no copy is
        // made, so later changes the caller makes to it alter the live settings.
        config = newConfig;
        config.validate();
        save();
    }

    /**
     * Resets the configuration to defaults and saves.
     */
    public static void resetToDefaults() {
        LOGGER.info("Resetting configuration to defaults");
        // A new object replaces the old one, so code still holding the earlier getConfig result
        // keeps the old values.
        config = ModConfig.createDefault();
        save();
    }

    /**
     * Creates a backup of the config file.
     */
    private static void backupConfig() {
        try {
            if (Files.exists(CONFIG_PATH)) {
                Path backupPath = CONFIG_PATH.getParent().resolve("coordinateshud.json.backup");
                Files.copy(CONFIG_PATH, backupPath, StandardCopyOption.REPLACE_EXISTING);
                LOGGER.info("Config backed up to: " + backupPath);
            }
        } catch (IOException e) {
            LOGGER.error("Failed to backup config file", e);
        }
    }

    /**
     * Exports the configuration to a JSON string.
     */
    public static String exportToJson() {
        // Serializes the in-memory object as it is now, including field changes made by callers
        // that have not been saved yet.
        return GSON.toJson(config);
    }

    /**
     * Imports a configuration from a JSON string.
     */
    public static boolean importFromJson(String json) {
        try {
            // Parsed into a separate object and validated before it replaces the live config, so a
            // parse error or a null result from empty input leaves both the current config and the
            // file unchanged.
            ModConfig imported = GSON.fromJson(json, ModConfig.class);
            if (imported == null) {
                return false;
            }
            imported.validate();
            config = imported;
            save();
            LOGGER.info("Configuration imported successfully");
            return true;
        } catch (Exception e) {
            LOGGER.error("Failed to import configuration", e);
            return false;
        }
    }

    /**
     * Generic adapter for enum serialization/deserialization.
     */
    @Environment(EnvType.CLIENT)
    private static class EnumAdapter<T> implements JsonSerializer<T>, JsonDeserializer<T> {
        /**
         * The enum's class, used only by serialize to look up getName reflectively.
         */
        private final Class<T> enumClass;
        /**
         * Maps a stored name back to a constant; each registration passes that enum's own
         * fromName.
         */
        private final Function<String, T> fromName;

        public EnumAdapter(Class<T> enumClass, Function<String, T> fromName) {
            this.enumClass = enumClass;
            this.fromName = fromName;
        }

        @Override
        public JsonElement serialize(T src, Type typeOfSrc, JsonSerializationContext context) {
            // Looks up a public no-argument getName on the enum class by reflection; if it is
            // absent, throws, or returns something other than a String, the catch writes the
            // constant's toString in lower case instead, e.g. TOP_LEFT as "top_left".
            try {
                // Try to get the getName() method
                String name = (String) enumClass.getMethod("getName").invoke(src);
                return new JsonPrimitive(name);
            } catch (Exception e) {
                // Fallback to the lowercased toString()
                return new JsonPrimitive(src.toString().toLowerCase());
            }
        }

        @Override
        public T deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
            // Whatever fromName returns is stored unchanged; a null result is later reset to the
            // field's default by ModConfig.validate. A JSON object in an enum field makes
            // getAsString throw, which load reports as a parse error.
            return fromName.apply(json.getAsString());
        }
    }
}
