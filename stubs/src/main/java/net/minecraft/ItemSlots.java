// Stand-in for the game's simple container (SimpleContainer): a list of item slots.
package net.minecraft;

import java.util.Arrays;

public class ItemSlots implements class_1263 {
	private final class_1799[] items;

	public ItemSlots(int size) {
		this.items = new class_1799[size];
		Arrays.fill(items, class_1799.field_8037);
	}

	@Override
	public int method_5439() { return items.length; }

	@Override
	public class_1799 method_5438(int slot) { return slot >= 0 && slot < items.length ? items[slot] : class_1799.field_8037; }

	/**
	 * Unlike the game, no stack-size cap or change notice here.
	 */
	@Override
	public void method_5447(int slot, class_1799 stack) { items[slot] = stack; }

	public void method_5448() { Arrays.fill(items, class_1799.field_8037); }
}
