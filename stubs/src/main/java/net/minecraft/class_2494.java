// Stand-in for the game's float NBT tag (FloatTag).
package net.minecraft;

public class class_2494 extends class_2514 {
	private final float value;

	public class_2494(float value) {
		this.value = value;
	}

	public static class_2494 method_23244(float value) { return new class_2494(value); }

	@Override
	public byte method_10711() { return 5; }

	@Override
	public class_2494 method_10707() { return this; }

	@Override
	public Number method_10702() { return value; }

	@Override
	public String toString() { return value + "f"; }
}
