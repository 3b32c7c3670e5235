// Stand-in for DataFixerUpper's RecordCodecBuilder: decodes a record's fields from one JSON object.
package com.mojang.serialization.codecs;

import java.util.function.BiFunction;
import java.util.function.Function;

import com.google.gson.JsonObject;
import com.mojang.datafixers.kinds.App;
import com.mojang.datafixers.kinds.Applicative;
import com.mojang.serialization.Codec;

/**
 * Holds only a decoder from a JSON object here, while the real builder also keeps a getter and an
 * encoder for writing records back out.
 */
public final class RecordCodecBuilder<O, F> implements App<RecordCodecBuilder.Mu<O>, F> {
    private final Function<JsonObject, F> decoder;

    public RecordCodecBuilder(Function<JsonObject, F> decoder) { this.decoder = decoder; }

    /**
     * The codec made here only decodes and throws on bad input such as a missing field or a
     * non-object. The real create returns a Codec that also encodes and reports failures as a
     * DataResult.
     */
    public static <O> Codec<O> create(Function<Instance<O>, ? extends App<Mu<O>, O>> builder) {
        RecordCodecBuilder<O, O> record = unbox(builder.apply(new Instance<>()));
        return json -> record.decoder.apply(json.getAsJsonObject());
    }

    private static <O, F> RecordCodecBuilder<O, F> unbox(App<Mu<O>, F> box) { return (RecordCodecBuilder<O, F>) box; }

    public static final class Mu<O> {
    }

    public static final class Instance<O> implements Applicative<Mu<O>, Instance.Mu<O>> {

        public <A, B, R> App<RecordCodecBuilder.Mu<O>, R> ap2(BiFunction<A, B, R> function, App<RecordCodecBuilder.Mu<O>, A> a, App<RecordCodecBuilder.Mu<O>, B> b) {
            return new RecordCodecBuilder<>(json -> function.apply(unbox(a).decoder.apply(json), unbox(b).decoder.apply(json)));
        }

        public static final class Mu<O> {
        }
    }
}
