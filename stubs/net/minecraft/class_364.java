/*
 * Holds only these handlers, while Minecraft's Element also declares focus, scrolling and key
 * release.
 */
package net.minecraft;

/** Stand-in for Minecraft's Element: mouse and key handlers, each false unless overridden. */
public interface class_364 {
    default boolean method_25402(double mouseX, double mouseY, int button) {
        return false;
    }

    default boolean method_25406(double mouseX, double mouseY, int button) {
        return false;
    }

    default boolean method_25403(double mouseX, double mouseY, int button, double deltaX, double deltaY) {
        return false;
    }

    default boolean method_25404(int keyCode, int scanCode, int modifiers) {
        return false;
    }

    default boolean method_25400(char chr, int modifiers) {
        return false;
    }
}
