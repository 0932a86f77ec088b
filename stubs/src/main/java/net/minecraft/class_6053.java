// Stand-in for the game's animal (Goat): keeps whether it is a screaming goat.
package net.minecraft;

public class class_6053 extends class_1296 {
	private boolean screaming;

	public class_6053(class_1299<? extends class_6053> type, class_1937 level) { super(type, level); }

	@Override
	public void method_5652(class_2487 tag) {
		super.method_5652(tag);
		tag.method_10556("IsScreamingGoat", screaming);
	}

	@Override
	public void method_5749(class_2487 tag) {
		super.method_5749(tag);
		screaming = tag.method_10577("IsScreamingGoat");
	}
}
