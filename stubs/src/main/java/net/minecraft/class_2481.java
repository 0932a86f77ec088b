// Stand-in for the game's byte NBT tag (ByteTag).
package net.minecraft;

public class class_2481 extends class_2514 {
	private final byte value;

	public class_2481(byte value) {
		this.value = value;
	}

	@Override
	public byte method_10711() { return 1; }

	@Override
	public class_2481 method_10707() { return this; }

	@Override
	public Number method_10702() { return value; }

	@Override
	public String toString() { return value + "b"; }
}
