// Stand-in for JC's registries: the stand-type, move-type and move-action-type registries, created in the game's root registry.
package net.arna.jcraft.api;

import com.mojang.serialization.Lifecycle;
import net.arna.jcraft.JCraft;
import net.arna.jcraft.api.attack.MoveType;
import net.arna.jcraft.api.attack.core.MoveActionType;
import net.arna.jcraft.api.stand.StandType;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_5321;
import net.minecraft.class_7923;

public final class JRegistries {
	public static final class_5321<class_2378<MoveActionType<?>>> MOVE_ACTION_TYPE_REGISTRY_KEY = class_5321.createRegistryKey(JCraft.id("move_action_type"));
	public static final class_5321<class_2378<MoveType<?>>> MOVE_TYPE_REGISTRY_KEY = class_5321.createRegistryKey(JCraft.id("move_type"));
	public static final class_5321<class_2378<StandType>> STAND_TYPE_REGISTRY_KEY = class_5321.createRegistryKey(JCraft.id("stand_type"));
	public static final Lookup<MoveActionType<?>> MOVE_ACTION_TYPE_REGISTRY = new Lookup<>(create(MOVE_ACTION_TYPE_REGISTRY_KEY));
	public static final Lookup<MoveType<?>> MOVE_TYPE_REGISTRY = new Lookup<>(create(MOVE_TYPE_REGISTRY_KEY));
	public static final Lookup<StandType> STAND_TYPE_REGISTRY = new Lookup<>(create(STAND_TYPE_REGISTRY_KEY));

	@SuppressWarnings({"unchecked", "rawtypes"})
	private static <T> class_2378<T> create(class_5321<class_2378<T>> key) {
		class_2378<T> existing = (class_2378<T>) class_7923.ROOT.method_10223(key.method_29177());
		if (existing != null) return existing;
		class_2378<T> registry = new class_2378<>(key, Lifecycle.stable());
		class_2378.register((class_2378) class_7923.ROOT, key.method_29177(), registry);
		return registry;
	}

	public static final class Lookup<T> {
		private final class_2378<T> registry;

		private Lookup(class_2378<T> registry) { this.registry = registry; }

		public T get(class_2960 id) { return id == null ? null : registry.method_10223(id); }

		public class_2960 getId(T value) { return registry.method_10221(value); }

		public class_2378<T> registry() { return registry; }
	}
}
