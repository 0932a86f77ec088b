// Stand-in for the game's extra codecs (ExtraCodecs): validated number codecs.
package net.minecraft;

import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;

public final class class_5699 {
	public static final Codec<Integer> field_33442 = Codec.INT.comapFlatMap(v -> v > 0 ? DataResult.success(v) : DataResult.error(() -> "Value must be positive: " + v), v -> v);
}
