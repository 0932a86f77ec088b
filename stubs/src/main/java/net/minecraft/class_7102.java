// Stand-in for the game's animal (Frog): keeps its "variant" id.
package net.minecraft;

public class class_7102 extends class_1296 {
	private String variant = "minecraft:temperate";

	public class_7102(class_1299<? extends class_7102> type, class_1937 level) { super(type, level); }

	@Override
	public void method_5652(class_2487 tag) {
		super.method_5652(tag);
		tag.method_10582("variant", variant);
	}

	@Override
	public void method_5749(class_2487 tag) {
		super.method_5749(tag);
		if (tag.method_10545("variant")) variant = tag.method_10558("variant");
	}
}
