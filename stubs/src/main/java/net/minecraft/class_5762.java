// Stand-in for the game's animal (Axolotl): keeps its "Variant" variant.
package net.minecraft;

public class class_5762 extends class_1429 {
	public class_5762(class_1299<? extends class_5762> type, class_1937 level) { super(type, level); }

	@Override
	protected String variantKey() { return "Variant"; }
}
