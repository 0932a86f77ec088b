// Stand-in for the game's vanilla items (Items): the items the mod names, registered under their ids.
package net.minecraft;

/**
 * Unlike the game, these are all plain items: none has food properties, and the helmet is not
 * armour.
 */
public final class class_1802 {
	public static final class_1792 AIR = register("air", new class_1792(new class_1792.class_1793()));
	public static final class_1792 field_8463 = register("golden_apple", new class_1792(new class_1792.class_1793().method_7894(class_1814.UNCOMMON)));
	public static final class_1792 field_8229 = register("bread", new class_1792(new class_1792.class_1793()));
	public static final class_1792 field_8176 = register("cooked_beef", new class_1792(new class_1792.class_1793()));
	public static final class_1792 field_8741 = register("pumpkin_pie", new class_1792(new class_1792.class_1793()));
	public static final class_1792 field_8574 = register("potion", new class_1792(new class_1792.class_1793().method_7889(1)));
	public static final class_1792 field_20417 = register("honey_bottle", new class_1792(new class_1792.class_1793().method_7889(16)));
	public static final class_1792 TOTEM_OF_UNDYING = register("totem_of_undying", new class_1792(new class_1792.class_1793().method_7889(1).method_7894(class_1814.UNCOMMON)));
	public static final class_1792 field_8862 = register("golden_helmet", new class_1792(new class_1792.class_1793().durability(77)));

	private static class_1792 register(String id, class_1792 item) { return class_2378.register(class_7923.field_41178, new class_2960("minecraft", id), item); }
}
