// Stand-in for the game's animal (Frog): keeps its "variant" variant.
package net.minecraft;

public class class_7102 extends class_1296 {
	public class_7102(class_1299<? extends class_7102> type, class_1937 level) { super(type, level); }

	@Override
	protected String variantKey() { return "variant"; }
}
