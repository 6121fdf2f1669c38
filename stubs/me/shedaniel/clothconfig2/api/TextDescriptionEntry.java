package me.shedaniel.clothconfig2.api;

import java.util.List;
import java.util.Optional;

import net.minecraft.class_2561;
import net.minecraft.class_364;
import net.minecraft.class_6379;

/** Stand-in for Cloth Config's text description: a row that only shows its text. Being its own builder, build returns it. */
public class TextDescriptionEntry extends AbstractConfigListEntry<Object> {
    public TextDescriptionEntry(class_2561 text) {
        super(text, false);
    }

    public TextDescriptionEntry build() {
        return this;
    }

    @Override
    public Object getValue() {
        return null;
    }

    @Override
    public Optional<Object> getDefaultValue() {
        return Optional.empty();
    }

    @Override
    public void save() {
    }

    @Override
    public List<? extends class_364> method_25396() {
        return List.of();
    }

    @Override
    public List<? extends class_6379> narratables() {
        return List.of();
    }
}
