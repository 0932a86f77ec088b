// Stand-in for the codec library's codec (Codec): encodes a value to a data format and decodes it back.
package com.mojang.serialization;

import com.mojang.datafixers.util.Pair;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.Optional;
import java.util.function.Function;

public interface Codec<A> {
	<T> DataResult<T> encode(A input, DynamicOps<T> ops, T prefix);

	<T> DataResult<Pair<A, T>> decode(DynamicOps<T> ops, T input);

	default <T> DataResult<T> encodeStart(DynamicOps<T> ops, A input) { return encode(input, ops, ops.empty()); }

	default <T> DataResult<A> parse(DynamicOps<T> ops, T input) { return decode(ops, input).map(Pair::getFirst); }

	default <S> Codec<S> xmap(Function<? super A, ? extends S> to, Function<? super S, ? extends A> from) { return comapFlatMap(a -> DataResult.success(to.apply(a)), from); }

	default <S> Codec<S> comapFlatMap(Function<? super A, ? extends DataResult<? extends S>> to, Function<? super S, ? extends A> from) {
		Codec<A> self = this;
		return new Codec<>() {
			public <T> DataResult<T> encode(S input, DynamicOps<T> ops, T prefix) { return self.encode(from.apply(input), ops, prefix); }

			public <T> DataResult<Pair<S, T>> decode(DynamicOps<T> ops, T input) {
				return self.decode(ops, input).flatMap(p -> to.apply(p.getFirst()).map(s -> Pair.of((S) s, p.getSecond())));
			}
		};
	}

	default Codec<List<A>> listOf() {
		Codec<A> self = this;
		return new Codec<>() {
			// The prefix is ignored and the first failing element ends encoding with its error
			// alone; the library's list codec appends to the prefix, keeps encoding, and gathers
			// every error with a partial result.
			public <T> DataResult<T> encode(List<A> input, DynamicOps<T> ops, T prefix) {
				List<T> out = new ArrayList<>();
				for (A a : input) {
					DataResult<T> r = self.encodeStart(ops, a);
					if (r.error().isPresent()) return DataResult.error(() -> r.error().get());
					out.add(r.result().orElseThrow());
				}
				return DataResult.success(ops.createList(out.stream()));
			}

			public <T> DataResult<Pair<List<A>, T>> decode(DynamicOps<T> ops, T input) {
				return ops.getList(input).flatMap(elements -> {
					List<A> out = new ArrayList<>();
					for (T element : elements) {
						DataResult<A> r = self.parse(ops, element);
						// Decoding stops at the first element that fails and drops those already
						// read; the library decodes every element and returns the error with a
						// partial list.
						if (r.error().isPresent()) return DataResult.error(() -> r.error().get());
						out.add(r.result().orElseThrow());
					}
					return DataResult.success(Pair.of(List.copyOf(out), ops.empty()));
				});
			}
		};
	}

	default <E> Codec<E> dispatch(String typeKey, Function<? super E, ? extends A> type, Function<? super A, ? extends Codec<?>> codec) {
		Codec<A> self = this;
		return new Codec<>() {
			@SuppressWarnings("unchecked")
			public <T> DataResult<T> encode(E input, DynamicOps<T> ops, T prefix) {
				A key = type.apply(input);
				Codec<E> element = (Codec<E>) codec.apply(key);
				DataResult<T> base = self.encodeStart(ops, key).flatMap(k -> ops.mergeToMap(prefix == ops.empty() ? ops.emptyMap() : prefix, typeKey, k));
				if (element instanceof MapCodec.MapCodecCodec<E> inline) return base.flatMap(map -> inline.codec().encode(input, ops, map));
				return base.flatMap(map -> element.encodeStart(ops, input).flatMap(v -> ops.mergeToMap(map, "value", v)));
			}

			@SuppressWarnings("unchecked")
			public <T> DataResult<Pair<E, T>> decode(DynamicOps<T> ops, T input) {
				return ops.get(input, typeKey).flatMap(k -> self.parse(ops, k)).flatMap(key -> {
					Codec<E> element = (Codec<E>) codec.apply(key);
					if (element == null) return DataResult.error(() -> "No codec for " + typeKey + " " + key);
					if (element instanceof MapCodec.MapCodecCodec<E> inline) return inline.codec().decode(ops, input).map(e -> Pair.of(e, input));
					return ops.get(input, "value").flatMap(v -> element.parse(ops, v)).map(e -> Pair.of(e, input));
				});
			}
		};
	}

	default MapCodec<A> fieldOf(String name) {
		Codec<A> self = this;
		return new MapCodec<>() {
			public <T> DataResult<A> decode(DynamicOps<T> ops, T input) { return ops.get(input, name).flatMap(v -> self.parse(ops, v)); }

			public <T> DataResult<T> encode(A input, DynamicOps<T> ops, T prefix) { return self.encodeStart(ops, input).flatMap(v -> ops.mergeToMap(prefix, name, v)); }
		};
	}

	default MapCodec<Optional<A>> optionalFieldOf(String name) {
		Codec<A> self = this;
		return new MapCodec<>() {
			public <T> DataResult<Optional<A>> decode(DynamicOps<T> ops, T input) {
				return ops.get(input, name).result().map(v -> self.parse(ops, v).map(Optional::of)).orElseGet(() -> DataResult.success(Optional.empty()));
			}

			public <T> DataResult<T> encode(Optional<A> input, DynamicOps<T> ops, T prefix) {
				if (input.isEmpty()) return DataResult.success(prefix == ops.empty() ? ops.emptyMap() : prefix);
				return self.encodeStart(ops, input.get()).flatMap(v -> ops.mergeToMap(prefix, name, v));
			}
		};
	}

	default MapCodec<A> optionalFieldOf(String name, A defaultValue) {
		return optionalFieldOf(name).xmap(o -> o.orElse(defaultValue), a -> Objects.equals(a, defaultValue) ? Optional.empty() : Optional.of(a));
	}

	Codec<Boolean> BOOL = new Codec<>() {
		// Like the codecs below, this ignores the prefix; the library's primitive codecs merge the
		// value into the prefix, which fails when the prefix is not empty.
		public <T> DataResult<T> encode(Boolean input, DynamicOps<T> ops, T prefix) { return DataResult.success(ops.createBoolean(input)); }

		public <T> DataResult<Pair<Boolean, T>> decode(DynamicOps<T> ops, T input) { return ops.getBooleanValue(input).map(v -> Pair.of(v, ops.empty())); }
	};

	Codec<Integer> INT = new Codec<>() {
		public <T> DataResult<T> encode(Integer input, DynamicOps<T> ops, T prefix) { return DataResult.success(ops.createNumeric(input)); }

		public <T> DataResult<Pair<Integer, T>> decode(DynamicOps<T> ops, T input) { return ops.getNumberValue(input).map(v -> Pair.of(v.intValue(), ops.empty())); }
	};

	Codec<Float> FLOAT = new Codec<>() {
		public <T> DataResult<T> encode(Float input, DynamicOps<T> ops, T prefix) { return DataResult.success(ops.createNumeric(input)); }

		public <T> DataResult<Pair<Float, T>> decode(DynamicOps<T> ops, T input) { return ops.getNumberValue(input).map(v -> Pair.of(v.floatValue(), ops.empty())); }
	};

	Codec<Double> DOUBLE = new Codec<>() {
		public <T> DataResult<T> encode(Double input, DynamicOps<T> ops, T prefix) { return DataResult.success(ops.createNumeric(input)); }

		public <T> DataResult<Pair<Double, T>> decode(DynamicOps<T> ops, T input) { return ops.getNumberValue(input).map(v -> Pair.of(v.doubleValue(), ops.empty())); }
	};

	Codec<String> STRING = new Codec<>() {
		public <T> DataResult<T> encode(String input, DynamicOps<T> ops, T prefix) { return DataResult.success(ops.createString(input)); }

		public <T> DataResult<Pair<String, T>> decode(DynamicOps<T> ops, T input) { return ops.getStringValue(input).map(v -> Pair.of(v, ops.empty())); }
	};
}
