// Stand-in for the game's NBT reader (NbtIo): compound tags from their binary form.
package net.minecraft;

import java.io.DataInput;
import java.io.IOException;

public final class class_2507 {
	public static class_2487 method_10627(DataInput input) throws IOException {
		byte type = input.readByte();
		if (type != 10) throw new IOException("Root tag must be a named compound tag");
		input.readUTF();
		return (class_2487) read(type, input, 0);
	}

	private static class_2520 read(byte type, DataInput input, int depth) throws IOException {
		if (depth > 512) throw new IOException("Tried to read NBT tag with too high complexity, depth > 512");
		switch (type) {
			case 1: return new class_2481(input.readByte());
			case 2: return new class_2516(input.readShort());
			case 3: return new class_2497(input.readInt());
			case 4: return new class_2503(input.readLong());
			case 5: return new class_2494(input.readFloat());
			case 6: return new class_2489(input.readDouble());
			case 8: return new class_2519(input.readUTF());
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
				return new class_2495(a);
			}
			case 12: {
				long[] a = new long[input.readInt()];
				for (int i = 0; i < a.length; i++) a[i] = input.readLong();
				return new class_2501(a);
			}
			default: throw new IOException("Unknown or unsupported NBT tag type " + type);
		}
	}
}
