/*
 * Lets the user move the HUD by dragging a preview box, with optional grid snapping and nine
 * reference crosshairs. Each call to method_25394 reads the position from ConfigManager's shared
 * config, draws the preview and two toggle buttons, and stores their bounds in fields. The mouse
 * handlers test clicks against those stored bounds, so a render must happen before clicks match
 * what is on screen. A press on the preview records the starting mouse and config positions. Each
 * drag then writes a snapped, clamped position into the config and marks it CUSTOM, and a release
 * or closing the screen saves it.
 */
package me.wd40.hud;

import me.wd40.config.ConfigManager;
import me.wd40.config.ModConfig;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_124;
import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_437;

/**
 * Screen for editing HUD position and settings with visual feedback
 */
@Environment(EnvType.CLIENT)
public class EditModeScreen extends class_437 {

    /**
     * Set by a left press inside the preview and cleared by a left release; it gates drag updates
     * and selects the green border.
     */
    private boolean isDragging = false;
    /**
     * Mouse position at press time; each drag event recomputes the offset from this point instead
     * of summing per-event deltas.
     */
    private int dragStartX = 0;
    private int dragStartY = 0;
    /**
     * Config position at press time, the base that the mouse offset is added to.
     */
    private int hudStartX = 0;
    private int hudStartY = 0;

    private boolean snapToGrid = true;
    /**
     * Spacing of the drawn grid lines and the step that positions round to when snapping.
     */
    private static final int GRID_SIZE = 10;

    private boolean showPresetGuides = true;

    // HUD preview bounds
    private int hudX = 0;
    private int hudY = 0;
    /**
     * Refreshed by renderHudPreview on every render: width is the sample text width plus 10,
     * height is fixed at 50. The press hit test and the drag clamp read these values.
     */
    private int hudWidth = 0;
    private int hudHeight = 0;

    // Button positions
    private int gridButtonX;
    /**
     * Written by renderToggleButtons each frame and read by the click handler; they stay 0 until
     * the first render.
     */
    private int gridButtonY;
    private int gridButtonWidth;
    private int gridButtonHeight;

    private int guidesButtonX;
    private int guidesButtonY;
    private int guidesButtonWidth;
    private int guidesButtonHeight;

    public EditModeScreen() {
        super(class_2561.method_43470("Edit Mode"));
    }

    @Override
    public boolean method_25421() {
        return false;
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        // Semi-transparent background
        context.method_25294(0, 0, this.field_22789, this.field_22790, 0x80000000);

        // Draw title
        String titleText = "EDIT MODE - Click and drag HUD to reposition";
        // Centers the title by splitting the leftover width; e.g. 400 wide with a 300-wide title
        // gives titleX 50.
        int titleWidth = this.field_22793.method_1727(titleText);
        int titleX = (this.field_22789 - titleWidth) / 2;
        context.method_25303(this.field_22793, titleText, titleX, 10, 0xFFFFFF);

        // Grid and guides are drawn before the preview and buttons, so those are drawn over them.
        if (snapToGrid) {
            renderGrid(context);
        }

        if (showPresetGuides) {
            renderPresetGuides(context);
        }

        renderHudPreview(context, mouseX, mouseY);
        renderToggleButtons(context, mouseX, mouseY);

        super.method_25394(context, mouseX, mouseY, delta);
    }

    private void renderGrid(class_332 context) {
        int gridColor = 0x40FFFFFF;

        // One-unit-wide strips every GRID_SIZE from 0 up to but not including field_22789; the
        // next loop does the same along the other axis.
        for (int x = 0; x < this.field_22789; x += GRID_SIZE) {
            context.method_25294(x, 0, x + 1, this.field_22790, gridColor);
        }

        for (int y = 0; y < this.field_22790; y += GRID_SIZE) {
            context.method_25294(0, y, this.field_22789, y + 1, gridColor);
        }
    }

    private void renderPresetGuides(class_332 context) {
        int crosshairSize = 10;
        int crosshairColor = 0xFF00FFFF;
        int labelColor = 0xFFFFFF00;

        String[][] presets = {
            {"TL", "Top Left"}, {"TC", "Top Center"}, {"TR", "Top Right"},
            {"ML", "Middle Left"}, {"MC", "Middle Center"}, {"MR", "Middle Right"},
            {"BL", "Bottom Left"}, {"BC", "Bottom Center"}, {"BR", "Bottom Right"}
        };

        int index = 0;
        for (int row = 0; row < 3; row++) {
            for (int col = 0; col < 3; col++) {
                // col * 0.5 yields 0, 0.5 and 1.0, so crosshairs sit on the edges, midpoints and
                // corners; e.g. field_22789 of 400 gives x of 0, 200 and 400.
                int x = (int)(this.field_22789 * (col * 0.5));
                int y = (int)(this.field_22790 * (row * 0.5));

                context.method_25294(x - crosshairSize, y, x + crosshairSize, y + 1, crosshairColor);
                context.method_25294(x, y - crosshairSize, x + 1, y + crosshairSize, crosshairColor);

                // index advances row by row, left to right, so presets must stay in that order;
                // only the short code is drawn.
                String label = presets[index][0];
                // Shifts left by half the label width to center it under the crosshair.
                int labelX = x - this.field_22793.method_1727(label) / 2;
                int labelY = y + crosshairSize + 2;
                context.method_25303(this.field_22793, label, labelX, labelY, labelColor);

                index++;
            }
        }
    }

    private void renderHudPreview(class_332 context, int mouseX, int mouseY) {
        ModConfig config = ConfigManager.getConfig();

        // Reading the config every frame shows positions written by the drag handler on the next
        // frame.
        hudX = config.absoluteX;
        hudY = config.absoluteY;

        String sampleText = "X: 12345 Y: 64 Z: -67890";
        hudWidth = this.field_22793.method_1727(sampleText) + 10;
        hudHeight = 50;

        int borderColor = isDragging ? 0xFF00FF00 : 0xFFFFFF00;

        // Four 2-unit strips just outside the hudX..hudX+hudWidth, hudY..hudY+hudHeight box form
        // the border.
        context.method_25294(hudX - 2, hudY - 2, hudX + hudWidth + 2, hudY, borderColor);
        context.method_25294(hudX - 2, hudY + hudHeight, hudX + hudWidth + 2, hudY + hudHeight + 2, borderColor);
        context.method_25294(hudX - 2, hudY, hudX, hudY + hudHeight, borderColor);
        context.method_25294(hudX + hudWidth, hudY, hudX + hudWidth + 2, hudY + hudHeight, borderColor);

        int handleSize = 8;
        int handleColor = 0xFFFFFFFF;

        // 8-unit squares centered on each corner, reaching 4 units either side.
        context.method_25294(hudX - handleSize/2, hudY - handleSize/2,
                    hudX + handleSize/2, hudY + handleSize/2, handleColor);
        context.method_25294(hudX + hudWidth - handleSize/2, hudY - handleSize/2,
                    hudX + hudWidth + handleSize/2, hudY + handleSize/2, handleColor);
        context.method_25294(hudX - handleSize/2, hudY + hudHeight - handleSize/2,
                    hudX + handleSize/2, hudY + hudHeight + handleSize/2, handleColor);
        context.method_25294(hudX + hudWidth - handleSize/2, hudY + hudHeight - handleSize/2,
                    hudX + hudWidth + handleSize/2, hudY + hudHeight + handleSize/2, handleColor);

        if (isDragging) {
            String coordText = String.format("Position: X=%d Y=%d", hudX, hudY);
            int coordX = hudX + hudWidth + 10;
            int coordY = hudY;
            context.method_25303(this.field_22793, coordText, coordX, coordY, 0xFFFFFF);
        }
    }

    private void renderToggleButtons(class_332 context, int mouseX, int mouseY) {
        int buttonWidth = 120;
        int buttonHeight = 20;
        int spacing = 5;
        int x = 10;
        // Puts both 20-high buttons and the 5 gap so the lower one ends 10 above the bottom: first
        // at field_22790 - 55, second 25 lower.
        int y = this.field_22790 - 10 - (buttonHeight * 2 + spacing);

        // Grid button
        gridButtonX = x;
        gridButtonY = y;
        gridButtonWidth = buttonWidth;
        gridButtonHeight = buttonHeight;

        // The ON/OFF word is a separate part with its own class_124 format, chosen by the same
        // flag as the background color.
        class_2561 gridText = class_2561.method_43473()
            .method_10852(class_2561.method_43470("Grid Snap: ").method_27692(class_124.field_1068))
            .method_10852(class_2561.method_43470(snapToGrid ? "ON" : "OFF")
                .method_27692(snapToGrid ? class_124.field_1060 : class_124.field_1061));

        drawButton(context, mouseX, mouseY, gridButtonX, gridButtonY, gridButtonWidth, gridButtonHeight,
                  gridText, snapToGrid ? 0xE0004400 : 0xE0440000);

        y += buttonHeight + spacing;

        // Guides button
        guidesButtonX = x;
        guidesButtonY = y;
        guidesButtonWidth = buttonWidth;
        guidesButtonHeight = buttonHeight;

        class_2561 guidesText = class_2561.method_43473()
            .method_10852(class_2561.method_43470("Guides: ").method_27692(class_124.field_1068))
            .method_10852(class_2561.method_43470(showPresetGuides ? "ON" : "OFF")
                .method_27692(showPresetGuides ? class_124.field_1060 : class_124.field_1061));

        drawButton(context, mouseX, mouseY, guidesButtonX, guidesButtonY, guidesButtonWidth, guidesButtonHeight,
                  guidesText, showPresetGuides ? 0xE0004400 : 0xE0440000);
    }

    private void drawButton(class_332 context, int mouseX, int mouseY, int x, int y,
                           int width, int height, class_2561 text, int backgroundColor) {
        // Edges are inclusive, as in isPointInBounds, so a 120-wide button at x 10 reacts from 10
        // through 130.
        boolean hovered = mouseX >= x && mouseX <= x + width && mouseY >= y && mouseY <= y + height;
        // OR forces the top byte to 0xFF, e.g. 0xE0004400 becomes 0xFF004400, so hovering changes
        // only that byte.
        int bgColor = hovered ? (backgroundColor | 0xFF000000) : backgroundColor;

        context.method_25294(x, y, x + width, y + height, bgColor);

        context.method_25294(x, y, x + width, y + 1, 0xFFFFFFFF);
        context.method_25294(x, y + height - 1, x + width, y + height, 0xFFFFFFFF);
        context.method_25294(x, y, x + 1, y + height, 0xFFFFFFFF);
        context.method_25294(x + width - 1, y, x + width, y + height, 0xFFFFFFFF);

        int textWidth = this.field_22793.method_27525(text);
        // Centers the text both ways using its measured width and field_2000.
        int textX = x + (width - textWidth) / 2;
        int textY = y + (height - this.field_22793.field_2000) / 2;
        context.method_27535(this.field_22793, text, textX, textY, 0xFFFFFF);
    }

    @Override
    public boolean method_25402(double mouseX, double mouseY, int button) {
        // Only button 0 is handled; other buttons return false without reaching super.
        if (button != 0) {
            return false;
        }

        // Buttons are tested before the preview, so a click over both toggles a button and never
        // starts a drag.
        if (isPointInBounds(mouseX, mouseY, gridButtonX, gridButtonY, gridButtonWidth, gridButtonHeight)) {
            snapToGrid = !snapToGrid;
            return true;
        }

        if (isPointInBounds(mouseX, mouseY, guidesButtonX, guidesButtonY, guidesButtonWidth, guidesButtonHeight)) {
            showPresetGuides = !showPresetGuides;
            return true;
        }

        if (isPointInBounds(mouseX, mouseY, hudX, hudY, hudWidth, hudHeight)) {
            isDragging = true;
            dragStartX = (int) mouseX;
            dragStartY = (int) mouseY;

            ModConfig config = ConfigManager.getConfig();
            // Base position for the drag math in method_25403.
            hudStartX = config.absoluteX;
            hudStartY = config.absoluteY;

            return true;
        }

        return super.method_25402(mouseX, mouseY, button);
    }

    @Override
    public boolean method_25406(double mouseX, double mouseY, int button) {
        // Saves only when a drag was active, so there is one save per drag instead of one per
        // move.
        if (button == 0 && isDragging) {
            isDragging = false;
            ConfigManager.save();
            return true;
        }
        return super.method_25406(mouseX, mouseY, button);
    }

    @Override
    public boolean method_25403(double mouseX, double mouseY, int button, double deltaX, double deltaY) {
        if (button == 0 && isDragging) {
            ModConfig config = ConfigManager.getConfig();

            // New position is start plus total mouse offset; e.g. hudStartX 100, dragStartX 50,
            // mouse at 73 gives 123.
            int newX = hudStartX + ((int) mouseX - dragStartX);
            int newY = hudStartY + ((int) mouseY - dragStartY);

            if (snapToGrid) {
                // Rounds to the nearest multiple of GRID_SIZE: 123 becomes 12.3, then 12, then
                // 120; 125 becomes 12.5, then 13, then 130.
                newX = Math.round(newX / (float) GRID_SIZE) * GRID_SIZE;
                newY = Math.round(newY / (float) GRID_SIZE) * GRID_SIZE;
            }

            // Clamping runs after snapping, so a clamped value may not be a grid multiple. If
            // hudWidth exceeds field_22789, the min goes negative and the max lifts it to 0.
            newX = Math.max(0, Math.min(newX, this.field_22789 - hudWidth));
            newY = Math.max(0, Math.min(newY, this.field_22790 - hudHeight));

            config.absoluteX = newX;
            config.absoluteY = newY;
            // The config is changed in place and marked CUSTOM; it is written only on release or
            // close.
            config.positionPreset = HudPosition.CUSTOM;

            return true;
        }
        return super.method_25403(mouseX, mouseY, button, deltaX, deltaY);
    }

    @Override
    public boolean method_25404(int keyCode, int scanCode, int modifiers) {
        // keyCode 256 goes through method_25419, so the config is saved on this path too.
        if (keyCode == 256) {
            this.method_25419();
            return true;
        }
        return super.method_25404(keyCode, scanCode, modifiers);
    }

    @Override
    public void method_25419() {
        // Saves before delegating to super, so the current position is written whether or not a
        // release event arrived.
        ConfigManager.save();
        super.method_25419();
    }

    private boolean isPointInBounds(double x, double y, int boundsX, int boundsY, int boundsWidth, int boundsHeight) {
        // Inclusive on all four sides, so width W covers W+1 positions, and all-zero bounds still
        // match the point (0, 0).
        return x >= boundsX && x <= boundsX + boundsWidth && y >= boundsY && y <= boundsY + boundsHeight;
    }
}
