// Stand-in for the game's tamable animal (Cat): keeps its "variant" variant.
package net.minecraft;

public class class_1451 extends class_1321 {
	public class_1451(class_1299<? extends class_1451> type, class_1937 level) { super(type, level); }

	@Override
	protected String variantKey() { return "variant"; }
}
