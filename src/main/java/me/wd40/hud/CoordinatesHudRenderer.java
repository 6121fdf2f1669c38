/*
 * Draws a box of player info lines on the client HUD from the callback that init registers. render
 * steps the fade, runs the visibility checks in shouldRender, and rebuilds the lines and their
 * colors (coordinates, dimension, cached biome, facing, light, speed, Nether conversion) only when
 * the update cadence and settings allow; otherwise it hands the previous lines to renderHud again.
 * renderHud places the box from a preset or absolute point and an anchor, then draws background,
 * border, styled text with outline or shadow, and optional debug lines. All state is static and
 * shared between calls, and fadeAlpha scales every alpha drawn.
 */
package me.wd40.hud;

import java.util.ArrayList;
import java.util.List;

import me.wd40.config.ConfigManager;
import me.wd40.config.ModConfig;
import me.wd40.util.CoordinateFormatter;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.minecraft.class_124;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_5321;
import net.minecraft.class_9779;

/**
 * HUD renderer for coordinates and related info, with a cached biome lookup
 */
@Environment(EnvType.CLIENT)
public class CoordinatesHudRenderer {
    
    /**
     * Counts calls that got past the null checks, hidden or not; the rainbow hue grows with it, so
     * colors keep cycling from frame to frame.
     */
    private static long renderCount = 0;
    /**
     * Calls since the last rebuild, compared with config.updateFrequency and reset to 0 once that
     * check passes.
     */
    private static int updateCounter = 0;
    /**
     * The lines and colors of the last rebuild, drawn again on calls that skip the rebuild.
     */
    private static List<String> lastLines = new ArrayList<>();
    private static List<Integer> lastLineColors = new ArrayList<>();
    
    // Biome cache
    private static String cachedBiome = "";
    /**
     * Block position of the last biome lookup; cachedBiome is looked up again once the player's
     * block position differs from it.
     */
    private static class_2338 lastBiomePos = class_2338.field_10980;
    /**
     * Millisecond time of the last biome lookup; starting at 0 makes the first check see an
     * expired cache unless biomeCacheTime exceeds the current time in milliseconds.
     */
    private static long lastBiomeCacheTime = 0;
    
    // Position tracking for change detection
    private static double lastX = 0, lastY = 0, lastZ = 0;
    
    // Fade animation
    private static float fadeAlpha = 1.0f;
    /**
     * While true, each call moves fadeAlpha one step toward the visibility target; while false,
     * fadeAlpha snaps to 1 or 0.
     */
    private static boolean isFading = false;
    /**
     * Set by startFade and by each fading step.
     */
    private static long lastUpdateTime = 0;
    
    /**
     * render is never called until this registers it with the HUD callback.
     */
    public static void init() {
        HudRenderCallback.EVENT.register(CoordinatesHudRenderer::render);
    }
    
    /**
     * Returns without drawing if there is no client, player or config; the three reuse paths below
     * pass lastLines unchanged so the box stays on screen between rebuilds.
     */
    private static void render(class_332 context, class_9779 tickCounter) {
        class_310 client = class_310.method_1551();
        if (client == null) return;
        
        class_1657 player = client.field_1724;
        if (player == null) return;
        
        ModConfig config = ConfigManager.getConfig();
        if (config == null) return;
        
        // Both counters move before the visibility checks, so while the HUD is hidden the rainbow
        // keeps advancing and updateCounter keeps growing, and a HUD that reappears rebuilds on
        // its first visible call once the counter has passed updateFrequency.
        renderCount++;
        updateCounter++;
        
        // Update fade animation
        updateFadeAnimation(config);
        
        // Early exit checks
        if (!shouldRender(client, config)) return;
        
        // Skip updates in menu if configured; the last lines stay on screen
        if (config.skipUpdatesInMenu && client.field_1755 != null) {
            // Reached only when hideInGui is off, since shouldRender already returns false when a
            // screen is open and hideInGui is set.
            renderHud(context, client, lastLines, lastLineColors, config);
            return;
        }
        
        // Only process renders based on update frequency
        if (updateCounter < config.updateFrequency) {
            // updateCounter is left as is here, so it keeps counting up to the next rebuild.
            renderHud(context, client, lastLines, lastLineColors, config);
            return;
        }
        // With updateFrequency 3, lines are rebuilt on every third call and the calls in between
        // draw the last lines again; 1 or less rebuilds on every call.
        updateCounter = 0;
        
        // Collect data lines for rendering
        List<String> lines = new ArrayList<>();
        List<Integer> lineColors = new ArrayList<>();
        
        // Get position data
        double x = player.method_23317();
        double y = player.method_23318();
        double z = player.method_23321();
        
        // Check if position changed (for update-only-on-change feature)
        boolean posChanged = (x != lastX || y != lastY || z != lastZ);
        // A stationary player with updateOnlyOnChange keeps the last lines on screen.
        if (config.updateOnlyOnChange && !posChanged) {
            renderHud(context, client, lastLines, lastLineColors, config);
            return;
        }
        
        // Saved only when a rebuild goes ahead; the exact double comparison above treats any
        // fractional move, however small, as a change.
        lastX = x;
        lastY = y;
        lastZ = z;
        
        // Build info lines
        if (config.showX || config.showY || config.showZ) {
            String coords = CoordinateFormatter.formatCoordinates(x, y, z, config);
            lines.add(coords);
            lineColors.add(getCoordinateColor(config, x, y, z));
        }
        
        if (config.showDimension) {
            String dimension = "Dim: " + CoordinateFormatter.getDimensionName(player.method_37908(), true);
            lines.add(dimension);
            lineColors.add(config.dimensionColor);
        }
        
        if (config.showBiome && !config.disableBiomeUpdates) {
            // The cache is keyed on the block position, so moves within one block reuse
            // cachedBiome until it expires.
            class_2338 currentPos = player.method_24515();
            long currentTime = System.currentTimeMillis();
            
            // Refresh the cached biome when the block position changes or the cache expires
            boolean positionChanged = !currentPos.equals(lastBiomePos);
            // With biomeCacheTime 1000 and the last lookup at 5000 ms, a check at 6000 reuses the
            // cache (1000 is not greater than 1000) and one at 6001 refreshes it.
            boolean cacheExpired = (currentTime - lastBiomeCacheTime) > config.biomeCacheTime;
            
            if (positionChanged || cacheExpired) {
                cachedBiome = CoordinateFormatter.getBiomeName(player.method_37908(), currentPos, config.shortenBiomeNames);
                lastBiomePos = currentPos;
                lastBiomeCacheTime = currentTime;
            }
            // The biome line is added on every rebuild, fresh or from cache; disableBiomeUpdates
            // drops the line entirely rather than freezing it.
            lines.add("Biome: " + cachedBiome);
            lineColors.add(config.biomeColor);
        }
        
        if (config.directionMode != DirectionMode.OFF) {
            String direction = CoordinateFormatter.getDirection(player, config.directionMode);
            // An empty direction adds neither a line nor a color, which keeps both lists the same
            // length.
            if (!direction.isEmpty()) {
                lines.add("Facing: " + direction);
                lineColors.add(config.directionColor);
            }
        }
        
        // Add light level if enabled
        if (config.showBlockLight || config.showSkyLight || config.showCombinedLight) {
            class_2338 pos = player.method_24515();
            String lightInfo = CoordinateFormatter.getLightLevel(
                player.method_37908(), pos,
                config.showBlockLight, config.showSkyLight, config.showCombinedLight
            );
            // As with direction, empty light text adds no line, so colors stay paired with lines.
            if (!lightInfo.isEmpty()) {
                lines.add(lightInfo);
                // Apply color coding if enabled
                if (config.colorCodeLightLevels) {
                    // The color comes from a separate level read at the same position, not from
                    // the text built above.
                    int lightLevel = player.method_37908().method_22339(pos);
                    lineColors.add(ColorUtil.getColorForLightLevel(lightLevel));
                } else {
                    lineColors.add(config.lightLevelColor);
                }
            }
        }
        
        // Add movement speed if enabled
        if (config.showMovementSpeed) {
            String speed = "Speed: " + CoordinateFormatter.getMovementSpeed(player);
            lines.add(speed);
            lineColors.add(config.labelColor);
        }
        
        // Add Nether conversion if enabled
        if (config.showNetherConversion) {
            // Only the two dimension keys compared here get a conversion line; in any other
            // dimension nothing is added.
            class_5321<class_1937> dimension = player.method_37908().method_27983();
            if (dimension == class_1937.field_25179) {
                String conversion = CoordinateFormatter.convertOverworldToNether(x, z, config);
                lines.add(conversion);
                lineColors.add(config.labelColor);
            } else if (dimension == class_1937.field_25180) {
                String conversion = CoordinateFormatter.convertNetherToOverworld(x, z, config);
                lines.add(conversion);
                lineColors.add(config.labelColor);
            }
        }
        
        // Limit displayed lines if configured
        if (lines.size() > config.maxLinesDisplayed) {
            // Both lists are cut at the same index so each line keeps its color; for example 7
            // lines with maxLinesDisplayed 5 keep the first five, as subList views over the lists
            // built in this call.
            lines = lines.subList(0, config.maxLinesDisplayed);
            lineColors = lineColors.subList(0, config.maxLinesDisplayed);
        }
        
        // Render the HUD info
        lastLines = lines;
        // The reuse paths draw these same lists until the next rebuild replaces them.
        lastLineColors = lineColors;
        renderHud(context, client, lines, lineColors, config);
    }
    
    /**
     * Draws nothing when lines is empty, as when every info option is off.
     */
    private static void renderHud(class_332 context, class_310 client, List<String> lines,
                                   List<Integer> lineColors, ModConfig config) {
        if (lines.isEmpty()) return;
        
        int screenWidth = client.method_22683().method_4486();
        int screenHeight = client.method_22683().method_4502();
        
        // Calculate base position
        int x, y;
        
        // A preset writes its point back into absoluteX and absoluteY on each draw, so a switch to
        // CUSTOM starts from the last preset point.
        if (config.positionPreset != HudPosition.CUSTOM) {
            int[] presetPos = getBasePosition(config.positionPreset, screenWidth, screenHeight);
            x = presetPos[0];
            y = presetPos[1];
            config.absoluteX = x;
            config.absoluteY = y;
        } else {
            x = config.absoluteX;
            y = config.absoluteY;
        }
        
        // Calculate text dimensions
        int maxWidth = 0;
        int lineHeight = client.field_1772.field_2000;
        int totalHeight = lines.size() * lineHeight;
        
        for (String line : lines) {
            int width = client.field_1772.method_1727(line);
            if (width > maxWidth) {
                maxWidth = width;
            }
        }
        
        if (!config.compactMode) {
            // Outside compact mode the box height scales with lineSpacing; with lineHeight 9, 3
            // lines and lineSpacing 1.5, 27 becomes 40 after truncation, while the text loop below
            // advances 13 per line, 39 in all.
            totalHeight = (int)(totalHeight * config.lineSpacing);
        }
        
        // Adjust position based on anchor
        int[] anchorOffset = getAnchorOffset(config.anchor, maxWidth, totalHeight, config.padding);
        // With TOP_RIGHT as both preset and anchor on a 480-wide screen, maxWidth 100 and padding
        // 4, the base x is 475, the offset of 108 moves it to 367, and the background spans 363 to
        // 471.
        x -= anchorOffset[0];
        y -= anchorOffset[1];
        
        // Draw background
        if (config.showBackground) {
            int bgX = x - config.padding;
            int bgY = y - config.padding;
            int bgWidth = maxWidth + config.padding * 2;
            int bgHeight = totalHeight + config.padding * 2;
            
            // The configured opacity is scaled by fadeAlpha, so the background fades together with
            // the text.
            int bgColor = ColorUtil.withAlpha(config.backgroundColor, (int)(config.backgroundOpacity * fadeAlpha));
            
            // Draw rounded rectangle background
            if (config.cornerRadius > 0) {
                drawRoundedRect(context, bgX, bgY, bgWidth, bgHeight, config.cornerRadius, bgColor);
            } else {
                context.method_25294(bgX, bgY, bgX + bgWidth, bgY + bgHeight, bgColor);
            }
            
            // Draw border
            if (config.showBorder) {
                int borderColor = ColorUtil.withAlpha(config.borderColor, (int)(255 * fadeAlpha));
                drawBorder(context, bgX, bgY, bgWidth, bgHeight, config.borderThickness, borderColor);
            }
        }
        
        // Draw text lines
        int currentY = y;
        
        for (int i = 0; i < lines.size(); i++) {
            String line = lines.get(i);
            // Lines past the end of the color list fall back to labelColor; rainbow, then
            // gradient, then dynamic color override this base color in that order of precedence.
            int color = i < lineColors.size() ? lineColors.get(i) : config.labelColor;
            
            // Apply color effects
            if (config.rainbowMode) {
                // Rainbow mode - each line gets a different hue
                float hueOffset = ((float)i / Math.max(1, lines.size())) * 60.0f;
                float hue = ((renderCount * config.rainbowSpeed * 0.5f) + hueOffset) % 360.0f;
                color = ColorUtil.hsvToRgb(hue, 1.0f, 1.0f);
            } else if (config.gradientMode) {
                // Gradient mode
                float t = (float)i / Math.max(1, lines.size() - 1);
                // t runs from 0 on the first line to 1 on the last; 3 lines give 0, 0.5 and 1, and
                // a single line gets 0, the start color.
                color = ColorUtil.lerp(config.gradientStartColor, config.gradientEndColor, t);
            } else if (config.dynamicColors && i == 0) {
                // Dynamic color for first line based on player state
                color = getDynamicColor(config, client.field_1724);
            }
            
            // Apply fade alpha
            color = ColorUtil.withAlpha(color, (int)(255 * fadeAlpha));
            
            // Calculate x position for alignment
            int textX = x;
            // Alignment works within the widest line: a 60-wide line under a 100-wide maximum
            // starts 20 in when centered and 40 in when right-aligned.
            switch (config.textAlignment) {
                case CENTER:
                    textX = x + (maxWidth - client.field_1772.method_1727(line)) / 2;
                    break;
                case RIGHT:
                    textX = x + maxWidth - client.field_1772.method_1727(line);
                    break;
                default:
                    textX = x;
                    break;
            }
            
            // Create styled text
            class_2561 styledText = class_2561.method_43470(line);
            // When both text style options are set, their formattings stack on the same text.
            if (config.boldText) {
                styledText = styledText.method_27661().method_27692(class_124.field_1067);
            }
            if (config.italicText) {
                styledText = styledText.method_27661().method_27692(class_124.field_1056);
            }
            
            // Draw text outline if enabled
            if (config.textOutline) {
                // The outline is the text drawn at every offset in a square of side 2*thickness+1
                // except the center, giving 8 copies for thickness 1, 24 for 2 and none for 0, all
                // in black at up to 200 alpha.
                int outlineColor = ColorUtil.withAlpha(0x000000, (int)(200 * fadeAlpha));
                int thickness = config.outlineThickness;
                for (int dx = -thickness; dx <= thickness; dx++) {
                    for (int dy = -thickness; dy <= thickness; dy++) {
                        if (dx != 0 || dy != 0) {
                            context.method_51439(client.field_1772, styledText, textX + dx, currentY + dy, outlineColor, false);
                        }
                    }
                }
            }
            
            // Draw text shadow (if outlines are disabled)
            if (config.textShadow && !config.textOutline) {
                // The shadow is skipped whenever the outline is on, and it is drawn before the
                // main text so the main text covers it.
                int shadowColor = ColorUtil.withAlpha(config.shadowColor, (int)(config.shadowOpacity * fadeAlpha));
                context.method_51439(client.field_1772, styledText, textX + config.shadowOffsetX, currentY + config.shadowOffsetY, shadowColor, false);
            }
            
            // Draw main text
            context.method_51439(client.field_1772, styledText, textX, currentY, color, false);
            
            // Move to next line with appropriate spacing
            if (config.compactMode) {
                currentY += lineHeight;
            } else {
                currentY += (int)(lineHeight * config.lineSpacing);
            }
        }
        
        // Draw debug info if enabled
        if (config.showDebugInfo) {
            // Debug lines start one extra line below the last info line, at the box's x, and lie
            // outside the background.
            currentY += lineHeight;
            int fps = client.method_47599();
            // The rate is 1000 / (updateFrequency * 50) with integer division: frequency 1 gives
            // 20, 3 gives 6, and 0 or less gives 1000.
            String debugLine1 = String.format("Debug: Updates/sec: %d | FPS: %d",
                1000 / Math.max(1, config.updateFrequency * 50), fps);
            String debugLine2 = String.format("Lines: %d | Fade: %.2f",
                lines.size(), fadeAlpha);
            int debugColor = ColorUtil.withAlpha(0xFFFF00, (int)(255 * fadeAlpha));
            context.method_51433(client.field_1772, debugLine1, x, currentY, debugColor, true);
            currentY += lineHeight;
            context.method_51433(client.field_1772, debugLine2, x, currentY, debugColor, true);
        }
    }
    
    /**
     * Any failed check hides the HUD for this call before any lines are processed.
     */
    private static boolean shouldRender(class_310 client, ModConfig config) {
        // Check visibility; a hidden HUD still draws while it fades out
        if (!config.isVisible && fadeAlpha <= 0.0f) return false;
        
        // Check F3 debug screen
        if (config.hideWithF3 && client.method_53526().method_53536()) return false;
        
        // Check GUI screens
        if (config.hideInGui && client.field_1755 != null) return false;
        
        // Check spectator mode
        if (config.hideInSpectator && client.field_1724 != null && client.field_1724.method_7325()) return false;
        
        // Check dimension blacklist
        if (config.hideInDimensions && client.field_1724 != null) {
            // Each comma-separated entry is trimmed and matched as a substring of the dimension
            // identifier string, so "minecraft:the_nether, end" hides the HUD in any dimension
            // whose id contains either entry.
            String currentDim = client.field_1724.method_37908().method_27983().method_29177().toString();
            String[] hiddenDims = config.hiddenDimensions.split(",");
            for (String dim : hiddenDims) {
                // Blank entries would match every dimension
                if (dim.trim().isEmpty()) continue;
                if (currentDim.contains(dim.trim())) return false;
            }
        }
        
        return true;
    }
    
    /**
     * Points sit 5 px in from the screen edges; CUSTOM never reaches here because renderHud checks
     * for it first, and the default gives 0, 0.
     */
    private static int[] getBasePosition(HudPosition preset, int screenWidth, int screenHeight) {
        switch (preset) {
            case TOP_LEFT: return new int[]{5, 5};
            case TOP_CENTER: return new int[]{screenWidth / 2, 5};
            case TOP_RIGHT: return new int[]{screenWidth - 5, 5};
            case MIDDLE_LEFT: return new int[]{5, screenHeight / 2};
            case MIDDLE_CENTER: return new int[]{screenWidth / 2, screenHeight / 2};
            case MIDDLE_RIGHT: return new int[]{screenWidth - 5, screenHeight / 2};
            case BOTTOM_LEFT: return new int[]{5, screenHeight - 5};
            case BOTTOM_CENTER: return new int[]{screenWidth / 2, screenHeight - 5};
            case BOTTOM_RIGHT: return new int[]{screenWidth - 5, screenHeight - 5};
            default: return new int[]{0, 0};
        }
    }
    
    /**
     * Right and bottom anchors shift by the text size plus twice the padding, so the background
     * ends one padding short of the point, while center anchors use half the text size without
     * padding; any anchor not listed keeps 0, 0.
     */
    private static int[] getAnchorOffset(AnchorPoint anchor, int width, int height, int padding) {
        int x = 0, y = 0;
        
        switch (anchor) {
            case TOP_LEFT: x = 0; y = 0; break;
            case TOP_CENTER: x = width / 2; y = 0; break;
            case TOP_RIGHT: x = width + (padding * 2); y = 0; break;
            case CENTER: x = width / 2; y = height / 2; break;
            case BOTTOM_LEFT: x = 0; y = height + (padding * 2); break;
            case BOTTOM_CENTER: x = width / 2; y = height + (padding * 2); break;
            case BOTTOM_RIGHT: x = width + (padding * 2); y = height + (padding * 2); break;
        }
        
        return new int[]{x, y};
    }
    
    private static void drawRoundedRect(class_332 context, int x, int y, int width, int height, int radius, int color) {
        // A full-width middle band, then one row at a time above and below it, each inset to the
        // circle of the radius, so all four corners come out rounded
        radius = Math.min(radius, Math.min(width, height) / 2);
        // The radius is first capped at half the shorter side, so the middle band keeps a
        // nonnegative height; radius 10 on a 12-high box becomes 6.
        context.method_25294(x, y + radius, x + width, y + height - radius, color);
        for (int i = 0; i < radius; i++) {
            // Each row's inset is the radius minus the circle's half-width at the row's center;
            // radius 4 gives insets 2, 1, 0, 0 from the outermost row inward.
            double dy = radius - i - 0.5;
            int inset = radius - (int) Math.round(Math.sqrt(radius * radius - dy * dy));
            context.method_25294(x + inset, y + i, x + width - inset, y + i + 1, color);
            context.method_25294(x + inset, y + height - i - 1, x + width - inset, y + height - i, color);
        }
    }
    
    /**
     * All four edges lie inside the given rectangle, so the border covers the outer thickness
     * pixels of the background rather than enlarging it, and the corners are drawn twice.
     */
    private static void drawBorder(class_332 context, int x, int y, int width, int height, int thickness, int color) {
        // Top border
        context.method_25294(x, y, x + width, y + thickness, color);
        // Bottom border
        context.method_25294(x, y + height - thickness, x + width, y + height, color);
        // Left border
        context.method_25294(x, y, x + thickness, y + height, color);
        // Right border
        context.method_25294(x + width - thickness, y, x + width, y + height, color);
    }
    
    private static int getCoordinateColor(ModConfig config, double x, double y, double z) {
        return config.labelColor;
    }
    
    /**
     * Only the first line uses this; a null player or an unknown dynamicColorMode gives white.
     */
    private static int getDynamicColor(ModConfig config, class_1657 player) {
        if (player == null) return 0xFFFFFF;
        
        switch (config.dynamicColorMode) {
            case "y_level":
                return ColorUtil.getColorForYLevel(player.method_23318());
            case "biome":
                return config.biomeColor;
            case "dimension":
                return config.dimensionColor;
            default:
                return 0xFFFFFF;
        }
    }
    
    /**
     * Runs on every call with a player, before the visibility checks, so a hidden HUD settles at
     * 0 and a show fades in from there; calls skipped by updateFrequency step it too.
     */
    private static void updateFadeAnimation(ModConfig config) {
        // Without smooth transitions, alpha follows isVisible at once and any fade in progress
        // ends.
        if (!config.smoothTransitions) {
            fadeAlpha = config.isVisible ? 1.0f : 0.0f;
            isFading = false;
            return;
        }
        
        if (isFading) {
            long currentTime = System.currentTimeMillis();
            // Each call moves alpha by fadeTransitionSpeed / 1000, so speed 50 takes 20 calls to
            // go from 0 to 1; the step counts calls, not elapsed time.
            float fadeSpeed = config.fadeTransitionSpeed * 0.01f * 0.1f;
            
            if (config.isVisible) {
                fadeAlpha += fadeSpeed;
                if (fadeAlpha >= 1.0f) {
                    fadeAlpha = 1.0f;
                    isFading = false;
                }
            } else {
                fadeAlpha -= fadeSpeed;
                if (fadeAlpha <= 0.0f) {
                    fadeAlpha = 0.0f;
                    isFading = false;
                }
            }
            
            lastUpdateTime = currentTime;
        } else {
            // Outside a fade the alpha snaps, so a visibility change without startFade shows or
            // hides the HUD at once.
            fadeAlpha = config.isVisible ? 1.0f : 0.0f;
        }
    }
    
    /**
     * Start fade animation
     */
    public static void startFade() {
        // The direction is read from isVisible on later calls, so a visibility change during a
        // fade turns it around from the current alpha.
        isFading = true;
        lastUpdateTime = System.currentTimeMillis();
    }
}
