// Stand-in for the game's int array NBT tag (IntArrayTag).
package net.minecraft;

import java.util.Arrays;

public class class_2495 implements class_2520 {
	private final int[] value;

	public class_2495(int[] value) {
		this.value = value;
	}

	public int[] method_10588() { return value; }

	@Override
	public byte method_10711() { return 11; }

	@Override
	public class_2495 method_10707() { return new class_2495(value.clone()); }

	@Override
	public String method_10714() { return toString(); }

	@Override
	public boolean equals(Object o) { return o instanceof class_2495 t && Arrays.equals(t.value, value); }

	@Override
	public int hashCode() { return Arrays.hashCode(value); }

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder("[I;");
		for (int i = 0; i < value.length; i++) sb.append(i == 0 ? "" : ",").append(value[i]);
		return sb.append(']').toString();
	}
}
