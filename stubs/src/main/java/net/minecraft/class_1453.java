// Stand-in for the game's tamable animal (Parrot): keeps its "Variant" variant.
package net.minecraft;

public class class_1453 extends class_1321 {
	public class_1453(class_1299<? extends class_1453> type, class_1937 level) { super(type, level); }

	@Override
	protected String variantKey() { return "Variant"; }
}
