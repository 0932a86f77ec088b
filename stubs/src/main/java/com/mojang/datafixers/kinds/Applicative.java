// Stand-in for the codec library's applicative (Applicative): combines several boxed values with a function.
package com.mojang.datafixers.kinds;

import java.util.List;
import java.util.function.Function;

public interface Applicative<F extends K1, Mu> {
	<R> App<F, R> combine(List<? extends App<F, ?>> parts, Function<Object[], R> function);
}
