// Stand-in for the game's built-in registries (BuiltInRegistries): writable registries kept in a root registry by key.
package net.minecraft;

import com.mojang.serialization.Lifecycle;

public final class class_7923 {
	public static final class_2378<class_2378<?>> ROOT = new class_2378<>(class_5321.createRegistryKey(new class_2960("minecraft", "root")), Lifecycle.stable());
	public static final class_2378<class_1792> field_41178 = create(class_7924.field_41197, "air");
	public static final class_2378<class_2248> BLOCKS = create(class_7924.field_41254, "air");
	/**
	 * No default here, while the game's entity type registry is defaulted to pig.
	 */
	public static final class_2378<class_1299<?>> field_41177 = create(class_7924.field_41266, null);
	public static final class_2378<class_1291> MOB_EFFECTS = create(class_7924.field_41208, null);
	public static final class_2378<class_1320> ATTRIBUTES = create(class_7924.ATTRIBUTE, null);
	public static final class_2378<class_3414> SOUND_EVENTS = create(class_7924.field_41225, null);
	public static final class_2378<class_2396<?>> PARTICLE_TYPES = create(class_7924.field_41210, null);
	public static final class_2378<class_2591<?>> BLOCK_ENTITY_TYPES = create(class_7924.field_41255, null);
	public static final class_2378<class_7151<?>> STRUCTURE_TYPES = create(class_7924.field_41231, null);
	public static final class_2378<class_3773> STRUCTURE_PIECES = create(class_7924.field_41227, null);
	/**
	 * No default here, while the game's painting variant registry is defaulted to kebab.
	 */
	public static final class_2378<class_1535> field_41182 = create(class_7924.field_41209, null);
	public static final class_2378<class_7375> field_41163 = create(class_7924.CAT_VARIANT, null);
	public static final class_2378<class_7106> field_41164 = create(class_7924.FROG_VARIANT, null);
	public static final class_2378<class_1761> CREATIVE_TABS = create(class_7924.field_44688, null);
	/**
	 * Structures sit in a built-in registry here, while the game loads them for each world from
	 * data packs.
	 */
	private static final class_2378<class_3195> STRUCTURES = create(class_7924.field_41246, null);

	static {
		for (String cat : new String[] {"tabby", "black", "red", "siamese", "british_shorthair", "calico", "persian", "ragdoll", "white", "jellie", "all_black"})
			class_2378.register(field_41163, new class_2960("minecraft", cat), new class_7375(new class_2960("minecraft", "textures/entity/cat/" + cat + ".png")));
		for (String frog : new String[] {"temperate", "warm", "cold"})
			class_2378.register(field_41164, new class_2960("minecraft", frog), new class_7106(new class_2960("minecraft", "textures/entity/frog/" + frog + "_frog.png")));
		for (String vanilla : new String[] {"net.minecraft.class_1802", "net.minecraft.class_3417", "net.minecraft.class_2398", "net.minecraft.class_1535"}) {
			try {
				Class.forName(vanilla, true, class_7923.class.getClassLoader());
			} catch (ClassNotFoundException e) {
				throw new IllegalStateException(e);
			}
		}
	}

	/**
	 * Nothing here freezes the registries, unlike the game, which freezes them after its
	 * bootstrap.
	 */
	private static <T> class_2378<T> create(class_5321<class_2378<T>> key, String defaultId) {
		class_2378<T> registry = new class_2378<>(key, Lifecycle.stable());
		if (defaultId != null) registry.setDefault(new class_2960("minecraft", defaultId));
		class_2378.register(ROOT, key.method_29177(), registry);
		return registry;
	}

	@SuppressWarnings("unchecked")
	public static <T> class_2378<T> lookup(class_5321<? extends class_2378<T>> key) {
		class_2378<T> registry = (class_2378<T>) ROOT.method_10223(key.method_29177());
		if (registry == null) throw new IllegalStateException("Unknown registry " + key.method_29177());
		return registry;
	}
}
