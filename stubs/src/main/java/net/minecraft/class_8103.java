// Stand-in for the game's damage type tags (DamageTypeTags).
package net.minecraft;

/**
 * Only three of the game's damage type tags are defined here.
 */
public final class class_8103 {
	public static final class_6862<class_8110> field_42242 = tag("bypasses_invulnerability");
	public static final class_6862<class_8110> field_42250 = tag("is_explosion");
	public static final class_6862<class_8110> field_42251 = tag("is_fall");

	private static class_6862<class_8110> tag(String name) { return class_6862.method_40092(class_8111.REGISTRY, new class_2960(name)); }
}
