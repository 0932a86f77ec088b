// Stand-in for the game's animal (Fox): keeps its "Type" variant.
package net.minecraft;

public class class_4019 extends class_1429 {
	private String variant = "";

	public class_4019(class_1299<? extends class_4019> type, class_1937 level) { super(type, level); }

	@Override
	public void method_5652(class_2487 tag) {
		super.method_5652(tag);
		tag.method_10582("Type", variant);
	}

	@Override
	public void method_5749(class_2487 tag) {
		super.method_5749(tag);
		variant = tag.method_10558("Type");
	}
}
