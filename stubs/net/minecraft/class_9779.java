package net.minecraft;

/** Stand-in for Minecraft's RenderTickCounter: handed to HUD callbacks, nothing of it is called. */
public interface class_9779 {
}
