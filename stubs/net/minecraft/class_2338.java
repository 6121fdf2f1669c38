package net.minecraft;

/** Stand-in for Minecraft's BlockPos: equal when the three coordinates are equal. */
public record class_2338(int x, int y, int z) {
    public static final class_2338 field_10980 = new class_2338(0, 0, 0);
}
