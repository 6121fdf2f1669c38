package net.minecraft;

import com.google.gson.Gson;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for Minecraft's Language: English only, read from assets/ID/lang/en_us.json of each
 * mod on the classpath. A key with no text shows as the key itself, as in the game.
 */
public final class class_2477 {
    private static Map<String, String> texts;

    private class_2477() {
    }

    public static synchronized String translate(String key) {
        // The texts are read once, on first use, and kept for the run, whereas the game rebuilds
        // its Language on each resource reload, including a change of language.
        if (texts == null) {
            texts = new HashMap<>();
            ClassLoader loader = class_2477.class.getClassLoader();
            try {
                for (URL mod : Collections.list(loader.getResources("fabric.mod.json"))) {
                    String id;
                    try (Reader reader = new InputStreamReader(mod.openStream(), StandardCharsets.UTF_8)) {
                        id = JsonParser.parseReader(reader).getAsJsonObject().get("id").getAsString();
                    }
                    InputStream lang = loader.getResourceAsStream("assets/" + id + "/lang/en_us.json");
                    if (lang == null) continue;
                    try (Reader reader = new InputStreamReader(lang, StandardCharsets.UTF_8)) {
                        texts.putAll(new Gson().<Map<String, String>>fromJson(reader, new TypeToken<Map<String, String>>() { }.getType()));
                    }
                }
            } catch (IOException e) {
                throw new IllegalStateException("Could not read the language files", e);
            }
        }
        return texts.getOrDefault(key, key);
    }
}
