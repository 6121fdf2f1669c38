package net.minecraft;

/** Stand-in for Minecraft's Biome: the mod only reads a biome's registry key. */
public class class_1959 {
}
