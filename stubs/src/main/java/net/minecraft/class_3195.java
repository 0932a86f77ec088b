// Stand-in for the game's structure (Structure): its settings, where it can start, and the pieces it lays out there.
package net.minecraft;

import com.mojang.datafixers.util.Pair;
import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.DynamicOps;
import java.util.Optional;
import java.util.function.Consumer;
import java.util.function.Function;

public abstract class class_3195 {
	protected final class_7302 settings;

	protected class_3195(class_7302 settings) { this.settings = settings; }

	public static <S extends class_3195> Codec<S> method_42699(Function<class_7302, S> factory) {
		return new Codec<>() {
			@Override
			public <T> DataResult<Pair<S, T>> decode(DynamicOps<T> ops, T input) { return class_7302.decode(ops, input).map(s -> Pair.of(factory.apply(s), input)); }

			@Override
			public <T> DataResult<T> encode(S input, DynamicOps<T> ops, T prefix) { return class_7302.encode(input.settings, ops, prefix); }
		};
	}

	protected abstract Optional<class_7150> method_38676(class_7149 context);

	public abstract class_7151<?> method_41618();

	public record class_7149(class_2794 comp_562, class_7138 comp_564, class_3485 comp_565, class_1923 comp_568, class_5539 comp_569) {}

	public static final class class_7150 {
		private final Consumer<class_6626> generator;

		/**
		 * The position is dropped here; the game's generation stub keeps it.
		 */
		public class_7150(class_2338 position, Consumer<class_6626> generator) { this.generator = generator; }

		void generate(class_6626 builder) { generator.accept(builder); }
	}

	public record class_7302(String biomes, String step, String terrainAdaptation) {
		static <T> DataResult<class_7302> decode(DynamicOps<T> ops, T input) {
			String biomes = ops.get(input, "biomes").result().map(String::valueOf).orElse("");
			String step = ops.get(input, "step").flatMap(ops::getStringValue).result().orElse("surface_structures");
			String adaptation = ops.get(input, "terrain_adaptation").flatMap(ops::getStringValue).result().orElse("none");
			return DataResult.success(new class_7302(biomes, step, adaptation));
		}

		static <T> DataResult<T> encode(class_7302 settings, DynamicOps<T> ops, T prefix) {
			T map = prefix == ops.empty() ? ops.emptyMap() : prefix;
			// Only step and terrain_adaptation are written, unlike the game's codec, which also
			// writes biomes and spawn overrides; this stub decodes such output with empty biomes.
			return ops.mergeToMap(map, "step", ops.createString(settings.step)).flatMap(m -> ops.mergeToMap(m, "terrain_adaptation", ops.createString(settings.terrainAdaptation)));
		}
	}
}
