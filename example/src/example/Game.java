/*
 * Loads the mod's client entrypoints through FabricLoader, with the game folder set to run, and
 * keeps its modmenu entrypoints. It then reads standard input one line at a time, echoes each
 * command and dispatches it to run. The commands change one shared CLIENT, one WORLD and the
 * player attached to it. "frame" calls CLIENT.runFrame the requested number of times and prints
 * the last frame's draws and the open screen's title. Order matters: velocity and spectator need
 * an earlier player command, and the mouse and typing commands need an open screen.
 */
package example;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.file.Path;
import java.util.List;

import com.terraformersmc.modmenu.api.ModMenuApi;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_1937;
import net.minecraft.class_243;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_437;
import net.minecraft.class_746;

/**
 * The host's part, played on the stand-ins in stubs/: loads the mod from fabric.mod.json as Fabric
 * does, then runs the commands on standard input, one a line, and prints what each frame drew.
 * The game folder is run/, so the mod's config lands in run/config/coordinateshud.json.
 */
public class Game {
    /**
     * Fetched once from method_1551 and used by every command, so state set by one line carries
     * over to the next.
     */
    private static final class_310 CLIENT = class_310.method_1551();
    /**
     * The one world object: each player made by "player" is attached to it, and the dimension,
     * biome and light commands change it even before a player exists.
     */
    private static final class_1937 WORLD = new class_1937();
    /**
     * Filled once in main; "modmenu" takes the first entry.
     */
    private static List<ModMenuApi> modMenuEntrypoints;
    /**
     * Counts every runFrame call across commands, so "frame" then "frame 3" prints "frame 4:".
     */
    private static int frames;
    /**
     * The last mouse position is kept between commands so that "drag" can work out how far the
     * mouse moved since the previous mouse command.
     */
    private static int lastMouseX;
    private static int lastMouseY;

    public static void main(String[] args) throws IOException {
        FabricLoader loader = FabricLoader.getInstance();
        // Set before any entrypoint runs, so anything the mod writes while it initializes lands
        // under run.
        loader.setGameDir(Path.of("run"));
        for (ClientModInitializer mod : loader.getEntrypoints("client", ClientModInitializer.class)) {
            mod.onInitializeClient();
        }
        // Looked up only after the client initializers have run.
        modMenuEntrypoints = loader.getEntrypoints("modmenu", ModMenuApi.class);

        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        // The loop ends at end of input.
        for (String line; (line = in.readLine()) != null; ) {
            line = line.trim();
            // Blank lines and lines starting with # are skipped without being echoed.
            if (line.isEmpty() || line.startsWith("#")) continue;
            System.out.println("> " + line);
            // Only RuntimeException is caught, which covers a bad number, a missing word
            // (ArrayIndexOutOfBoundsException) and the guards in player() and screen(); the loop
            // then reads the next line.
            try {
                run(line);
            } catch (RuntimeException e) {
                System.out.println("error: " + e.getMessage());
            }
        }
    }

    private static void run(String line) {
        // The line is already trimmed, so words[0] is the command and there are no empty words.
        String[] words = line.split("\\s+");
        switch (words[0]) {
            case "window" -> {
                // Both sizes are set before the open screen, possibly null, is passed back to
                // method_1507.
                CLIENT.method_22683().scaledWidth = Integer.parseInt(words[1]);
                CLIENT.method_22683().scaledHeight = Integer.parseInt(words[2]);
                CLIENT.method_1507(CLIENT.field_1755);
            }
            case "player" -> {
                // The player is made only once and attached to WORLD, so later player commands
                // move it but keep its velocity, spectator flag and yaw.
                if (CLIENT.field_1724 == null) {
                    CLIENT.field_1724 = new class_746();
                    CLIENT.field_1724.world = WORLD;
                }
                CLIENT.field_1724.x = Double.parseDouble(words[1]);
                CLIENT.field_1724.y = Double.parseDouble(words[2]);
                CLIENT.field_1724.z = Double.parseDouble(words[3]);
                // The yaw is optional; without a fifth word the previous yaw stays.
                if (words.length > 4) CLIENT.field_1724.yaw = Float.parseFloat(words[4]);
            }
            case "velocity" -> player().velocity = new class_243(
                    Double.parseDouble(words[1]), Double.parseDouble(words[2]), Double.parseDouble(words[3]));
            // dimensionKey builds the key from the given id string.
            case "dimension" -> WORLD.dimension = class_1937.dimensionKey(words[1]);
            case "biome" -> WORLD.biome = words[1];
            case "light" -> {
                WORLD.blockLight = Integer.parseInt(words[1]);
                WORLD.skyLight = Integer.parseInt(words[2]);
            }
            case "spectator" -> player().spectator = words[1].equals("on");
            // Each "f3" flips the shown flag, so two in a row restore it.
            case "f3" -> CLIENT.method_53526().shown = !CLIENT.method_53526().shown;
            case "key" -> {
                // The press and the release both happen inside one command, so no frame runs while
                // the key is held; "hold" and "release" let frames run in between.
                key(words[1]).setPressed(true);
                key(words[1]).setPressed(false);
            }
            case "hold" -> key(words[1]).setPressed(true);
            case "release" -> key(words[1]).setPressed(false);
            case "frame" -> {
                // With no count, one frame runs; the draws of earlier frames in a batch are
                // dropped and only the last is printed.
                int count = words.length > 1 ? Integer.parseInt(words[1]) : 1;
                class_332 drawn = null;
                for (int i = 0; i < count; i++) {
                    drawn = CLIENT.runFrame();
                    frames++;
                }
                print(drawn);
            }
            // The config screen gets the currently open screen as its parent.
            case "modmenu" -> CLIENT.method_1507(modMenuEntrypoints.get(0).getModConfigScreenFactory().create(CLIENT.field_1755));
            // Java evaluates arguments left to right, so mouse(words) updates lastMouseY before it
            // is read; "click 20 45" calls method_25402(20, 45, 0).
            case "click" -> screen().method_25402(mouse(words), lastMouseY, 0);
            case "drag" -> {
                // The old position must be saved before mouse() overwrites it: from 50,30, "drag
                // 173 87" passes the deltas 123 and 57.
                int fromX = lastMouseX;
                int fromY = lastMouseY;
                screen().method_25403(mouse(words), lastMouseY, 0, lastMouseX - fromX, lastMouseY - fromY);
            }
            case "up" -> screen().method_25406(mouse(words), lastMouseY, 0);
            // Uses the raw line rather than words, so spaces inside the text are kept;
            // substring(4) drops the word "type", and each character is sent on its own with
            // modifiers 0.
            case "type" -> line.substring(4).trim().chars().forEach(c -> screen().method_25400((char) c, 0));
            // The key code is passed as given, with scan code and modifiers 0.
            case "press" -> screen().method_25404(Integer.parseInt(words[1]), 0, 0);
            default -> throw new IllegalArgumentException("unknown command: " + words[0]);
        }
    }

    private static void print(class_332 drawn) {
        System.out.println("frame " + frames + ":");
        drawn.draws.forEach(draw -> System.out.println("  " + draw));
        class_437 screen = CLIENT.field_1755;
        // Prints the title of whatever screen is open after the frames, or "none".
        System.out.println("  screen: " + (screen == null ? "none" : screen.method_25440().getString()));
    }

    private static class_746 player() {
        // velocity and spectator come through here, so they fail with this message until a player
        // command has run.
        if (CLIENT.field_1724 == null) throw new IllegalStateException("no player: use player X Y Z first");
        return CLIENT.field_1724;
    }

    private static class_437 screen() {
        if (CLIENT.field_1755 == null) throw new IllegalStateException("no screen is open");
        return CLIENT.field_1755;
    }

    /** Moves the host's mouse to X Y and returns X. */
    private static int mouse(String[] words) {
        // Sets the host's mouse position and the remembered position together.
        lastMouseX = CLIENT.mouseX = Integer.parseInt(words[1]);
        lastMouseY = CLIENT.mouseY = Integer.parseInt(words[2]);
        return lastMouseX;
    }

    private static class_304 key(String name) {
        // A linear search in which the first binding whose method_1431 ends in "." plus the name
        // wins, so "key jump" matches any name ending in ".jump".
        for (class_304 binding : class_304.ALL) {
            if (binding.method_1431().endsWith("." + name)) return binding;
        }
        throw new IllegalArgumentException("no key binding " + name);
    }
}
