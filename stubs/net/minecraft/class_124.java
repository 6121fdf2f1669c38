package net.minecraft;

/** Stand-in for Minecraft's Formatting: the constants the mod names, each with the game's own name. */
public enum class_124 {
    field_1054("yellow"), // YELLOW
    field_1056("italic"), // ITALIC
    field_1060("green"), // GREEN
    field_1061("red"), // RED
    field_1065("gold"), // GOLD
    field_1067("bold"), // BOLD
    field_1068("white"), // WHITE
    field_1080("gray"); // GRAY

    final String name;

    class_124(String name) {
        this.name = name;
    }
}
