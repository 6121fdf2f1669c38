/*
 * Rows sit at fixed 24-pixel steps from y 40, and the row under the mouse is picked from its y
 * position alone.
 */
package me.shedaniel.clothconfig2.api;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_4185;
import net.minecraft.class_437;

/**
 * Stand-in for Cloth Config's screen: the title, the tabs (the first selected), the selected tab's
 * entries one row each (no scrolling), the hovered row's tooltip, and Save and Cancel at the bottom.
 */
public class ConfigScreen extends class_437 {
    private static final int TOP = 40;
    private static final int ROW = 24;

    private final class_437 parent;
    private final List<ConfigCategory> categories;
    private final Runnable savingRunnable;
    /** The tabs, laid out once from the left, then Cancel and Save, placed at the bottom on each render. */
    private final List<class_4185> buttons = new ArrayList<>();
    private final class_4185 saveButton;
    private final class_4185 cancelButton;
    private ConfigCategory selected;
    /** The last row clicked; typed keys go to it. */
    private AbstractConfigListEntry<?> focused;

    ConfigScreen(class_2561 title, class_437 parent, List<ConfigCategory> categories, Runnable savingRunnable) {
        super(title);
        this.parent = parent;
        this.categories = categories;
        this.savingRunnable = savingRunnable;
        this.selected = categories.isEmpty() ? null : categories.get(0);
        int tabX = 5;
        for (ConfigCategory category : categories) {
            int tabWidth = 6 * category.name.getString().length() + 10;
            buttons.add(class_4185.method_46430(category.name, button -> {
                selected = category;
                focused = null;
            }).method_46434(tabX, 18, tabWidth, 16).method_46431());
            tabX += tabWidth + 4;
        }
        cancelButton = class_4185.method_46430(class_2561.method_43470("Cancel"), button -> method_25419()).method_46434(0, 0, 100, 20).method_46431();
        saveButton = class_4185.method_46430(class_2561.method_43470("Save"), button -> save()).method_46434(0, 0, 100, 20).method_46431();
        buttons.add(cancelButton);
        buttons.add(saveButton);
    }

    /** Nothing is saved while any entry shows an error. */
    private void save() {
        for (ConfigCategory category : categories) {
            for (AbstractConfigListEntry<?> entry : category.entries) {
                if (entry.getError().isPresent()) return;
            }
        }
        for (ConfigCategory category : categories) {
            category.entries.forEach(AbstractConfigListEntry::save);
        }
        savingRunnable.run();
        method_25419();
    }

    private int rowAt(double mouseY) {
        // For example, mouseY 70 gives (70 - 40) / 24 = 1, the second row. Anything above 40, or
        // past the last entry, gives -1.
        int row = mouseY < TOP ? -1 : (int) (mouseY - TOP) / ROW;
        return selected != null && row < selected.entries.size() ? row : -1;
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        context.method_27535(field_22793, field_22785, (field_22789 - field_22793.method_27525(field_22785)) / 2, 5, 0xFFFFFFFF);
        int hovered = rowAt(mouseY);
        for (int i = 0; selected != null && i < selected.entries.size(); i++) {
            selected.entries.get(i).render(context, i, TOP + i * ROW, 10, field_22789 - 20, ROW - 4, mouseX, mouseY, i == hovered, delta);
        }
        cancelButton.method_46421(field_22789 / 2 - 105);
        saveButton.method_46421(field_22789 / 2 + 5);
        cancelButton.method_46419(field_22790 - 24);
        saveButton.method_46419(field_22790 - 24);
        for (class_4185 button : buttons) {
            button.method_25394(context, mouseX, mouseY, delta);
        }
        if (hovered >= 0) {
            class_2561[] tooltip = selected.entries.get(hovered).getTooltip();
            for (int i = 0; i < tooltip.length; i++) {
                context.method_27535(field_22793, tooltip[i], mouseX + 8, mouseY + 8 + i * 10, 0xFFFFFFFF);
            }
        }
    }

    @Override
    public boolean method_25402(double mouseX, double mouseY, int button) {
        for (class_4185 control : buttons) {
            if (control.method_25402(mouseX, mouseY, button)) return true;
        }
        int row = rowAt(mouseY);
        if (row < 0) return false;
        focused = selected.entries.get(row);
        return focused.method_25402(mouseX, mouseY, button);
    }

    @Override
    public boolean method_25400(char chr, int modifiers) {
        return focused != null && focused.method_25400(chr, modifiers);
    }

    @Override
    public boolean method_25404(int keyCode, int scanCode, int modifiers) {
        return (focused != null && focused.method_25404(keyCode, scanCode, modifiers)) || super.method_25404(keyCode, scanCode, modifiers);
    }

    /** Cancel, or Escape: back to the parent screen, nothing saved. */
    @Override
    public void method_25419() {
        field_22787.method_1507(parent);
    }
}
