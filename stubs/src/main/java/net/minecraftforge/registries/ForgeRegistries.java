// Stand-in for Forge's registries (ForgeRegistries): the item registry, and the key of Forge's own registry of global loot modifier codecs.
package net.minecraftforge.registries;

import com.mojang.serialization.Codec;
import com.mojang.serialization.Lifecycle;
import net.minecraft.class_1792;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_5321;
import net.minecraft.class_7923;
import net.minecraftforge.common.loot.IGlobalLootModifier;

public final class ForgeRegistries {
	public static final IForgeRegistry<class_1792> ITEMS = new IForgeRegistry<>(class_7923.field_41178);

	public static final class Keys {
		public static final class_5321<class_2378<Codec<? extends IGlobalLootModifier>>> GLOBAL_LOOT_MODIFIER_SERIALIZERS = create("global_loot_modifier_serializers");

		@SuppressWarnings({"unchecked", "rawtypes"})
		private static <T> class_5321<class_2378<T>> create(String name) {
			// Unlike Forge, merely loading this class creates a new registry and registers it in
			// the root registry.
			class_5321<class_2378<T>> key = class_5321.createRegistryKey(new class_2960("forge", name));
			class_2378.register((class_2378) class_7923.ROOT, key.method_29177(), new class_2378<>(key, Lifecycle.stable()));
			return key;
		}
	}
}
