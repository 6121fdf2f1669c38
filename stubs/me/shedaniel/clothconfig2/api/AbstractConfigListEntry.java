package me.shedaniel.clothconfig2.api;

import java.util.List;
import java.util.Optional;

import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_364;
import net.minecraft.class_6379;

/** Stand-in for Cloth Config's AbstractConfigListEntry: one row of the config screen. */
public abstract class AbstractConfigListEntry<T> implements class_364 {
    private final class_2561 fieldName;

    public AbstractConfigListEntry(class_2561 fieldName, boolean requiresRestart) {
        this.fieldName = fieldName;
    }

    public abstract T getValue();

    public abstract Optional<T> getDefaultValue();

    public abstract void save();

    public abstract List<? extends class_364> method_25396();

    public abstract List<? extends class_6379> narratables();

    /** What stops the screen from saving, shown on the row; none here. */
    public Optional<String> getError() {
        return Optional.empty();
    }

    /** Shown while the mouse is over the row; none here. */
    public class_2561[] getTooltip() {
        return new class_2561[0];
    }

    /** Draws the field name at the left of the row. */
    public void render(class_332 context, int index, int y, int x, int entryWidth, int entryHeight,
                       int mouseX, int mouseY, boolean isHovered, float delta) {
        context.method_27535(class_310.method_1551().field_1772, fieldName, x, y + 6, 0xFFFFFFFF);
    }

    /** A click on the row goes to the first child that takes it. */
    @Override
    public boolean method_25402(double mouseX, double mouseY, int button) {
        for (class_364 child : method_25396()) {
            if (child.method_25402(mouseX, mouseY, button)) return true;
        }
        return false;
    }
}
