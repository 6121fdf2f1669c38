package net.minecraft;

/** Stand-in for Minecraft's DebugHud: whether the F3 screen is open, set by a host. */
public class class_340 {
    public boolean shown;

    public boolean method_53536() {
        return shown;
    }
}
