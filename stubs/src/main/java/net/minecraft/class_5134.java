// Stand-in for the game's attribute constants (Attributes), registered in the attribute registry.
package net.minecraft;

/**
 * Only six of the game's attributes are here; the game's Attributes also has armor toughness,
 * attack speed, luck and others.
 */
public final class class_5134 {
	public static final class_1320 field_23716 = register("generic.max_health", new class_1329("attribute.name.generic.max_health", 20.0, 1.0, 1024.0));
	public static final class_1320 field_23717 = register("generic.follow_range", new class_1329("attribute.name.generic.follow_range", 32.0, 0.0, 2048.0));
	public static final class_1320 field_23718 = register("generic.knockback_resistance", new class_1329("attribute.name.generic.knockback_resistance", 0.0, 0.0, 1.0));
	public static final class_1320 field_23719 = register("generic.movement_speed", new class_1329("attribute.name.generic.movement_speed", 0.7, 0.0, 1024.0));
	public static final class_1320 field_23721 = register("generic.attack_damage", new class_1329("attribute.name.generic.attack_damage", 2.0, 0.0, 2048.0));
	public static final class_1320 field_23724 = register("generic.armor", new class_1329("attribute.name.generic.armor", 0.0, 0.0, 30.0));

	private static class_1320 register(String id, class_1320 attribute) {
		return class_2378.register(class_7923.ATTRIBUTES, new class_2960(id), attribute);
	}
}
