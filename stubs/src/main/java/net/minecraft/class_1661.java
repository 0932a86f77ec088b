// Stand-in for the game's player inventory (Inventory): main, armor and offhand stacks and the selected hotbar slot.
package net.minecraft;

import java.util.Arrays;
import java.util.List;
import java.util.function.Predicate;

public class class_1661 implements class_1263 {
	public final List<class_1799> field_7547 = empty(36);
	public final List<class_1799> field_7548 = empty(4);
	public final List<class_1799> offhand = empty(1);
	private final List<List<class_1799>> compartments = List.of(field_7547, field_7548, offhand);
	public int field_7545;
	public final class_1657 player;

	public class_1661(class_1657 player) { this.player = player; }

	private static List<class_1799> empty(int size) {
		class_1799[] items = new class_1799[size];
		Arrays.fill(items, class_1799.field_8037);
		return Arrays.asList(items);
	}

	public class_1799 getSelected() { return field_7545 >= 0 && field_7545 < 9 ? field_7547.get(field_7545) : class_1799.field_8037; }

	@Override
	public int method_5439() { return field_7547.size() + field_7548.size() + offhand.size(); }

	@Override
	public class_1799 method_5438(int slot) {
		for (List<class_1799> list : compartments) {
			if (slot < list.size()) return list.get(slot);
			slot -= list.size();
		}
		return class_1799.field_8037;
	}

	@Override
	public void method_5447(int slot, class_1799 stack) {
		for (List<class_1799> list : compartments) {
			if (slot < list.size()) {
				list.set(slot, stack);
				return;
			}
			slot -= list.size();
		}
	}

	public void method_5448() {
		for (List<class_1799> list : compartments) for (int i = 0; i < list.size(); i++) list.set(i, class_1799.field_8037);
	}

	public boolean method_7394(class_1799 stack) {
		if (stack.method_7960()) return false;
		int before = stack.getCount();
		// Merging scans the main list from index 0 and never the offhand, while the game's
		// Inventory tries the selected slot and the offhand first.
		for (int i = 0; i < field_7547.size() && !stack.method_7960(); i++) {
			class_1799 slot = field_7547.get(i);
			if (slot.method_7960() || !class_1799.method_31577(slot, stack)) continue;
			int moved = Math.min(stack.getCount(), slot.getMaxStackSize() - slot.getCount());
			if (moved <= 0) continue;
			slot.grow(moved);
			stack.method_7934(moved);
		}
		for (int i = 0; i < field_7547.size() && !stack.method_7960(); i++) {
			if (!field_7547.get(i).method_7960()) continue;
			int moved = Math.min(stack.getCount(), stack.getMaxStackSize());
			field_7547.set(i, stack.split(moved));
		}
		if (!stack.method_7960() && player.method_31549().field_7477) stack.method_7939(0);
		return stack.getCount() < before;
	}

	public int method_18861(class_1792 item) {
		int count = 0;
		for (int i = 0; i < method_5439(); i++) {
			class_1799 stack = method_5438(i);
			if (stack.method_31574(item)) count += stack.getCount();
		}
		return count;
	}

	public int method_29280(Predicate<class_1799> predicate, int maxCount, class_1263 craftSlots) {
		int removed = 0;
		// The stack held on the cursor in the open menu is not counted here, unlike the game's
		// Inventory.
		for (class_1263 container : List.of(this, craftSlots)) {
			for (int i = 0; i < container.method_5439(); i++) {
				class_1799 stack = container.method_5438(i);
				if (stack.method_7960() || !predicate.test(stack)) continue;
				int take = maxCount < 0 ? stack.getCount() : Math.min(maxCount - removed, stack.getCount());
				removed += take;
				if (maxCount != 0) stack.method_7934(take);
				if (maxCount > 0 && removed >= maxCount) return removed;
			}
		}
		return removed;
	}

	public void tick() {
		for (List<class_1799> list : compartments) for (int i = 0; i < list.size(); i++) if (!list.get(i).method_7960()) list.get(i).method_7909().method_7888(list.get(i), player.method_37908(), player, i, field_7545 == i);
	}

	public void dropAll() {
		for (List<class_1799> list : compartments) {
			for (int i = 0; i < list.size(); i++) {
				class_1799 stack = list.get(i);
				if (stack.method_7960()) continue;
				player.method_7328(stack, true);
				list.set(i, class_1799.field_8037);
			}
		}
	}

	public class_2499 method_7384(class_2499 list) {
		int[] bases = {0, 100, 150};
		for (int c = 0; c < compartments.size(); c++) {
			List<class_1799> items = compartments.get(c);
			for (int i = 0; i < items.size(); i++) {
				if (items.get(i).method_7960()) continue;
				class_2487 tag = new class_2487();
				tag.method_10567("Slot", (byte) (bases[c] + i));
				items.get(i).method_7953(tag);
				list.add(tag);
			}
		}
		return list;
	}

	public void method_7397(class_2499 list) {
		method_5448();
		for (int i = 0; i < list.size(); i++) {
			class_2487 tag = list.getCompound(i);
			int slot = tag.method_10571("Slot") & 255;
			class_1799 stack = class_1799.method_7915(tag);
			if (stack.method_7960()) continue;
			if (slot < field_7547.size()) field_7547.set(slot, stack);
			else if (slot >= 100 && slot < 100 + field_7548.size()) field_7548.set(slot - 100, stack);
			else if (slot >= 150 && slot < 150 + offhand.size()) offhand.set(slot - 150, stack);
		}
	}
}
