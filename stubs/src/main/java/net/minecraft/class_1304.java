// Stand-in for the game's equipment slot (EquipmentSlot): hand or armor slot and its index.
package net.minecraft;

public enum class_1304 {
	field_6173(0), OFFHAND(1), FEET(0), LEGS(1), CHEST(2), HEAD(3);

	private final int index;

	class_1304(int index) { this.index = index; }

	public int getIndex() { return index; }
}
