// Stand-in for the game's item loot entry (LootItem): a loot entry giving one item.
package net.minecraft;

public class class_77 {
	private final class_1935 item;

	private class_77(class_1935 item) { this.item = item; }

	public static class_77 method_411(class_1935 item) { return new class_77(item); }

	class_1799 create() { return new class_1799(item); }
}
