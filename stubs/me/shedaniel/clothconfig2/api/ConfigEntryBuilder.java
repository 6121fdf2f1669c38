package me.shedaniel.clothconfig2.api;

import net.minecraft.class_2561;

/** Stand-in for Cloth Config's ConfigEntryBuilder: the kinds of entry the mod starts. */
public class ConfigEntryBuilder {
    public TextDescriptionEntry startTextDescription(class_2561 text) {
        return new TextDescriptionEntry(text);
    }

    public FieldBuilder<Boolean> startBooleanToggle(class_2561 fieldName, boolean value) {
        return new FieldBuilder<>(fieldName, value, null, String::valueOf, v -> !v);
    }

    /** A click moves to the next constant, after the last back to the first; shown by its name. */
    public <E extends Enum<E>> FieldBuilder<E> startEnumSelector(class_2561 fieldName, Class<E> type, E value) {
        E[] constants = type.getEnumConstants();
        return new FieldBuilder<>(fieldName, value, null, Enum::name, v -> constants[(v.ordinal() + 1) % constants.length]);
    }

    public FieldBuilder<Integer> startIntSlider(class_2561 fieldName, int value, int min, int max) {
        return new FieldBuilder<>(fieldName, value, Integer::valueOf, String::valueOf, null).setMin(min).setMax(max);
    }

    public FieldBuilder<String> startStrField(class_2561 fieldName, String value) {
        return new FieldBuilder<>(fieldName, value, text -> text, text -> text, null);
    }

    public FieldBuilder<Float> startFloatField(class_2561 fieldName, float value) {
        return new FieldBuilder<>(fieldName, value, Float::valueOf, String::valueOf, null);
    }

    /** RGB, shown and typed as #RRGGBB (the # may be left out). */
    public FieldBuilder<Integer> startColorField(class_2561 fieldName, int rgb) {
        return new FieldBuilder<>(fieldName, rgb, text -> Integer.parseInt(text.startsWith("#") ? text.substring(1) : text, 16),
                color -> String.format("#%06X", color), null).setMin(0).setMax(0xFFFFFF);
    }
}
