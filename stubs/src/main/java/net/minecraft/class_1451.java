// Stand-in for the game's tamable animal (Cat): keeps its "variant" variant.
package net.minecraft;

public class class_1451 extends class_1321 {
	private String variant = "";

	public class_1451(class_1299<? extends class_1451> type, class_1937 level) { super(type, level); }

	@Override
	public void method_5652(class_2487 tag) {
		super.method_5652(tag);
		tag.method_10582("variant", variant);
	}

	@Override
	public void method_5749(class_2487 tag) {
		super.method_5749(tag);
		variant = tag.method_10558("variant");
	}
}
