// Stand-in for Forge's registry view (IForgeRegistry): a game registry with a codec of its entries by id.
package net.minecraftforge.registries;

import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import net.minecraft.class_2378;
import net.minecraft.class_2960;

public final class IForgeRegistry<T> {
	private final class_2378<T> registry;

	IForgeRegistry(class_2378<T> registry) { this.registry = registry; }

	public Codec<T> getCodec() {
		return class_2960.field_25139.comapFlatMap(id -> registry.containsKey(id) ? DataResult.success(registry.method_10223(id))
				: DataResult.error(() -> "Unknown entry " + id + " in " + registry.key().method_29177()), registry::method_10221);
	}
}
