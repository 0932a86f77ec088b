// Stand-in for the codec library's record codec builder (RecordCodecBuilder): fields with getters, grouped and applied to a constructor.
package com.mojang.serialization.codecs;

import com.mojang.datafixers.Products;
import com.mojang.datafixers.kinds.App;
import com.mojang.datafixers.kinds.Applicative;
import com.mojang.datafixers.kinds.K1;
import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.DynamicOps;
import com.mojang.serialization.MapCodec;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

public final class RecordCodecBuilder<O, F> implements App<RecordCodecBuilder.Mu<O>, F> {
	private final Function<O, F> getter;
	private final MapCodec<F> codec;

	private RecordCodecBuilder(Function<O, F> getter, MapCodec<F> codec) {
		this.getter = getter;
		this.codec = codec;
	}

	public static <O, F> RecordCodecBuilder<O, F> of(Function<O, F> getter, MapCodec<F> codec) { return new RecordCodecBuilder<>(getter, codec); }

	public static <O, F> RecordCodecBuilder<O, F> unbox(App<Mu<O>, F> box) { return (RecordCodecBuilder<O, F>) box; }

	public static <O> Codec<O> create(Function<Instance<O>, ? extends App<Mu<O>, O>> builder) { return mapCodec(builder).codec(); }

	public static <O> MapCodec<O> mapCodec(Function<Instance<O>, ? extends App<Mu<O>, O>> builder) { return unbox(builder.apply(new Instance<>())).codec; }

	public static final class Mu<O> implements K1 {
	}

	public static final class Instance<O> implements Applicative<Mu<O>, Instance.Mu<O>> {
		public static final class Mu<O> {
		}

		public <T1> Products.P1<RecordCodecBuilder.Mu<O>, T1> group(App<RecordCodecBuilder.Mu<O>, T1> t1) { return new Products.P1<>(t1); }

		public <T1, T2> Products.P2<RecordCodecBuilder.Mu<O>, T1, T2> group(App<RecordCodecBuilder.Mu<O>, T1> t1, App<RecordCodecBuilder.Mu<O>, T2> t2) { return new Products.P2<>(t1, t2); }

		public <T1, T2, T3> Products.P3<RecordCodecBuilder.Mu<O>, T1, T2, T3> group(App<RecordCodecBuilder.Mu<O>, T1> t1, App<RecordCodecBuilder.Mu<O>, T2> t2, App<RecordCodecBuilder.Mu<O>, T3> t3) { return new Products.P3<>(t1, t2, t3); }

		public <T1, T2, T3, T4> Products.P4<RecordCodecBuilder.Mu<O>, T1, T2, T3, T4> group(App<RecordCodecBuilder.Mu<O>, T1> t1, App<RecordCodecBuilder.Mu<O>, T2> t2, App<RecordCodecBuilder.Mu<O>, T3> t3, App<RecordCodecBuilder.Mu<O>, T4> t4) { return new Products.P4<>(t1, t2, t3, t4); }

		public <T1, T2, T3, T4, T5> Products.P5<RecordCodecBuilder.Mu<O>, T1, T2, T3, T4, T5> group(App<RecordCodecBuilder.Mu<O>, T1> t1, App<RecordCodecBuilder.Mu<O>, T2> t2, App<RecordCodecBuilder.Mu<O>, T3> t3, App<RecordCodecBuilder.Mu<O>, T4> t4, App<RecordCodecBuilder.Mu<O>, T5> t5) { return new Products.P5<>(t1, t2, t3, t4, t5); }

		public <T1, T2, T3, T4, T5, T6> Products.P6<RecordCodecBuilder.Mu<O>, T1, T2, T3, T4, T5, T6> group(App<RecordCodecBuilder.Mu<O>, T1> t1, App<RecordCodecBuilder.Mu<O>, T2> t2, App<RecordCodecBuilder.Mu<O>, T3> t3, App<RecordCodecBuilder.Mu<O>, T4> t4, App<RecordCodecBuilder.Mu<O>, T5> t5, App<RecordCodecBuilder.Mu<O>, T6> t6) { return new Products.P6<>(t1, t2, t3, t4, t5, t6); }

		public <T1, T2, T3, T4, T5, T6, T7> Products.P7<RecordCodecBuilder.Mu<O>, T1, T2, T3, T4, T5, T6, T7> group(App<RecordCodecBuilder.Mu<O>, T1> t1, App<RecordCodecBuilder.Mu<O>, T2> t2, App<RecordCodecBuilder.Mu<O>, T3> t3, App<RecordCodecBuilder.Mu<O>, T4> t4, App<RecordCodecBuilder.Mu<O>, T5> t5, App<RecordCodecBuilder.Mu<O>, T6> t6, App<RecordCodecBuilder.Mu<O>, T7> t7) { return new Products.P7<>(t1, t2, t3, t4, t5, t6, t7); }

		public <T1, T2, T3, T4, T5, T6, T7, T8> Products.P8<RecordCodecBuilder.Mu<O>, T1, T2, T3, T4, T5, T6, T7, T8> group(App<RecordCodecBuilder.Mu<O>, T1> t1, App<RecordCodecBuilder.Mu<O>, T2> t2, App<RecordCodecBuilder.Mu<O>, T3> t3, App<RecordCodecBuilder.Mu<O>, T4> t4, App<RecordCodecBuilder.Mu<O>, T5> t5, App<RecordCodecBuilder.Mu<O>, T6> t6, App<RecordCodecBuilder.Mu<O>, T7> t7, App<RecordCodecBuilder.Mu<O>, T8> t8) { return new Products.P8<>(t1, t2, t3, t4, t5, t6, t7, t8); }

		public <T1, T2, T3, T4, T5, T6, T7, T8, T9> Products.P9<RecordCodecBuilder.Mu<O>, T1, T2, T3, T4, T5, T6, T7, T8, T9> group(App<RecordCodecBuilder.Mu<O>, T1> t1, App<RecordCodecBuilder.Mu<O>, T2> t2, App<RecordCodecBuilder.Mu<O>, T3> t3, App<RecordCodecBuilder.Mu<O>, T4> t4, App<RecordCodecBuilder.Mu<O>, T5> t5, App<RecordCodecBuilder.Mu<O>, T6> t6, App<RecordCodecBuilder.Mu<O>, T7> t7, App<RecordCodecBuilder.Mu<O>, T8> t8, App<RecordCodecBuilder.Mu<O>, T9> t9) { return new Products.P9<>(t1, t2, t3, t4, t5, t6, t7, t8, t9); }

		public <T1, T2, T3, T4, T5, T6, T7, T8, T9, T10> Products.P10<RecordCodecBuilder.Mu<O>, T1, T2, T3, T4, T5, T6, T7, T8, T9, T10> group(App<RecordCodecBuilder.Mu<O>, T1> t1, App<RecordCodecBuilder.Mu<O>, T2> t2, App<RecordCodecBuilder.Mu<O>, T3> t3, App<RecordCodecBuilder.Mu<O>, T4> t4, App<RecordCodecBuilder.Mu<O>, T5> t5, App<RecordCodecBuilder.Mu<O>, T6> t6, App<RecordCodecBuilder.Mu<O>, T7> t7, App<RecordCodecBuilder.Mu<O>, T8> t8, App<RecordCodecBuilder.Mu<O>, T9> t9, App<RecordCodecBuilder.Mu<O>, T10> t10) { return new Products.P10<>(t1, t2, t3, t4, t5, t6, t7, t8, t9, t10); }

		@Override
		public <R> App<RecordCodecBuilder.Mu<O>, R> combine(List<? extends App<RecordCodecBuilder.Mu<O>, ?>> parts, Function<Object[], R> function) {
			List<RecordCodecBuilder<O, Object>> fields = new ArrayList<>();
			for (App<RecordCodecBuilder.Mu<O>, ?> part : parts) fields.add(cast(part));
			MapCodec<R> combined = new MapCodec<>() {
				public <T> DataResult<R> decode(DynamicOps<T> ops, T input) {
					Object[] values = new Object[fields.size()];
					for (int i = 0; i < values.length; i++) {
						DataResult<Object> value = fields.get(i).codec.decode(ops, input);
						// Decoding stops at the first field that fails and reports only its error;
						// the library decodes every field, joins all their error messages and can
						// keep a partial record.
						if (value.error().isPresent()) return DataResult.error(() -> value.error().get());
						values[i] = value.result().orElse(null);
					}
					return DataResult.success(function.apply(values));
				}

				@SuppressWarnings("unchecked")
				public <T> DataResult<T> encode(R input, DynamicOps<T> ops, T prefix) {
					DataResult<T> result = DataResult.success(prefix == ops.empty() ? ops.emptyMap() : prefix);
					// Each field merges into the map left by the one before, and flatMap skips the
					// rest after a failure, so only the first error is kept; the library encodes
					// every field and gathers all errors.
					for (RecordCodecBuilder<O, Object> field : fields) result = result.flatMap(map -> field.codec.encode(field.getter.apply((O) input), ops, map));
					return result;
				}
			};
			return new RecordCodecBuilder<O, R>(o -> (R) o, combined);
		}

		@SuppressWarnings("unchecked")
		private static <O> RecordCodecBuilder<O, Object> cast(App<RecordCodecBuilder.Mu<O>, ?> part) { return (RecordCodecBuilder<O, Object>) part; }
	}
}
