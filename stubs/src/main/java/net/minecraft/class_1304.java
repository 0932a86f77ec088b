// Stand-in for the game's equipment slot (EquipmentSlot): hand or armor slot and its index.
package net.minecraft;

public enum class_1304 {
	field_6173(true, 0, "mainhand"), field_6171(true, 1, "offhand"), field_6166(false, 0, "feet"), field_6172(false, 1, "legs"), field_6174(false, 2, "chest"), field_6169(false, 3, "head");

	private final boolean hand;
	private final int index;
	private final String name;

	class_1304(boolean hand, int index, String name) {
		this.hand = hand;
		this.index = index;
		this.name = name;
	}

	public int method_5927() { return index; }

}
