// Stand-in for the codec library's map codec (MapCodec): encodes a value as entries of a map and decodes it from them.
package com.mojang.serialization;

import com.mojang.datafixers.util.Pair;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.function.Function;

public abstract class MapCodec<A> {
	public abstract <T> DataResult<A> decode(DynamicOps<T> ops, T input);

	public abstract <T> DataResult<T> encode(A input, DynamicOps<T> ops, T prefix);

	public <O> RecordCodecBuilder<O, A> forGetter(Function<O, A> getter) { return RecordCodecBuilder.of(getter, this); }

	public <S> MapCodec<S> xmap(Function<? super A, ? extends S> to, Function<? super S, ? extends A> from) {
		MapCodec<A> self = this;
		return new MapCodec<>() {
			public <T> DataResult<S> decode(DynamicOps<T> ops, T input) { return self.decode(ops, input).map(to); }

			public <T> DataResult<T> encode(S input, DynamicOps<T> ops, T prefix) { return self.encode(from.apply(input), ops, prefix); }
		};
	}

	public Codec<A> codec() { return new MapCodecCodec<>(this); }

	public record MapCodecCodec<A>(MapCodec<A> codec) implements Codec<A> {
		/**
		 * The library builds the entries and merges them into prefix. This stub passes prefix on
		 * as it is, swapping in an empty map only when prefix is the very object that ops.empty()
		 * returns.
		 */
		@Override
		public <T> DataResult<T> encode(A input, DynamicOps<T> ops, T prefix) { return codec.encode(input, ops, prefix == ops.empty() ? ops.emptyMap() : prefix); }

		@Override
		public <T> DataResult<Pair<A, T>> decode(DynamicOps<T> ops, T input) { return codec.decode(ops, input).map(a -> Pair.of(a, input)); }
	}
}
