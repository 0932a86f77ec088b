// Stand-in for the game's monster (Creeper): keeps whether it is powered.
package net.minecraft;

public class class_1548 extends class_1588 {
	private boolean powered;

	public class_1548(class_1299<? extends class_1548> type, class_1937 level) { super(type, level); }

	@Override
	public void method_5652(class_2487 tag) {
		super.method_5652(tag);
		tag.method_10556("powered", powered);
	}

	@Override
	public void method_5749(class_2487 tag) {
		super.method_5749(tag);
		powered = tag.method_10577("powered");
	}
}
