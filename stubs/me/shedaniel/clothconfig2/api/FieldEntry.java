/*
 * Value and text are kept separately: a typed text that fails to parse or falls out of range sets
 * an error but leaves the last good value, which is what save hands on.
 */
package me.shedaniel.clothconfig2.api;

import java.util.List;
import java.util.Optional;

import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_364;
import net.minecraft.class_4185;
import net.minecraft.class_6379;

/**
 * Stand-in for Cloth Config's value entries: the value, its text while typed, an error while the
 * text does not parse or lies outside min and max, and a Reset control.
 */
public class FieldEntry<T> extends AbstractConfigListEntry<T> {
    private final FieldBuilder<T> spec;
    private final class_4185 reset;
    private T value;
    private String text;
    private String error;
    /** Set by a click: the next typed character replaces the text. */
    private boolean fresh;

    FieldEntry(FieldBuilder<T> spec) {
        super(spec.fieldName, false);
        this.spec = spec;
        this.reset = class_4185.method_46430(class_2561.method_43470("Reset"), button -> {
            if (spec.defaultValue != null) set(spec.defaultValue);
        }).method_46434(0, 0, 40, 20).method_46431();
        set(spec.value);
    }

    private void set(T newValue) {
        value = newValue;
        text = spec.printer.apply(newValue);
        error = null;
    }

    @SuppressWarnings("unchecked")
    private void parse() {
        try {
            T parsed = spec.parser.apply(text.trim());
            if ((spec.min != null && ((Comparable<T>) spec.min).compareTo(parsed) > 0)
                    || (spec.max != null && ((Comparable<T>) spec.max).compareTo(parsed) < 0)) {
                error = "Must be between " + spec.printer.apply(spec.min) + " and " + spec.printer.apply(spec.max);
            } else {
                value = parsed;
                error = null;
            }
        } catch (RuntimeException e) {
            error = "Invalid value";
        }
    }

    @Override
    public T getValue() {
        return value;
    }

    @Override
    public Optional<T> getDefaultValue() {
        return Optional.ofNullable(spec.defaultValue);
    }

    @Override
    public Optional<String> getError() {
        return Optional.ofNullable(error);
    }

    @Override
    public class_2561[] getTooltip() {
        return spec.tooltip;
    }

    @Override
    public void save() {
        spec.saveConsumer.accept(value);
    }

    @Override
    public List<? extends class_364> method_25396() {
        return List.of(reset);
    }

    @Override
    public List<? extends class_6379> narratables() {
        return List.of(reset);
    }

    @Override
    public void render(class_332 context, int index, int y, int x, int entryWidth, int entryHeight,
                       int mouseX, int mouseY, boolean isHovered, float delta) {
        super.render(context, index, y, x, entryWidth, entryHeight, mouseX, mouseY, isHovered, delta);
        int valueX = x + entryWidth / 2;
        context.method_51433(class_310.method_1551().field_1772, text, valueX, y + 6, 0xFFFFFF55, true);
        if (error != null) {
            context.method_51433(class_310.method_1551().field_1772, error, valueX + 6 * text.length() + 6, y + 6, 0xFFFF5555, true);
        }
        reset.method_46421(x + entryWidth - 40);
        reset.method_46419(y);
        reset.method_25394(context, mouseX, mouseY, delta);
    }

    /** Reset first; else a toggle or enum moves on, and a text field takes the typing. */
    @Override
    public boolean method_25402(double mouseX, double mouseY, int button) {
        if (super.method_25402(mouseX, mouseY, button)) return true;
        if (spec.next != null) {
            set(spec.next.apply(value));
        } else {
            fresh = true;
        }
        return true;
    }

    @Override
    public boolean method_25400(char chr, int modifiers) {
        if (spec.parser == null) return false;
        text = fresh ? String.valueOf(chr) : text + chr;
        fresh = false;
        parse();
        return true;
    }

    /** Backspace deletes the last character. */
    @Override
    public boolean method_25404(int keyCode, int scanCode, int modifiers) {
        // Only Backspace at the end of the text is handled here, whereas Minecraft's text fields,
        // which Cloth Config uses, also move a cursor and edit at it.
        if (spec.parser == null || keyCode != 259 || text.isEmpty()) return false;
        text = text.substring(0, text.length() - 1);
        fresh = false;
        parse();
        return true;
    }
}
