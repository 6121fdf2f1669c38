package me.shedaniel.clothconfig2.api;

import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.UnaryOperator;

import net.minecraft.class_2561;

/**
 * Stand-in for Cloth Config's field builders, one class for every kind: a field edited as text has
 * a parser, one that a click moves on (a toggle, an enum) has a next step.
 */
public class FieldBuilder<T> {
    final class_2561 fieldName;
    final T value;
    final Function<String, T> parser;
    final Function<T, String> printer;
    final UnaryOperator<T> next;
    T min;
    T max;
    T defaultValue;
    class_2561[] tooltip = new class_2561[0];
    Consumer<T> saveConsumer = value -> { };

    FieldBuilder(class_2561 fieldName, T value, Function<String, T> parser, Function<T, String> printer, UnaryOperator<T> next) {
        this.fieldName = fieldName;
        this.value = value;
        this.parser = parser;
        this.printer = printer;
        this.next = next;
    }

    public FieldBuilder<T> setDefaultValue(T defaultValue) {
        this.defaultValue = defaultValue;
        return this;
    }

    public FieldBuilder<T> setTooltip(class_2561... tooltip) {
        this.tooltip = tooltip;
        return this;
    }

    public FieldBuilder<T> setSaveConsumer(Consumer<T> saveConsumer) {
        this.saveConsumer = saveConsumer;
        return this;
    }

    public FieldBuilder<T> setMin(T min) {
        this.min = min;
        return this;
    }

    public FieldBuilder<T> setMax(T max) {
        this.max = max;
        return this;
    }

    public AbstractConfigListEntry<T> build() {
        return new FieldEntry<>(this);
    }
}
