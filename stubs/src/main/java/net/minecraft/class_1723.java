// Stand-in for the game's player inventory menu (InventoryMenu): crafting grid, armor, main inventory, hotbar and offhand slots.
package net.minecraft;

public class class_1723 extends class_1703 {
	public static final class_2960 field_21668 = new class_2960("textures/atlas/blocks.png");
	private final ItemSlots craftSlots = new ItemSlots(4);
	private final ItemSlots resultSlots = new ItemSlots(1);

	public class_1723(class_1661 inventory, boolean active) {
		super(0);
		addSlot(new class_1735(resultSlots, 0, 154, 28));
		for (int i = 0; i < 4; i++) addSlot(new class_1735(craftSlots, i, 98 + i % 2 * 18, 18 + i / 2 * 18));
		for (int i = 0; i < 4; i++) addSlot(new class_1735(inventory, 39 - i, 8, 8 + i * 18));
		for (int i = 9; i < 36; i++) addSlot(new class_1735(inventory, i, 8 + i % 9 * 18, 84 + (i / 9 - 1) * 18));
		for (int i = 0; i < 9; i++) addSlot(new class_1735(inventory, i, 8 + i * 18, 142));
		addSlot(new class_1735(inventory, 40, 77, 62));
	}

	public class_1263 method_29281() { return craftSlots; }

	@Override
	public boolean stillValid(class_1657 player) { return true; }

	@Override
	public void removed(class_1657 player) {
		for (int i = 0; i < craftSlots.method_5439(); i++) {
			class_1799 stack = craftSlots.method_5438(i);
			if (!stack.method_7960() && !player.method_31548().method_7394(stack)) player.method_7328(stack, false);
		}
		craftSlots.method_5448();
	}
}
