// Stand-in for the game's Language: the en_us.json of each loaded mod.
package net.minecraft.locale;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import com.google.gson.JsonParser;

public class Language {
    private static final Map<String, String> STRINGS = new HashMap<>();

    /**
     * Reads only en_us; the game loads the chosen language over en_us.
     */
    public static void load(String modId) {
        URL url = Thread.currentThread().getContextClassLoader().getResource("assets/" + modId + "/lang/en_us.json");
        if (url == null) return;
        try (Reader reader = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
            JsonParser.parseReader(reader).getAsJsonObject().entrySet().forEach(entry -> STRINGS.put(entry.getKey(), entry.getValue().getAsString()));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public static String getOrDefault(String key) { return STRINGS.getOrDefault(key, key); }
}
