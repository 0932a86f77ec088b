// Stand-in for the game's item stack (ItemStack): an item with a count, an NBT tag and damage; copy, split, save and load.
package net.minecraft;

public final class class_1799 {
	public static final class_1799 field_8037 = new class_1799((class_1935) null);
	private final class_1792 field_8038;
	private int field_8031;
	private class_2487 field_8040;

	public class_1799(class_1935 item) {
		this(item, 1);
	}

	public class_1799(class_1935 item, int count) {
		this.field_8038 = item == null ? null : item.method_8389();
		this.field_8031 = count;
	}

	public static class_1799 method_7915(class_2487 tag) {
		class_1792 item = class_7923.field_41178.method_10223(class_2960.method_12829(tag.method_10558("id")));
		if (item == null || item == class_1802.field_8162) return field_8037;
		class_1799 stack = new class_1799(item, tag.method_10571("Count"));
		if (tag.method_10573("tag", 10)) stack.field_8040 = tag.method_10562("tag").method_10553();
		return stack;
	}

	public class_2487 method_7953(class_2487 tag) {
		class_2960 id = class_7923.field_41178.method_10221(method_7909());
		tag.method_10582("id", id == null ? "minecraft:air" : id.toString());
		tag.method_10567("Count", (byte) field_8031);
		if (field_8040 != null) tag.method_10566("tag", field_8040.method_10553());
		return tag;
	}

	public boolean method_7960() { return this == field_8037 || field_8038 == null || field_8038 == class_1802.field_8162 || field_8031 <= 0; }

	public class_1792 method_7909() { return method_7960() ? class_1802.field_8162 : field_8038; }

	public boolean method_31574(class_1792 item) { return method_7909() == item; }

	public int method_7947() { return method_7960() ? 0 : field_8031; }

	public void method_7939(int count) { this.field_8031 = count; }

	public void method_7933(int amount) { method_7939(field_8031 + amount); }

	public void method_7934(int amount) { method_7933(-amount); }

	public int method_7914() { return method_7909().method_7882(); }

	public class_1799 method_7972() {
		if (method_7960()) return field_8037;
		class_1799 copy = new class_1799(field_8038, field_8031);
		if (field_8040 != null) copy.field_8040 = field_8040.method_10553();
		return copy;
	}

	public class_1799 method_46651(int count) {
		if (method_7960()) return field_8037;
		class_1799 copy = method_7972();
		copy.method_7939(count);
		return copy;
	}

	public class_1799 method_7971(int amount) {
		int taken = Math.min(amount, method_7947());
		class_1799 part = method_46651(taken);
		method_7934(taken);
		return part;
	}

	public boolean method_7985() { return !method_7960() && field_8040 != null && !field_8040.method_33133(); }

	public class_2487 method_7969() { return field_8040; }

	public class_2487 method_7948() {
		if (field_8040 == null) field_8040 = new class_2487();
		return field_8040;
	}

	public class_2487 method_7941(String key) { return field_8040 != null && field_8040.method_10573(key, 10) ? field_8040.method_10562(key) : null; }

	public class_2487 method_7911(String key) {
		if (method_7948().method_10573(key, 10)) return field_8040.method_10562(key);
		class_2487 element = new class_2487();
		field_8040.method_10566(key, element);
		return element;
	}

	public int method_7936() { return method_7909().method_7841(); }

	public boolean method_7963() { return !method_7960() && method_7936() > 0 && (field_8040 == null || !field_8040.method_10577("Unbreakable")); }

	public int method_7919() { return field_8040 == null ? 0 : field_8040.method_10550("Damage"); }

	public boolean method_7986() { return method_7963() && method_7919() > 0; }

	public boolean method_7942() { return field_8040 != null && !field_8040.method_10554("Enchantments", 10).isEmpty(); }

	public class_1271<class_1799> method_7913(class_1937 level, class_1657 player, class_1268 hand) { return method_7909().method_7836(level, player, hand); }

	public class_1269 method_7981(class_1838 context) { return method_7909().method_7884(context); }

	public static boolean method_31577(class_1799 a, class_1799 b) { return a.method_7909() == b.method_7909() && java.util.Objects.equals(a.method_7960() ? null : a.field_8040, b.method_7960() ? null : b.field_8040); }

	@Override
	public String toString() { return method_7947() + " " + method_7909(); }
}
