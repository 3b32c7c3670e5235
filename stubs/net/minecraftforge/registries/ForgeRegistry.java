// Stand-in for Forge's ForgeRegistry: the entries under their ids.
package net.minecraftforge.registries;

import com.google.common.collect.BiMap;
import com.google.common.collect.HashBiMap;
import com.google.gson.JsonParseException;
import com.mojang.serialization.Codec;

import net.minecraft.resources.ResourceLocation;

public class ForgeRegistry<V> implements IForgeRegistry<V> {
    private final BiMap<ResourceLocation, V> entries = HashBiMap.create();

    public void register(ResourceLocation key, V value) { entries.put(key, value); }

    /**
     * An unknown key gives null here, whereas Forge's item registry gives its default entry, air.
     */
    public V getValue(ResourceLocation key) { return entries.get(key); }

    public ResourceLocation getKey(V value) { return entries.inverse().get(value); }

    public Codec<V> getCodec() {
        return json -> {
            V value = getValue(new ResourceLocation(json.getAsString()));
            if (value == null) throw new JsonParseException("Unknown registry key: " + json.getAsString());
            return value;
        };
    }
}
