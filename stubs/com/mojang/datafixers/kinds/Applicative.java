// Stand-in for DataFixerUpper's Applicative: here, only what joins two values of a kind into one.
package com.mojang.datafixers.kinds;

import java.util.function.BiFunction;

public interface Applicative<F, Mu> {
    <A, B, R> App<F, R> ap2(BiFunction<A, B, R> function, App<F, A> a, App<F, B> b);
}
