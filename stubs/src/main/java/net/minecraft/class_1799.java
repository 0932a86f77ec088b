// Stand-in for the game's item stack (ItemStack): an item with a count, an NBT tag and damage; copy, split, save and load.
package net.minecraft;

public final class class_1799 {
	public static final class_1799 field_8037 = new class_1799((class_1935) null);
	private final class_1792 item;
	private int count;
	private class_2487 itemTag;

	public class_1799(class_1935 item) {
		this(item, 1);
	}

	public class_1799(class_1935 item, int count) {
		this.item = item == null ? null : item.asItem();
		this.count = count;
	}

	public static class_1799 method_7915(class_2487 tag) {
		class_1792 item = class_7923.field_41178.method_10223(class_2960.method_12829(tag.method_10558("id")));
		if (item == null || item == class_1802.AIR) return field_8037;
		class_1799 stack = new class_1799(item, tag.method_10571("Count"));
		if (tag.method_10573("tag", 10)) stack.itemTag = tag.method_10562("tag").method_10553();
		return stack;
	}

	public class_2487 method_7953(class_2487 tag) {
		class_2960 id = class_7923.field_41178.method_10221(method_7909());
		tag.method_10582("id", id == null ? "minecraft:air" : id.toString());
		tag.method_10567("Count", (byte) count);
		if (itemTag != null) tag.method_10566("tag", itemTag.method_10553());
		return tag;
	}

	public boolean method_7960() { return this == field_8037 || item == null || item == class_1802.AIR || count <= 0; }

	public class_1792 method_7909() { return method_7960() ? class_1802.AIR : item; }

	public boolean method_31574(class_1792 item) { return method_7909() == item; }

	public int getCount() { return method_7960() ? 0 : count; }

	public void method_7939(int count) { this.count = count; }

	public void grow(int amount) { method_7939(count + amount); }

	public void method_7934(int amount) { grow(-amount); }

	public int getMaxStackSize() { return method_7909().getMaxStackSize(); }

	public class_1799 method_7972() {
		if (method_7960()) return field_8037;
		class_1799 copy = new class_1799(item, count);
		if (itemTag != null) copy.itemTag = itemTag.method_10553();
		return copy;
	}

	public class_1799 method_46651(int count) {
		if (method_7960()) return field_8037;
		class_1799 copy = method_7972();
		copy.method_7939(count);
		return copy;
	}

	public class_1799 split(int amount) {
		int taken = Math.min(amount, getCount());
		class_1799 part = method_46651(taken);
		method_7934(taken);
		return part;
	}

	public boolean method_7985() { return !method_7960() && itemTag != null && !itemTag.method_33133(); }

	public class_2487 method_7969() { return itemTag; }

	public class_2487 method_7948() {
		if (itemTag == null) itemTag = new class_2487();
		return itemTag;
	}

	public class_2487 method_7941(String key) { return itemTag != null && itemTag.method_10573(key, 10) ? itemTag.method_10562(key) : null; }

	public class_2487 method_7911(String key) {
		if (method_7948().method_10573(key, 10)) return itemTag.method_10562(key);
		class_2487 element = new class_2487();
		itemTag.method_10566(key, element);
		return element;
	}

	public int getMaxDamage() { return method_7909().getMaxDamage(); }

	public boolean isDamageable() { return !method_7960() && getMaxDamage() > 0 && (itemTag == null || !itemTag.method_10577("Unbreakable")); }

	public int getDamage() { return itemTag == null ? 0 : itemTag.method_10550("Damage"); }

	public boolean isDamaged() { return isDamageable() && getDamage() > 0; }

	public boolean isEnchanted() { return itemTag != null && !itemTag.method_10554("Enchantments", 10).isEmpty(); }

	public class_1271<class_1799> use(class_1937 level, class_1657 player, class_1268 hand) { return method_7909().method_7836(level, player, hand); }

	/**
	 * Unlike the game, this skips the adventure-mode placement check and awards no item-used stat;
	 * it only calls the item's method_7884.
	 */
	public class_1269 useOn(class_1838 context) { return method_7909().method_7884(context); }

	public static boolean method_31577(class_1799 a, class_1799 b) { return a.method_7909() == b.method_7909() && java.util.Objects.equals(a.method_7960() ? null : a.itemTag, b.method_7960() ? null : b.itemTag); }

	@Override
	public String toString() { return getCount() + " " + method_7909(); }
}
