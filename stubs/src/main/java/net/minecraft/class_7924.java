// Stand-in for the game's registry keys (Registries): the keys of the registries the mod and the stand-ins name.
package net.minecraft;

/**
 * Only these keys exist here, while the game's registry key class defines many more.
 */
public final class class_7924 {
	public static final class_5321<class_2378<class_1792>> field_41197 = key("item");
	public static final class_5321<class_2378<class_2248>> field_41254 = key("block");
	public static final class_5321<class_2378<class_1299<?>>> field_41266 = key("entity_type");
	public static final class_5321<class_2378<class_1291>> field_41208 = key("mob_effect");
	public static final class_5321<class_2378<class_1320>> ATTRIBUTE = key("attribute");
	public static final class_5321<class_2378<class_3414>> field_41225 = key("sound_event");
	public static final class_5321<class_2378<class_2396<?>>> field_41210 = key("particle_type");
	public static final class_5321<class_2378<class_2591<?>>> field_41255 = key("block_entity_type");
	public static final class_5321<class_2378<class_7151<?>>> field_41231 = key("worldgen/structure_type");
	public static final class_5321<class_2378<class_3773>> field_41227 = key("worldgen/structure_piece");
	public static final class_5321<class_2378<class_3195>> field_41246 = key("worldgen/structure");
	public static final class_5321<class_2378<class_1937>> field_41223 = key("dimension");
	public static final class_5321<class_2378<class_1535>> field_41209 = key("painting_variant");
	public static final class_5321<class_2378<class_7375>> CAT_VARIANT = key("cat_variant");
	public static final class_5321<class_2378<class_7106>> FROG_VARIANT = key("frog_variant");
	public static final class_5321<class_2378<class_8110>> DAMAGE_TYPE = key("damage_type");
	public static final class_5321<class_2378<class_1761>> field_44688 = key("creative_mode_tab");

	private static <T> class_5321<class_2378<T>> key(String name) { return class_5321.createRegistryKey(new class_2960("minecraft", name)); }
}
