// Stand-in for the game's animal (Hoglin): keeps whether it is immune to zombification.
package net.minecraft;

public class class_4760 extends class_1296 {
	private boolean immuneToZombification;

	public class_4760(class_1299<? extends class_4760> type, class_1937 level) { super(type, level); }

	public void method_26948(boolean immune) { this.immuneToZombification = immune; }

	@Override
	public void method_5652(class_2487 tag) {
		super.method_5652(tag);
		if (immuneToZombification) tag.method_10556("IsImmuneToZombification", true);
	}

	@Override
	public void method_5749(class_2487 tag) {
		super.method_5749(tag);
		immuneToZombification = tag.method_10577("IsImmuneToZombification");
	}
}
