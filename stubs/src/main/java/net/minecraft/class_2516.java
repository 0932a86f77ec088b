// Stand-in for the game's short NBT tag (ShortTag).
package net.minecraft;

public class class_2516 extends class_2514 {
	private final short value;

	public class_2516(short value) {
		this.value = value;
	}

	@Override
	public byte method_10711() { return 2; }

	@Override
	public class_2516 method_10707() { return this; }

	@Override
	public Number method_10702() { return value; }

	@Override
	public String toString() { return value + "s"; }
}
