// Stand-in for Forge's IForgeRegistry.
package net.minecraftforge.registries;

import com.mojang.serialization.Codec;

import net.minecraft.resources.ResourceLocation;

public interface IForgeRegistry<V> {
    void register(ResourceLocation key, V value);

    V getValue(ResourceLocation key);

    ResourceLocation getKey(V value);

    Codec<V> getCodec();
}
