// Stand-in for the game's animal (Animal): food and love.
package net.minecraft;

public abstract class class_1429 extends class_1296 {
	private int inLove;

	protected class_1429(class_1299<? extends class_1429> type, class_1937 level) { super(type, level); }

	public boolean method_6481(class_1799 stack) { return false; }

	public boolean method_6482() { return inLove <= 0; }

	@Override
	public void method_5773() {
		super.method_5773();
		if (inLove > 0) inLove--;
	}
}
