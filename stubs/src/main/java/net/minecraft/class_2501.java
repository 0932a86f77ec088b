// Stand-in for the game's long array NBT tag (LongArrayTag).
package net.minecraft;

import java.util.Arrays;

public class class_2501 implements class_2520 {
	private final long[] value;

	public class_2501(long[] value) {
		this.value = value;
	}

	public long[] getLongs() { return value; }

	@Override
	public byte getTypeId() { return 12; }

	@Override
	public class_2501 copy() { return new class_2501(value.clone()); }

	@Override
	public String getAsString() { return toString(); }

	@Override
	public boolean equals(Object o) { return o instanceof class_2501 t && Arrays.equals(t.value, value); }

	@Override
	public int hashCode() { return Arrays.hashCode(value); }

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder("[L;");
		for (int i = 0; i < value.length; i++) sb.append(i == 0 ? "" : ",").append(value[i]).append('L');
		return sb.append(']').toString();
	}
}
