// Stand-in for the game's horse base (AbstractHorse).
package net.minecraft;

public abstract class class_1496 extends class_1429 {
	private boolean tamed;

	protected class_1496(class_1299<? extends class_1496> type, class_1937 level) { super(type, level); }

	public boolean method_6727() { return tamed; }

	@Override
	public void method_5652(class_2487 tag) {
		super.method_5652(tag);
		// Only "Tame" is saved, unlike the game's horse.
		tag.method_10556("Tame", tamed);
	}

	@Override
	public void method_5749(class_2487 tag) {
		super.method_5749(tag);
		tamed = tag.method_10577("Tame");
	}
}
