// Stand-in for the game's long NBT tag (LongTag).
package net.minecraft;

public class class_2503 extends class_2514 {
	private final long value;

	public class_2503(long value) {
		this.value = value;
	}

	@Override
	public byte method_10711() { return 4; }

	@Override
	public class_2503 method_10707() { return this; }

	@Override
	public Number method_10702() { return value; }

	@Override
	public String toString() { return value + "L"; }
}
