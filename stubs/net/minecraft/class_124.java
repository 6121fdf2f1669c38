package net.minecraft;

/** Stand-in for Minecraft's Formatting: the constants the mod names. */
public enum class_124 {
    field_1054, // YELLOW
    field_1056, // ITALIC
    field_1060, // GREEN
    field_1061, // RED
    field_1065, // GOLD
    field_1067, // BOLD
    field_1068, // WHITE
    field_1080  // GRAY
}
