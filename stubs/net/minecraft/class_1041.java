package net.minecraft;

/** Stand-in for Minecraft's Window: its scaled (GUI) size, set by a host. */
public class class_1041 {
    public int scaledWidth = 427;
    public int scaledHeight = 240;

    public int method_4486() {
        return scaledWidth;
    }

    public int method_4502() {
        return scaledHeight;
    }
}
