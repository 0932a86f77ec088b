// Stand-in for the game's enchantment helper (EnchantmentHelper): enchantment levels read from item stacks.
package net.minecraft;

public final class class_1890 {
	public static int levelOf(class_2960 enchantment, class_1799 stack) {
		class_2487 tag = stack.method_7969();
		if (tag == null) return 0;
		class_2499 list = tag.method_10554("Enchantments", 10);
		for (int i = 0; i < list.size(); i++) {
			class_2487 e = list.getCompound(i);
			if (enchantment.equals(class_2960.method_12829(e.method_10558("id")))) return Math.max(0, e.getShort("lvl"));
		}
		return 0;
	}

	public static int method_8226(class_1309 entity) { return levelOf(new class_2960("looting"), entity.method_6047()); }
}
