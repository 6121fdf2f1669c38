package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

/** Stand-in for Minecraft's DrawContext: records each fill and text draw instead of drawing it. */
public class class_332 {
    /** A fill (text null, corners x1,y1 to x2,y2) or a text (at x1,y1) with its ARGB colour and formatting. */
    public record Draw(String text, int x1, int y1, int x2, int y2, int color, boolean shadow, List<class_124> formats) {
        public Draw(String text, int x1, int y1, int x2, int y2, int color, boolean shadow) {
            this(text, x1, y1, x2, y2, color, shadow, List.of());
        }

        @Override
        public String toString() {
            return text == null
                    ? String.format("fill %d,%d %d,%d #%08X", x1, y1, x2, y2, color)
                    : String.format("text %d,%d #%08X%s \"%s\"%s", x1, y1, color, shadow ? " shadow" : "", text,
                            formats.stream().map(format -> " " + format.name).collect(Collectors.joining()));
        }
    }

    public final List<Draw> draws = new ArrayList<>();

    /**
     * Records the corners as given, while Minecraft's DrawContext swaps reversed corners so the
     * fill still covers the same box.
     */
    public void method_25294(int x1, int y1, int x2, int y2, int color) {
        draws.add(new Draw(null, x1, y1, x2, y2, color, false));
    }

    public int method_51433(class_327 renderer, String text, int x, int y, int color, boolean shadow) {
        draws.add(new Draw(text, x, y, x, y, color, shadow));
        return x + renderer.method_1727(text);
    }

    public int method_51439(class_327 renderer, class_2561 text, int x, int y, int color, boolean shadow) {
        String string = text.getString();
        // Only a class_5250 text works here, where the game draws any Text.
        draws.add(new Draw(string, x, y, x, y, color, shadow, List.copyOf(((class_5250) text).formats())));
        return x + renderer.method_1727(string);
    }

    public int method_25303(class_327 renderer, String text, int x, int y, int color) {
        return method_51433(renderer, text, x, y, color, true);
    }

    public int method_27535(class_327 renderer, class_2561 text, int x, int y, int color) {
        return method_51439(renderer, text, x, y, color, true);
    }
}
