// Stand-in for the game's menu slot (Slot): one index of a container.
package net.minecraft;

public class class_1735 {
	public final class_1263 field_7871;
	private final int slot;

	public class_1735(class_1263 container, int slot, int x, int y) {
		this.field_7871 = container;
		this.slot = slot;
	}

	public class_1799 method_7677() { return field_7871.method_5438(slot); }

	public void method_7673(class_1799 stack) {
		field_7871.method_5447(slot, stack);
		field_7871.method_5431();
	}

}
