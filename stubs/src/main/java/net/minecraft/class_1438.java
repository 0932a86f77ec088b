// Stand-in for the game's animal (MushroomCow): keeps its "Type" variant.
package net.minecraft;

public class class_1438 extends class_1429 {
	public class_1438(class_1299<? extends class_1438> type, class_1937 level) { super(type, level); }

	@Override
	protected String variantKey() { return "Type"; }
}
