// Stand-in for the game's animal (Rabbit): keeps its "RabbitType" variant.
package net.minecraft;

public class class_1463 extends class_1429 {
	private int variant;

	public class_1463(class_1299<? extends class_1463> type, class_1937 level) { super(type, level); }

	@Override
	public void method_5652(class_2487 tag) {
		super.method_5652(tag);
		tag.method_10569("RabbitType", variant);
	}

	@Override
	public void method_5749(class_2487 tag) {
		super.method_5749(tag);
		variant = tag.method_10550("RabbitType");
	}
}
