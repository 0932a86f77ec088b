// Stand-in for the game's animal (Sheep): keeps its "Color" variant.
package net.minecraft;

public class class_1472 extends class_1429 {
	private byte variant;

	public class_1472(class_1299<? extends class_1472> type, class_1937 level) { super(type, level); }

	@Override
	public void method_5652(class_2487 tag) {
		super.method_5652(tag);
		tag.method_10567("Color", variant);
	}

	@Override
	public void method_5749(class_2487 tag) {
		super.method_5749(tag);
		variant = tag.method_10571("Color");
	}
}
