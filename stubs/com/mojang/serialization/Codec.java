// Stand-in for DataFixerUpper's Codec: here, only decoding from Gson's JSON.
package com.mojang.serialization;

import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

public interface Codec<A> {
    A parse(JsonElement input);

    default MapCodec<A> fieldOf(String name) {
        return new MapCodec<>(object -> {
            // Throws here, unlike DataFixerUpper, which returns an error result.
            if (!object.has(name)) throw new JsonParseException("No key " + name);
            return parse(object.get(name));
        });
    }
}
