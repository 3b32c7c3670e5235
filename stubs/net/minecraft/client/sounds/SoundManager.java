// Stand-in for the game's SoundManager: keeps the list of what plays instead of playing it.
package net.minecraft.client.sounds;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import net.minecraft.client.resources.sounds.SoundInstance;
import net.minecraft.resources.ResourceLocation;

public class SoundManager {
    public final List<SoundInstance> playing = new ArrayList<>();

    public void m_120367_(SoundInstance sound) {
        ResourceLocation id = sound.m_7904_();
        if (isKnown(id)) {
            // The same instance can be added twice, and nothing leaves the list when a sound would
            // end, only through m_120399_.
            playing.add(sound);
        } else {
            System.out.println("Unable to play unknown soundEvent: " + id);
        }
    }

    public void m_120399_(SoundInstance sound) { playing.remove(sound); }

    // Known when assets/<namespace>/sounds.json has the sound's key and every .ogg file it names exists.
    private static boolean isKnown(ResourceLocation id) {
        ClassLoader loader = Thread.currentThread().getContextClassLoader();
        URL url = loader.getResource("assets/" + id.m_135827_() + "/sounds.json");
        if (url == null) return false;
        try (Reader reader = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
            // Only the first sounds.json found is read, where the game merges every resource
            // pack's file.
            JsonObject entry = JsonParser.parseReader(reader).getAsJsonObject().getAsJsonObject(id.m_135815_());
            if (entry == null) return false;
            for (JsonElement sound : entry.getAsJsonArray("sounds")) {
                ResourceLocation file = new ResourceLocation((sound.isJsonObject() ? sound.getAsJsonObject().get("name") : sound).getAsString());
                if (loader.getResource("assets/" + file.m_135827_() + "/sounds/" + file.m_135815_() + ".ogg") == null) return false;
            }
            return true;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
