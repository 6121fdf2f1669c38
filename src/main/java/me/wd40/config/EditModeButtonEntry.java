/*
 * Config list entry that holds no value and only shows one centered button; a click passes a new
 * EditModeScreen to method_1507 on the instance returned by class_310.method_1551. getValue,
 * getDefaultValue and save are empty stubs, so the entry never changes a setting. render moves the
 * button to the entry's current position before drawing it.
 */
package me.wd40.config;

import java.util.Collections;
import java.util.List;
import java.util.Optional;

import me.shedaniel.clothconfig2.api.AbstractConfigListEntry;
import me.wd40.hud.EditModeScreen;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_124;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_364;
import net.minecraft.class_4185;
import net.minecraft.class_6379;

/**
 * Custom config entry that displays a button to enter edit mode.
 */
@Environment(EnvType.CLIENT)
public class EditModeButtonEntry extends AbstractConfigListEntry<String> {

    /**
     * Built once in the constructor at position 0,0; render sets its real position each frame.
     */
    private final class_4185 button;
    private static final int BUTTON_WIDTH = 200;
    private static final int BUTTON_HEIGHT = 20;

    public EditModeButtonEntry(class_2561 fieldName) {
        super(fieldName, false);

        this.button = class_4185.method_46430(
                class_2561.method_43470(">>> ENTER EDIT MODE <<<")
                        .method_27695(class_124.field_1060, class_124.field_1067),
                btn -> {
                    // When clicked, open the edit mode screen
                    class_310 mc = class_310.method_1551();
                    mc.method_1507(new EditModeScreen());
                })
                .method_46434(0, 0, BUTTON_WIDTH, BUTTON_HEIGHT)
                .method_46431();
    }

    @Override
    public String getValue() {
        return ""; // This entry doesn't store a value
    }

    @Override
    public Optional<String> getDefaultValue() {
        return Optional.of("");
    }

    @Override
    public void save() {
        // Nothing to save
    }

    @Override
    public void render(class_332 guiGraphics, int index, int y, int x, int entryWidth, int entryHeight,
                       int mouseX, int mouseY, boolean isHovered, float delta) {
        super.render(guiGraphics, index, y, x, entryWidth, entryHeight, mouseX, mouseY, isHovered, delta);

        // Position button in the center
        int buttonX = x + (entryWidth - BUTTON_WIDTH) / 2;
        // Centering uses integer division: with entryWidth 300 the button starts at x + 50,
        // leaving 50 on each side, and with 301 it leaves 50 left and 51 right; an entry narrower
        // than 200 gives a negative offset.
        button.method_46421(buttonX);
        button.method_46419(y);

        // Render the button
        button.method_25394(guiGraphics, mouseX, mouseY, delta);
    }

    @Override
    public List<? extends class_364> method_25396() {
        // The same single button is returned here and by narratables.
        return Collections.singletonList(button);
    }

    @Override
    public List<? extends class_6379> narratables() {
        return Collections.singletonList(button);
    }
}
