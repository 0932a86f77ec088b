// Stand-in for the game's animal (Fox): keeps its "Type" variant.
package net.minecraft;

public class class_4019 extends class_1429 {
	public class_4019(class_1299<? extends class_4019> type, class_1937 level) { super(type, level); }

	@Override
	protected String variantKey() { return "Type"; }
}
