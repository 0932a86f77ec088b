// Stand-in for the game's NBT tag (Tag): a typed value with an id, a deep copy and a string form; the number, string and int array tags, and the binary reader.
package net.minecraft;

import java.io.DataInput;
import java.io.IOException;
import java.util.Arrays;

public interface class_2520 {
	byte getTypeId();

	class_2520 copy();

	String getAsString();

	static Num ofByte(byte value) { return new Num((byte) 1, value, "b"); }

	static Num ofShort(short value) { return new Num((byte) 2, value, "s"); }

	static Num ofInt(int value) { return new Num((byte) 3, value, ""); }

	static Num ofLong(long value) { return new Num((byte) 4, value, "L"); }

	static Num ofFloat(float value) { return new Num((byte) 5, value, "f"); }

	static Num ofDouble(double value) { return new Num((byte) 6, value, "d"); }

	static Str ofString(String value) { return new Str(value); }

	/**
	 * Always wraps in double quotes, while the game switches to single quotes when the first quote
	 * character in the text is a double quote.
	 */
	static String quote(String text) {
		StringBuilder sb = new StringBuilder("\"");
		for (char c : text.toCharArray()) {
			if (c == '\\' || c == '"') sb.append('\\');
			sb.append(c);
		}
		return sb.append('"').toString();
	}

	record Num(byte getTypeId, Number value, String suffix) implements class_2520 {
		@Override
		public Num copy() { return this; }

		@Override
		public String getAsString() { return value + suffix; }

		@Override
		public String toString() { return getAsString(); }
	}

	record Str(String getAsString) implements class_2520 {
		@Override
		public byte getTypeId() { return 8; }

		@Override
		public Str copy() { return this; }

		@Override
		public String toString() { return quote(getAsString); }
	}

	record Ints(int[] value) implements class_2520 {
		@Override
		public byte getTypeId() { return 11; }

		@Override
		public Ints copy() { return new Ints(value.clone()); }

		@Override
		public String getAsString() { return toString(); }

		@Override
		public boolean equals(Object o) { return o instanceof Ints t && Arrays.equals(t.value, value); }

		@Override
		public int hashCode() { return Arrays.hashCode(value); }

		@Override
		public String toString() {
			StringBuilder sb = new StringBuilder("[I;");
			for (int i = 0; i < value.length; i++) sb.append(i == 0 ? "" : ",").append(value[i]);
			return sb.append(']').toString();
		}
	}

	static class_2487 read(DataInput input) throws IOException {
		byte type = input.readByte();
		if (type != 10) throw new IOException("Root tag must be a named compound tag");
		input.readUTF();
		return (class_2487) read(type, input, 0);
	}

	private static class_2520 read(byte type, DataInput input, int depth) throws IOException {
		if (depth > 512) throw new IOException("Tried to read NBT tag with too high complexity, depth > 512");
		switch (type) {
			case 1: return ofByte(input.readByte());
			case 2: return ofShort(input.readShort());
			case 3: return ofInt(input.readInt());
			case 4: return ofLong(input.readLong());
			case 5: return ofFloat(input.readFloat());
			case 6: return ofDouble(input.readDouble());
			case 8: return ofString(input.readUTF());
			case 9: {
				byte element = input.readByte();
				int size = input.readInt();
				class_2499 list = new class_2499();
				for (int i = 0; i < size; i++) list.add(read(element, input, depth + 1));
				return list;
			}
			case 10: {
				class_2487 compound = new class_2487();
				for (byte t = input.readByte(); t != 0; t = input.readByte()) {
					String key = input.readUTF();
					compound.method_10566(key, read(t, input, depth + 1));
				}
				return compound;
			}
			case 11: {
				int[] a = new int[input.readInt()];
				for (int i = 0; i < a.length; i++) a[i] = input.readInt();
				return new Ints(a);
			}
			case 12: {
				long[] a = new long[input.readInt()];
				for (int i = 0; i < a.length; i++) a[i] = input.readLong();
				return new class_2501(a);
			}
			// Byte array tags have no case here and land on this throw, while the game reads them.
			default: throw new IOException("Unknown or unsupported NBT tag type " + type);
		}
	}
}
