package net.minecraft;

/** Stand-in for Minecraft's Selectable (narration); nothing of it is called. */
public interface class_6379 {
}
