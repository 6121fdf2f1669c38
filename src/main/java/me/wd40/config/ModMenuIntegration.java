/*
 * Builds the mod's settings screen with the Cloth Config builder and offers it to Mod Menu.
 * createConfigScreen copies the live ModConfig from ConfigManager into a separate working
 * instance. It then hands that copy to five helper methods, and each helper fills one category
 * with entries. Every entry takes its starting value from the working copy and writes back into it
 * through a save consumer. The live config is replaced only when the builder's saving runnable
 * passes the copy to ConfigManager.setConfig, so closing the screen without saving leaves the
 * active settings as they were.
 */
package me.wd40.config;

import com.terraformersmc.modmenu.api.ConfigScreenFactory;
import com.terraformersmc.modmenu.api.ModMenuApi;

import me.shedaniel.clothconfig2.api.ConfigBuilder;
import me.shedaniel.clothconfig2.api.ConfigCategory;
import me.shedaniel.clothconfig2.api.ConfigEntryBuilder;
import me.wd40.hud.AnchorPoint;
import me.wd40.hud.CoordinateFormat;
import me.wd40.hud.DirectionMode;
import me.wd40.hud.HudPosition;
import me.wd40.hud.LayoutMode;
import me.wd40.hud.TextAlignment;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_124;
import net.minecraft.class_2561;
import net.minecraft.class_437;

/**
 * Registers with Mod Menu as the provider of the config screen. The client-only annotation limits
 * it to the client environment.
 */
@Environment(EnvType.CLIENT)
public class ModMenuIntegration implements ModMenuApi {
    
    /**
     * Returns a method reference rather than a finished screen. Each time Mod Menu invokes the
     * factory, it gets a new screen with a new working copy, built on top of the parent it
     * supplies.
     */
    @Override
    public ConfigScreenFactory<?> getModConfigScreenFactory() {
        return ModMenuIntegration::createConfigScreen;
    }
    
    /**
     * Shared entry point for Mod Menu and any direct caller. The parent is the screen shown again
     * when this one closes. It builds the five categories in a fixed sequence and returns the
     * result of the builder.
     */
    public static class_437 createConfigScreen(class_437 parent) {
        // The current config is read once, at build time. Changes made to it after the screen
        // opens are not shown here.
        ModConfig config = ConfigManager.getConfig();
        // Edits go into this separate instance instead of the live config, so an abandoned screen
        // changes nothing.
        ModConfig workingConfig = new ModConfig();
        // The copy must be made before any helper runs, because every entry captures its initial
        // value from workingConfig when the entry is built.
        workingConfig.copyFrom(config);
        
        // The saving runnable swaps in workingConfig as a whole. Cloth Config runs the entries'
        // save consumers as part of saving, and those consumers are what fill workingConfig with
        // the edited values.
        ConfigBuilder builder = ConfigBuilder.create()
            .setParentScreen(parent)
            .setTitle(class_2561.method_43471("coordinateshud.config.title"))
            .setSavingRunnable(() -> ConfigManager.setConfig(workingConfig));
        
        // A single entry builder serves every category. It only creates entries, and each helper
        // adds them to the category it is given.
        ConfigEntryBuilder entryBuilder = builder.entryBuilder();
        
        // DISPLAY SETTINGS
        ConfigCategory display = builder.getOrCreateCategory(
            class_2561.method_43471("coordinateshud.config.display"));
        
        // All five helpers receive the same workingConfig, so every tab edits one shared object.
        createDisplaySettings(display, entryBuilder, workingConfig);
        
        // POSITION & LAYOUT
        ConfigCategory position = builder.getOrCreateCategory(
            class_2561.method_43471("coordinateshud.config.position"));
        
        createPositionSettings(position, entryBuilder, workingConfig);
        
        // COLORS & EFFECTS
        ConfigCategory colors = builder.getOrCreateCategory(
            class_2561.method_43471("coordinateshud.config.colors"));
        
        createColorSettings(colors, entryBuilder, workingConfig);
        
        // VISIBILITY
        ConfigCategory visibility = builder.getOrCreateCategory(
            class_2561.method_43471("coordinateshud.config.visibility"));
        
        createVisibilitySettings(visibility, entryBuilder, workingConfig);
        
        // ADVANCED
        ConfigCategory advanced = builder.getOrCreateCategory(
            class_2561.method_43471("coordinateshud.config.advanced"));
        
        createAdvancedSettings(advanced, entryBuilder, workingConfig);
        
        // The finished screen is returned to the caller. Nothing is saved until the user confirms
        // inside it.
        return builder.build();
    }
    
    /**
     * Fills the display category, which controls which axes and extra readouts appear and how
     * numbers are shown. The text description entries act as section headings and hold no value.
     * Each setDefaultValue gives the value restored by that entry's reset control, not the value
     * read from config.
     */
    private static void createDisplaySettings(ConfigCategory category, ConfigEntryBuilder builder, ModConfig config) {
        // Coordinates Section
        category.addEntry(builder.startTextDescription(class_2561.method_43471("coordinateshud.config.display.coordinates.title"))
            .build());
        
        // The three axis toggles are saved independently. Nothing on this screen requires at least
        // one of them to stay on.
        category.addEntry(builder.startBooleanToggle(class_2561.method_43471("coordinateshud.config.display.showX"), config.showX)
            .setDefaultValue(true)
            .setTooltip(class_2561.method_43471("coordinateshud.config.display.showX.tooltip"))
            .setSaveConsumer(newValue -> config.showX = newValue)
            .build());
        
        // Like showX, this toggle defaults to true and saves directly into its own field.
        category.addEntry(builder.startBooleanToggle(class_2561.method_43471("coordinateshud.config.display.showY"), config.showY)
            .setDefaultValue(true)
            .setTooltip(class_2561.method_43471("coordinateshud.config.display.showY.tooltip"))
            .setSaveConsumer(newValue -> config.showY = newValue)
            .build());
        
        // This is the last axis toggle. With defaults, all three axes are enabled.
        category.addEntry(builder.startBooleanToggle(class_2561.method_43471("coordinateshud.config.display.showZ"), config.showZ)
            .setDefaultValue(true)
            .setTooltip(class_2561.method_43471("coordinateshud.config.display.showZ.tooltip"))
            .setSaveConsumer(newValue -> config.showZ = newValue)
            .build());
        
        // The enum selector offers every constant of CoordinateFormat. LABELED is what a reset
        // restores.
        category.addEntry(builder.startEnumSelector(class_2561.method_43471("coordinateshud.config.display.formatStyle"), 
            CoordinateFormat.class, config.formatStyle)
            .setDefaultValue(CoordinateFormat.LABELED)
            .setTooltip(class_2561.method_43471("coordinateshud.config.display.formatStyle.tooltip"))
            .setSaveConsumer(newValue -> config.formatStyle = newValue)
            .build());
        
        // The slider only allows whole numbers from 0 to 3, so decimalPlaces can be saved as 0, 1,
        // 2 or 3. The default is 1.
        category.addEntry(builder.startIntSlider(class_2561.method_43471("coordinateshud.config.display.decimalPlaces"), 
            config.decimalPlaces, 0, 3)
            .setDefaultValue(1)
            .setTooltip(class_2561.method_43471("coordinateshud.config.display.decimalPlaces.tooltip"))
            .setSaveConsumer(newValue -> config.decimalPlaces = newValue)
            .build());
        
        // This entry has no tooltip, unlike the axis and format entries above it. The separator
        // setting defaults to off.
        category.addEntry(builder.startBooleanToggle(class_2561.method_43471("coordinateshud.config.display.showThousands"), 
            config.showThousandsSeparator)
            .setDefaultValue(false)
            .setSaveConsumer(newValue -> config.showThousandsSeparator = newValue)
            .build());
        
        // The field is free text with no validation on this screen. The default contains the
        // placeholders {x}, {y} and {z}, and any text typed, including an empty string, is saved
        // as it is.
        category.addEntry(builder.startStrField(class_2561.method_43471("coordinateshud.config.display.customFormat"), 
            config.customFormat)
            .setDefaultValue("{x}, {y}, {z}")
            .setTooltip(class_2561.method_43471("coordinateshud.config.display.customFormat.tooltip"))
            .setSaveConsumer(newValue -> config.customFormat = newValue)
            .build());
        
        // Additional Info Section
        category.addEntry(builder.startTextDescription(class_2561.method_43471("coordinateshud.config.display.additional.title"))
            .build());
        
        // The dimension readout is the only additional-info toggle that defaults to on.
        category.addEntry(builder.startBooleanToggle(class_2561.method_43471("coordinateshud.config.display.showDimension"), 
            config.showDimension)
            .setDefaultValue(true)
            .setSaveConsumer(newValue -> config.showDimension = newValue)
            .build());
        
        // The biome readout defaults to off.
        category.addEntry(builder.startBooleanToggle(class_2561.method_43471("coordinateshud.config.display.showBiome"), 
            config.showBiome)
            .setDefaultValue(false)
            .setSaveConsumer(newValue -> config.showBiome = newValue)
            .build());
        
        // shortenBiomeNames is saved whatever showBiome holds. The screen does not disable it when
        // the biome readout is off, and its default is true even though showBiome's default is
        // false.
        category.addEntry(builder.startBooleanToggle(class_2561.method_43471("coordinateshud.config.display.shortenBiome"), 
            config.shortenBiomeNames)
            .setDefaultValue(true)
            .setSaveConsumer(newValue -> config.shortenBiomeNames = newValue)
            .build());
        
        // DirectionMode.OFF is the reset value, so direction output starts disabled with defaults.
        category.addEntry(builder.startEnumSelector(class_2561.method_43471("coordinateshud.config.display.directionMode"), 
            DirectionMode.class, config.directionMode)
            .setDefaultValue(DirectionMode.OFF)
            .setSaveConsumer(newValue -> config.directionMode = newValue)
            .build());
        
        // Light Level Section
        category.addEntry(builder.startBooleanToggle(class_2561.method_43471("coordinateshud.config.display.showBlockLight"), 
            config.showBlockLight)
            .setDefaultValue(false)
            .setSaveConsumer(newValue -> config.showBlockLight = newValue)
            .build());
        
        // The sky light toggle is saved independently of the block light toggle above it. Both
        // default to off.
        category.addEntry(builder.startBooleanToggle(class_2561.method_43471("coordinateshud.config.display.showSkyLight"), 
            config.showSkyLight)
            .setDefaultValue(false)
            .setSaveConsumer(newValue -> config.showSkyLight = newValue)
            .build());
        
        // The combined light toggle is a third independent flag. The screen does not prevent it
        // from being enabled alongside the separate block and sky readouts.
        category.addEntry(builder.startBooleanToggle(class_2561.method_43471("coordinateshud.config.display.showCombinedLight"), 
            config.showCombinedLight)
            .setDefaultValue(false)
            .setSaveConsumer(newValue -> config.showCombinedLight = newValue)
            .build());
        
        // This defaults to true while every light readout defaults to false, so with defaults it
        // has nothing to apply to.
        category.addEntry(builder.startBooleanToggle(class_2561.method_43471("coordinateshud.config.display.colorCodeLight"), 
            config.colorCodeLightLevels)
            .setDefaultValue(true)
            .setSaveConsumer(newValue -> config.colorCodeLightLevels = newValue)
            .build());
        
        // Advanced Info Section
        category.addEntry(builder.startBooleanToggle(class_2561.method_43471("coordinateshud.config.display.showSpeed"), 
            config.showMovementSpeed)
            .setDefaultValue(false)
            .setSaveConsumer(newValue -> config.showMovementSpeed = newValue)
            .build());
        
        // The conversion readout defaults to off and is saved without reference to showDimension.
        category.addEntry(builder.startBooleanToggle(class_2561.method_43471("coordinateshud.config.display.showConversion"), 
            config.showNetherConversion)
            .setDefaultValue(false)
            .setSaveConsumer(newValue -> config.showNetherConversion = newValue)
            .build());
        
        // The slider limits updateFrequency to 1 through 20. Its lower bound of 1 keeps zero from
        // being saved from here.
        category.addEntry(builder.startIntSlider(class_2561.method_43471("coordinateshud.config.display.updateFrequency"), 
            config.updateFrequency, 1, 20)
            .setDefaultValue(1)
            .setTooltip(class_2561.method_43471("coordinateshud.config.display.updateFrequency.tooltip"))
            .setSaveConsumer(newValue -> config.updateFrequency = newValue)
            .build());
    }
    
    /**
     * Fills the position category in four sections: an edit-mode button, a preset and anchor with
     * scale, layout options, and background and border options. Only the preset entry's save
     * consumer does more than assign a single field.
     */
    private static void createPositionSettings(ConfigCategory category, ConfigEntryBuilder builder, ModConfig config) {
        // Edit Mode Section
        category.addEntry(builder.startTextDescription(class_2561.method_43471("coordinateshud.config.position.editor.title"))
            .build());
            
        // A failure while constructing the custom button entry must not stop the whole screen from
        // being built.
        try {
            // EditModeButtonEntry is added directly to the category instead of going through the
            // entry builder, which is why its construction is guarded.
            category.addEntry(new EditModeButtonEntry(class_2561.method_43471("coordinateshud.config.position.editor.button")));
        } catch (Exception e) {
            // Show a visible notice instead of the button if it cannot be created
            category.addEntry(builder.startTextDescription(
                class_2561.method_43470("[EDIT MODE BUTTON FAILED - PLEASE REPORT THIS]")
                    .method_27695(class_124.field_1054, class_124.field_1067))
                .build());
        }
                
        // Position Presets
        category.addEntry(builder.startTextDescription(class_2561.method_43471("coordinateshud.config.position.presets.title"))
            .build());
        
        // This entry is a second description placed under the presets heading. It carries
        // explanatory text only.
        category.addEntry(builder.startTextDescription(class_2561.method_43471("coordinateshud.config.position.presets.description"))
            .build());
        
        // The default, HudPosition.TOP_LEFT, matches the default anchor AnchorPoint.TOP_LEFT set a
        // few entries below.
        category.addEntry(builder.startEnumSelector(class_2561.method_43471("coordinateshud.config.position.preset"), 
            HudPosition.class, config.positionPreset)
            .setDefaultValue(HudPosition.TOP_LEFT)
            .setTooltip(class_2561.method_43471("coordinateshud.config.position.preset.tooltip"))
            .setSaveConsumer(newValue -> {
                // Like every save consumer, this runs only when the screen is saved, so choosing a
                // preset has no effect while the screen is still being edited.
                config.positionPreset = newValue;
                // After the choice is recorded, applyToConfig is called on the selected
                // HudPosition constant. This is the only entry whose consumer calls out to other
                // code.
                newValue.applyToConfig();
            })
            .build());
        
        // Anchor Point
        category.addEntry(builder.startEnumSelector(class_2561.method_43471("coordinateshud.config.position.anchor"), 
            AnchorPoint.class, config.anchor)
            .setDefaultValue(AnchorPoint.TOP_LEFT)
            .setSaveConsumer(newValue -> config.anchor = newValue)
            .build());
        
        // Scale
        category.addEntry(builder.startFloatField(class_2561.method_43471("coordinateshud.config.position.scale"), 
            config.hudScale)
            .setDefaultValue(1.0f)
            .setMin(0.5f)
            .setMax(3.0f)
            .setSaveConsumer(newValue -> config.hudScale = newValue)
            .build());
        
        // Layout Settings
        category.addEntry(builder.startTextDescription(class_2561.method_43471("coordinateshud.config.layout.title"))
            .build());
        
        // VERTICAL is the reset value for the layout mode.
        category.addEntry(builder.startEnumSelector(class_2561.method_43471("coordinateshud.config.layout.mode"), 
            LayoutMode.class, config.layoutMode)
            .setDefaultValue(LayoutMode.VERTICAL)
            .setSaveConsumer(newValue -> config.layoutMode = newValue)
            .build());
        
        // Compact mode is a plain flag saved independently of layoutMode.
        category.addEntry(builder.startBooleanToggle(class_2561.method_43471("coordinateshud.config.layout.compact"), 
            config.compactMode)
            .setDefaultValue(false)
            .setSaveConsumer(newValue -> config.compactMode = newValue)
            .build());
        
        // The enum selector offers every TextAlignment constant, and LEFT is the reset value.
        category.addEntry(builder.startEnumSelector(class_2561.method_43471("coordinateshud.config.layout.alignment"), 
            TextAlignment.class, config.textAlignment)
            .setDefaultValue(TextAlignment.LEFT)
            .setSaveConsumer(newValue -> config.textAlignment = newValue)
            .build());
        
        // Line spacing is limited to the range 0.8 to 2.0, and the default of 1.0 lies inside that
        // range. The float field enforces these bounds on input.
        category.addEntry(builder.startFloatField(class_2561.method_43471("coordinateshud.config.layout.lineSpacing"), 
            config.lineSpacing)
            .setDefaultValue(1.0f)
            .setMin(0.8f)
            .setMax(2.0f)
            .setSaveConsumer(newValue -> config.lineSpacing = newValue)
            .build());
        
        // Background Settings
        category.addEntry(builder.startTextDescription(class_2561.method_43471("coordinateshud.config.background.title"))
            .build());
        
        // The background toggle defaults to on. The background color and opacity below are saved
        // even when it is off.
        category.addEntry(builder.startBooleanToggle(class_2561.method_43471("coordinateshud.config.background.show"), 
            config.showBackground)
            .setDefaultValue(true)
            .setSaveConsumer(newValue -> config.showBackground = newValue)
            .build());
        
        // The color field stores an int color. Opacity is not part of this value, because it is
        // kept in the separate backgroundOpacity field.
        category.addEntry(builder.startColorField(class_2561.method_43471("coordinateshud.config.background.color"), 
            config.backgroundColor)
            .setDefaultValue(0x000000)
            .setSaveConsumer(newValue -> config.backgroundColor = newValue)
            .build());
        
        // Opacity ranges over 0 to 255. The default of 128 sits just past the midpoint, 127.5, of
        // that range.
        category.addEntry(builder.startIntSlider(class_2561.method_43471("coordinateshud.config.background.opacity"), 
            config.backgroundOpacity, 0, 255)
            .setDefaultValue(128)
            .setSaveConsumer(newValue -> config.backgroundOpacity = newValue)
            .build());
        
        // Padding is limited to 0 through 20. Zero is allowed and is the lower bound.
        category.addEntry(builder.startIntSlider(class_2561.method_43471("coordinateshud.config.background.padding"), 
            config.padding, 0, 20)
            .setDefaultValue(4)
            .setSaveConsumer(newValue -> config.padding = newValue)
            .build());
        
        // The border is off by default.
        category.addEntry(builder.startBooleanToggle(class_2561.method_43471("coordinateshud.config.background.border"), 
            config.showBorder)
            .setDefaultValue(false)
            .setSaveConsumer(newValue -> config.showBorder = newValue)
            .build());
        
        // borderColor is saved regardless of showBorder. The two are independent fields.
        category.addEntry(builder.startColorField(class_2561.method_43471("coordinateshud.config.background.borderColor"), 
            config.borderColor)
            .setDefaultValue(0xFFFFFF)
            .setSaveConsumer(newValue -> config.borderColor = newValue)
            .build());
    }
    
    /**
     * Fills the colors category in three sections: per-field colors, rainbow and gradient effects,
     * and shadow styling. Every entry is a single-field toggle, slider, float field or color field
     * whose save consumer assigns one field.
     */
    private static void createColorSettings(ConfigCategory category, ConfigEntryBuilder builder, ModConfig config) {
        // Coordinate Colors
        category.addEntry(builder.startColorField(class_2561.method_43471("coordinateshud.config.colors.x"), 
            config.xColor)
            .setDefaultValue(0xFF5555)
            .setSaveConsumer(newValue -> config.xColor = newValue)
            .build());
        
        // The Y color has its own default, separate from the X color above.
        category.addEntry(builder.startColorField(class_2561.method_43471("coordinateshud.config.colors.y"), 
            config.yColor)
            .setDefaultValue(0x55FF55)
            .setSaveConsumer(newValue -> config.yColor = newValue)
            .build());
        
        // The Z color closes the set of three per-axis colors. Each axis has a distinct default.
        category.addEntry(builder.startColorField(class_2561.method_43471("coordinateshud.config.colors.z"), 
            config.zColor)
            .setDefaultValue(0x5555FF)
            .setSaveConsumer(newValue -> config.zColor = newValue)
            .build());
        
        // The label color is stored separately from the axis colors.
        category.addEntry(builder.startColorField(class_2561.method_43471("coordinateshud.config.colors.label"), 
            config.labelColor)
            .setDefaultValue(0xFFFFFF)
            .setSaveConsumer(newValue -> config.labelColor = newValue)
            .build());
        
        // The dimension readout color is saved even when showDimension is off.
        category.addEntry(builder.startColorField(class_2561.method_43471("coordinateshud.config.colors.dimension"), 
            config.dimensionColor)
            .setDefaultValue(0xFFFF55)
            .setSaveConsumer(newValue -> config.dimensionColor = newValue)
            .build());
        
        // The biome color is likewise saved independently of showBiome.
        category.addEntry(builder.startColorField(class_2561.method_43471("coordinateshud.config.colors.biome"), 
            config.biomeColor)
            .setDefaultValue(0x55FFFF)
            .setSaveConsumer(newValue -> config.biomeColor = newValue)
            .build());
        
        // The direction color applies to output that defaults to OFF through directionMode.
        category.addEntry(builder.startColorField(class_2561.method_43471("coordinateshud.config.colors.direction"), 
            config.directionColor)
            .setDefaultValue(0xFFAA00)
            .setSaveConsumer(newValue -> config.directionColor = newValue)
            .build());
        
        // Color Effects
        category.addEntry(builder.startTextDescription(class_2561.method_43471("coordinateshud.config.colors.effects.title"))
            .build());
        
        // rainbowMode and gradientMode are separate toggles. This screen lets both be on at once.
        category.addEntry(builder.startBooleanToggle(class_2561.method_43471("coordinateshud.config.colors.rainbow"), 
            config.rainbowMode)
            .setDefaultValue(false)
            .setSaveConsumer(newValue -> config.rainbowMode = newValue)
            .build());
        
        // The float field limits speed to 0.1 through 5.0. Zero and negative values cannot be
        // entered here.
        category.addEntry(builder.startFloatField(class_2561.method_43471("coordinateshud.config.colors.rainbowSpeed"), 
            config.rainbowSpeed)
            .setDefaultValue(1.0f)
            .setMin(0.1f)
            .setMax(5.0f)
            .setSaveConsumer(newValue -> config.rainbowSpeed = newValue)
            .build());
        
        // Gradient mode defaults to off, like rainbow mode.
        category.addEntry(builder.startBooleanToggle(class_2561.method_43471("coordinateshud.config.colors.gradient"), 
            config.gradientMode)
            .setDefaultValue(false)
            .setSaveConsumer(newValue -> config.gradientMode = newValue)
            .build());
        
        // The start and end colors are saved whatever gradientMode holds.
        category.addEntry(builder.startColorField(class_2561.method_43471("coordinateshud.config.colors.gradientStart"), 
            config.gradientStartColor)
            .setDefaultValue(0xFF0000)
            .setSaveConsumer(newValue -> config.gradientStartColor = newValue)
            .build());
        
        // The gradient end color's default differs from the start color's default.
        category.addEntry(builder.startColorField(class_2561.method_43471("coordinateshud.config.colors.gradientEnd"), 
            config.gradientEndColor)
            .setDefaultValue(0x0000FF)
            .setSaveConsumer(newValue -> config.gradientEndColor = newValue)
            .build());
        
        // Text Styling
        category.addEntry(builder.startTextDescription(class_2561.method_43471("coordinateshud.config.colors.styling.title"))
            .build());
        
        // The shadow toggle defaults to on. The offsets and color below are saved independently of
        // it.
        category.addEntry(builder.startBooleanToggle(class_2561.method_43471("coordinateshud.config.colors.textShadow"), 
            config.textShadow)
            .setDefaultValue(true)
            .setSaveConsumer(newValue -> config.textShadow = newValue)
            .build());
        
        // The offset slider spans −5 to 5, so a negative value moves the shadow the other way. The
        // default is 1.
        category.addEntry(builder.startIntSlider(class_2561.method_43471("coordinateshud.config.colors.shadowOffsetX"), 
            config.shadowOffsetX, -5, 5)
            .setDefaultValue(1)
            .setSaveConsumer(newValue -> config.shadowOffsetX = newValue)
            .build());
        
        // The Y offset uses the same −5 to 5 range and default of 1 as the X offset.
        category.addEntry(builder.startIntSlider(class_2561.method_43471("coordinateshud.config.colors.shadowOffsetY"), 
            config.shadowOffsetY, -5, 5)
            .setDefaultValue(1)
            .setSaveConsumer(newValue -> config.shadowOffsetY = newValue)
            .build());
        
        // The shadow color is the last entry in the colors category.
        category.addEntry(builder.startColorField(class_2561.method_43471("coordinateshud.config.colors.shadowColor"), 
            config.shadowColor)
            .setDefaultValue(0x000000)
            .setSaveConsumer(newValue -> config.shadowColor = newValue)
            .build());
    }
    
    /**
     * Fills the visibility category with five independent flags. None of them is shown as
     * dependent on another.
     */
    private static void createVisibilitySettings(ConfigCategory category, ConfigEntryBuilder builder, ModConfig config) {
        // hideWithF3 is the only visibility flag that defaults to on.
        category.addEntry(builder.startBooleanToggle(class_2561.method_43471("coordinateshud.config.visibility.hideF3"), 
            config.hideWithF3)
            .setDefaultValue(true)
            .setSaveConsumer(newValue -> config.hideWithF3 = newValue)
            .build());
        
        // The GUI-related flag is separate from skipUpdatesInMenu in the advanced category. Each
        // is saved on its own.
        category.addEntry(builder.startBooleanToggle(class_2561.method_43471("coordinateshud.config.visibility.hideGui"), 
            config.hideInGui)
            .setDefaultValue(false)
            .setSaveConsumer(newValue -> config.hideInGui = newValue)
            .build());
        
        // The chat-related flag defaults to off.
        category.addEntry(builder.startBooleanToggle(class_2561.method_43471("coordinateshud.config.visibility.hideChat"), 
            config.hideWithChat)
            .setDefaultValue(false)
            .setSaveConsumer(newValue -> config.hideWithChat = newValue)
            .build());
        
        // The spectator flag defaults to off.
        category.addEntry(builder.startBooleanToggle(class_2561.method_43471("coordinateshud.config.visibility.hideSpectator"), 
            config.hideInSpectator)
            .setDefaultValue(false)
            .setSaveConsumer(newValue -> config.hideInSpectator = newValue)
            .build());
        
        // holdToShow is saved as a plain flag. No key binding is configured on this screen.
        category.addEntry(builder.startBooleanToggle(class_2561.method_43471("coordinateshud.config.visibility.holdToShow"), 
            config.holdToShow)
            .setDefaultValue(false)
            .setSaveConsumer(newValue -> config.holdToShow = newValue)
            .build());
    }
    
    /**
     * Fills the advanced category. Unlike the other categories, most of its labels and tooltips
     * are fixed English strings passed to method_43470 rather than dotted keys passed to
     * method_43471. The section headings are styled with class_124 fields, and the category ends
     * with three text-only entries that carry no value.
     */
    private static void createAdvancedSettings(ConfigCategory category, ConfigEntryBuilder builder, ModConfig config) {
        // Performance Optimization Section
        category.addEntry(builder.startTextDescription(
            class_2561.method_43470("Performance Optimization").method_27695(class_124.field_1065, class_124.field_1067))
            .build());
        
        // Only this entry and the next use dotted keys for their labels, but their tooltips are
        // fixed strings.
        category.addEntry(builder.startBooleanToggle(class_2561.method_43471("coordinateshud.config.advanced.reduceUpdates"), 
            config.reduceUpdatesWhenStatic)
            .setDefaultValue(true)
            .setTooltip(class_2561.method_43470("Reduces update frequency when not moving (improves FPS)"))
            .setSaveConsumer(newValue -> config.reduceUpdatesWhenStatic = newValue)
            .build());
        
        // disableBiomeUpdates is saved independently of showBiome and biomeCacheTime.
        category.addEntry(builder.startBooleanToggle(class_2561.method_43471("coordinateshud.config.advanced.disableBiome"), 
            config.disableBiomeUpdates)
            .setDefaultValue(false)
            .setTooltip(class_2561.method_43470("Disables biome lookups (significant performance gain)"))
            .setSaveConsumer(newValue -> config.disableBiomeUpdates = newValue)
            .build());
        
        // Defaults to true, so with defaults the HUD skips updates while screens are open.
        category.addEntry(builder.startBooleanToggle(class_2561.method_43470("Skip Updates in Menus"), 
            config.skipUpdatesInMenu)
            .setDefaultValue(true)
            .setTooltip(class_2561.method_43470("Don't update HUD when GUI screens are open"))
            .setSaveConsumer(newValue -> config.skipUpdatesInMenu = newValue)
            .build());
        
        // The cache time is limited to 100 through 5000 ms. The default of 1000 ms is one second.
        category.addEntry(builder.startIntSlider(class_2561.method_43470("Biome Cache Duration (ms)"), 
            config.biomeCacheTime, 100, 5000)
            .setDefaultValue(1000)
            .setTooltip(class_2561.method_43470("How long to cache biome names (higher = better performance)"))
            .setSaveConsumer(newValue -> config.biomeCacheTime = newValue)
            .build());
        
        // Visual Effects Section
        category.addEntry(builder.startTextDescription(
            class_2561.method_43470("Visual Effects").method_27695(class_124.field_1065, class_124.field_1067))
            .build());
        
        // Smooth transitions default to on, and the fade speed below is saved whatever this holds.
        category.addEntry(builder.startBooleanToggle(class_2561.method_43470("Smooth Transitions"), 
            config.smoothTransitions)
            .setDefaultValue(true)
            .setTooltip(class_2561.method_43470("Enable smooth fade when toggling HUD visibility"))
            .setSaveConsumer(newValue -> config.smoothTransitions = newValue)
            .build());
        
        // Fade speed is limited to 1 through 100 with a default of 20. The lower bound of 1 keeps
        // zero from being saved from here.
        category.addEntry(builder.startIntSlider(class_2561.method_43470("Fade Speed"), 
            config.fadeTransitionSpeed, 1, 100)
            .setDefaultValue(20)
            .setTooltip(class_2561.method_43470("Speed of fade animation (higher = faster)"))
            .setSaveConsumer(newValue -> config.fadeTransitionSpeed = newValue)
            .build());
        
        // Limits Section
        category.addEntry(builder.startTextDescription(
            class_2561.method_43470("Safety & Limits").method_27695(class_124.field_1065, class_124.field_1067))
            .build());
        
        // Max lines is limited to 1 through 20 with a default of 10. At least one line is always
        // allowed.
        category.addEntry(builder.startIntSlider(class_2561.method_43470("Max Info Lines"), 
            config.maxLinesDisplayed, 1, 20)
            .setDefaultValue(10)
            .setTooltip(class_2561.method_43470("Maximum number of information lines to display"))
            .setSaveConsumer(newValue -> config.maxLinesDisplayed = newValue)
            .build());
        
        // Debug Section
        category.addEntry(builder.startTextDescription(
            class_2561.method_43470("Debug & Testing").method_27695(class_124.field_1065, class_124.field_1067))
            .build());
        
        // Debug info defaults to off.
        category.addEntry(builder.startBooleanToggle(class_2561.method_43470("Show Debug Info"), 
            config.showDebugInfo)
            .setDefaultValue(false)
            .setTooltip(class_2561.method_43470("Show performance metrics and debug information"))
            .setSaveConsumer(newValue -> config.showDebugInfo = newValue)
            .build());
        
        // Experimental features default to off.
        category.addEntry(builder.startBooleanToggle(class_2561.method_43470("Enable Experimental Features"), 
            config.enableExperimentalFeatures)
            .setDefaultValue(false)
            .setTooltip(class_2561.method_43470("Enable experimental features (may be unstable)"))
            .setSaveConsumer(newValue -> config.enableExperimentalFeatures = newValue)
            .build());
        
        // Compatibility Section
        category.addEntry(builder.startTextDescription(
            class_2561.method_43470("Mod Compatibility").method_27695(class_124.field_1065, class_124.field_1067))
            .build());
        
        // This is a plain flag. Nothing on this screen checks whether the mod it names is present.
        category.addEntry(builder.startBooleanToggle(class_2561.method_43470("Disable in Replay Mod"), 
            config.disableInReplayMod)
            .setDefaultValue(false)
            .setTooltip(class_2561.method_43470("Hide HUD when using Replay Mod"))
            .setSaveConsumer(newValue -> config.disableInReplayMod = newValue)
            .build());
        
        // This flag also defaults to off and is saved independently of the previous one.
        category.addEntry(builder.startBooleanToggle(class_2561.method_43470("Disable in Freecam"), 
            config.disableInFreecam)
            .setDefaultValue(false)
            .setTooltip(class_2561.method_43470("Hide HUD when using Freecam mods"))
            .setSaveConsumer(newValue -> config.disableInFreecam = newValue)
            .build());
        
        // Reset section
        category.addEntry(builder.startTextDescription(
            class_2561.method_43470("Reset Options").method_27695(class_124.field_1061, class_124.field_1067))
            .build());
        
        // These two descriptions carry reset instructions only. No entry here deletes or resets
        // anything.
        category.addEntry(builder.startTextDescription(
            class_2561.method_43470("To reset all settings to defaults, delete the config file at:")
                .method_27692(class_124.field_1080))
            .build());
        
        // The path shown is a fixed string. It is not read from where ConfigManager actually
        // stores the file.
        category.addEntry(builder.startTextDescription(
            class_2561.method_43470(".minecraft/config/coordinateshud.json")
                .method_27692(class_124.field_1054))
            .build());
    }
}
