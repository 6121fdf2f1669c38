package net.minecraft;

import java.util.ArrayDeque;
import java.util.Queue;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;

/**
 * Stand-in for Minecraft's MinecraftClient, not the game: the player, the open screen, the window,
 * the debug screen flag and a text renderer, set by a host, and one frame run the way the game runs
 * it with Fabric API hooked in.
 */
public class class_310 {
    private static final class_310 INSTANCE = new class_310();

    public class_746 field_1724;
    public class_437 field_1755;
    public final class_327 field_1772 = new class_327();
    /** Where the host's mouse is, handed to the open screen's render. */
    public int mouseX;
    public int mouseY;

    private final class_1041 window = new class_1041();
    private final class_340 debugHud = new class_340();
    private final Queue<Runnable> tasks = new ArrayDeque<>();

    public static class_310 method_1551() {
        return INSTANCE;
    }

    /** Opens the screen sized to the window; null goes back to the game. */
    public void method_1507(class_437 screen) {
        field_1755 = screen;
        if (screen != null) {
            screen.method_25423(this, window.method_4486(), window.method_4502());
        }
    }

    public class_1041 method_22683() {
        return window;
    }

    public class_340 method_53526() {
        return debugHud;
    }

    public int method_47599() {
        return 60;
    }

    /** Queues a task for the start of the next frame. */
    public void method_63588(Runnable task) {
        tasks.add(task);
    }

    /**
     * One frame: the queued tasks, a tick (END_CLIENT_TICK), the HUD while a player is in a
     * world, then the open screen over it. Returns what the frame drew.
     */
    public class_332 runFrame() {
        for (Runnable task; (task = tasks.poll()) != null; ) {
            task.run();
        }
        ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(this);
        class_332 context = new class_332();
        if (field_1724 != null) {
            HudRenderCallback.EVENT.invoker().onHudRender(context, new class_9779() { });
        }
        if (field_1755 != null) {
            field_1755.method_25394(context, mouseX, mouseY, 0.0f);
        }
        return context;
    }
}
