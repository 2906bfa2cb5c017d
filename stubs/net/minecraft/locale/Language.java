// Stand-in for Minecraft's Language: English strings read from assets/<namespace>/lang/en_us.json.
package net.minecraft.locale;

import java.io.*;
import java.nio.charset.*;
import java.util.*;

import com.google.gson.*;

public class Language {
    private static final Language INSTANCE = new Language();
    /** The stand-in ships no vanilla lang file; these are the vanilla names its own content shows. */
    private final Map<String, String> strings = new HashMap<>(Map.of("block.minecraft.water", "Water"));
    public static Language getInstance() { return INSTANCE; }

    /** Reads a namespace's English lang file, if it ships one. */
    public void loadNamespace(String namespace) {
        String path = "assets/" + namespace + "/lang/en_us.json";
        try (InputStream in = Language.class.getClassLoader().getResourceAsStream(path)) {
            if (in == null) return;
            JsonObject json = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
            json.entrySet().forEach(e -> strings.put(e.getKey(), e.getValue().getAsString()));
        } catch (java.io.IOException e) { throw new java.io.UncheckedIOException(e); }
    }

    public String getOrDefault(String key) { return strings.getOrDefault(key, key); }
    public boolean has(String key) { return strings.containsKey(key); }
}
