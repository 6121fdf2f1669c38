package net.minecraft;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/** Stand-in for Minecraft's MutableText; a translation key is shown through the language files. */
public class class_5250 implements class_2561 {
    private final String literal;
    private final String key;
    public final List<class_124> formatting = new ArrayList<>();
    private final List<class_2561> siblings = new ArrayList<>();

    class_5250(String literal, String key) {
        this.literal = literal;
        this.key = key;
    }

    public class_5250 method_10852(class_2561 text) {
        siblings.add(text);
        return this;
    }

    /**
     * Keeps every format in order, while in the game a second colour replaces the first, since a
     * text's Style holds one colour.
     */
    public class_5250 method_27692(class_124 format) {
        formatting.add(format);
        return this;
    }

    public class_5250 method_27695(class_124... formats) {
        formatting.addAll(Arrays.asList(formats));
        return this;
    }

    @Override
    public class_5250 method_27661() {
        class_5250 copy = new class_5250(literal, key);
        copy.formatting.addAll(formatting);
        copy.siblings.addAll(siblings);
        return copy;
    }

    @Override
    public String getString() {
        StringBuilder text = new StringBuilder(literal != null ? literal : class_2477.translate(key));
        for (class_2561 sibling : siblings) {
            text.append(sibling.getString());
        }
        return text.toString();
    }

    /** The formatting of this text and then of its appended parts, in order, each once. */
    Set<class_124> formats() {
        Set<class_124> formats = new LinkedHashSet<>(formatting);
        for (class_2561 sibling : siblings) {
            formats.addAll(((class_5250) sibling).formats());
        }
        return formats;
    }
}
