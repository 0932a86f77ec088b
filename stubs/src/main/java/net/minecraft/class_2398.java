// Stand-in for the game's vanilla particle types (ParticleTypes): the particles the mod names, registered in the particle type registry.
package net.minecraft;

public final class class_2398 {
	public static final class_2396<class_2388> field_11217 = register("block", new class_2396<class_2388>(false) {});
	public static final class_2396<class_2390> DUST = register("dust", new class_2396<class_2390>(false) {});
	public static final class_2396<class_5743> DUST_COLOR_TRANSITION = register("dust_color_transition", new class_2396<class_5743>(false) {});
	/**
	 * Each simple type here is registered under its field name as the id, so its registry id is
	 * not the game's particle name.
	 */
	public static final class_2400 field_11205 = register("field_11205", new class_2400(false));
	public static final class_2400 field_11207 = register("field_11207", new class_2400(false));
	public static final class_2400 field_11208 = register("field_11208", new class_2400(false));
	public static final class_2400 field_11215 = register("field_11215", new class_2400(false));
	public static final class_2400 field_11216 = register("field_11216", new class_2400(false));
	public static final class_2400 field_11224 = register("field_11224", new class_2400(false));
	public static final class_2400 field_11236 = register("field_11236", new class_2400(false));
	public static final class_2400 field_11249 = register("field_11249", new class_2400(false));
	public static final class_2400 field_11251 = register("field_11251", new class_2400(false));
	public static final class_2400 field_17909 = register("field_17909", new class_2400(false));
	public static final class_2400 field_22246 = register("field_22246", new class_2400(false));
	public static final class_2400 field_23190 = register("field_23190", new class_2400(false));
	public static final class_2400 field_29643 = register("field_29643", new class_2400(false));

	private static <T extends class_2396<?>> T register(String id, T type) { return class_2378.register(class_7923.PARTICLE_TYPES, new class_2960("minecraft", id), type); }
}
