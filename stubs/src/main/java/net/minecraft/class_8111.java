// Stand-in for the game's damage type keys (DamageTypes).
package net.minecraft;

/**
 * Only two of the game's damage type keys are public here.
 */
public final class class_8111 {
	static final class_5321<class_2378<class_8110>> REGISTRY = class_5321.createRegistryKey(new class_2960("damage_type"));
	public static final class_5321<class_8110> field_42330 = key("thorns");
	public static final class_5321<class_8110> field_42340 = key("in_wall");

	static class_5321<class_8110> key(String name) { return class_5321.method_29179(REGISTRY, new class_2960(name)); }
}
