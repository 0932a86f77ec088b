// Stand-in for the game's tamable animal (TamableAnimal).
package net.minecraft;

public abstract class class_1321 extends class_1429 {
	private boolean tame;

	protected class_1321(class_1299<? extends class_1321> type, class_1937 level) { super(type, level); }

	public boolean method_6181() { return tame; }

	@Override
	public void method_5652(class_2487 tag) {
		super.method_5652(tag);
		// The game saves an owner, not a "Tame" flag.
		tag.method_10556("Tame", tame);
	}

	@Override
	public void method_5749(class_2487 tag) {
		super.method_5749(tag);
		tame = tag.method_10577("Tame");
	}
}
