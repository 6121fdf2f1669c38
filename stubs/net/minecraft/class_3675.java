package net.minecraft;

/** Stand-in for Minecraft's InputUtil: only its Type enum. */
public class class_3675 {
    public enum class_307 {
        field_1668 // KEYSYM
    }
}
