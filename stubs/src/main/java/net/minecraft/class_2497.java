// Stand-in for the game's int NBT tag (IntTag).
package net.minecraft;

public class class_2497 extends class_2514 {
	private final int value;

	public class_2497(int value) {
		this.value = value;
	}

	@Override
	public byte method_10711() { return 3; }

	@Override
	public class_2497 method_10707() { return this; }

	@Override
	public Number method_10702() { return value; }

	@Override
	public String toString() { return value + ""; }
}
