// Stand-in for the game's tamable animal (Parrot): keeps its "Variant" variant.
package net.minecraft;

public class class_1453 extends class_1321 {
	private int variant;

	public class_1453(class_1299<? extends class_1453> type, class_1937 level) { super(type, level); }

	@Override
	public void method_5652(class_2487 tag) {
		super.method_5652(tag);
		tag.method_10569("Variant", variant);
	}

	@Override
	public void method_5749(class_2487 tag) {
		super.method_5749(tag);
		variant = tag.method_10550("Variant");
	}
}
