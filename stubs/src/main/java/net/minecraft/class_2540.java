// Stand-in for the game's network byte buffer (FriendlyByteBuf) over a Netty ByteBuf: varints, strings, UUIDs and identifiers.
package net.minecraft;

import io.netty.buffer.ByteBuf;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

/**
 * Wraps the ByteBuf instead of extending it as the game's class does, so other ByteBuf calls must
 * go through unwrap().
 */
public class class_2540 {
	private final ByteBuf source;

	public class_2540(ByteBuf source) {
		this.source = source;
	}

	public ByteBuf unwrap() { return source; }

	public class_2540 method_10804(int value) {
		while ((value & -128) != 0) {
			source.writeByte(value & 127 | 128);
			value >>>= 7;
		}
		source.writeByte(value);
		return this;
	}

	public int method_10816() {
		int value = 0, shift = 0;
		byte b;
		do {
			if (shift >= 35) throw new RuntimeException("VarInt too big");
			b = source.readByte();
			value |= (b & 127) << shift;
			shift += 7;
		} while ((b & 128) != 0);
		return value;
	}

	public class_2540 method_10814(String text) { return method_10788(text, 32767); }

	public class_2540 method_10788(String text, int maxLength) {
		// Throws IllegalArgumentException where the game throws Netty's EncoderException.
		if (text.length() > maxLength) throw new IllegalArgumentException("String too big (was " + text.length() + " characters, max " + maxLength + ")");
		byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
		method_10804(bytes.length);
		source.writeBytes(bytes);
		return this;
	}

	public String method_19772() { return method_10800(32767); }

	public String method_10800(int maxLength) {
		int length = method_10816();
		// Throws IllegalArgumentException where the game throws Netty's DecoderException.
		if (length > maxLength * 3 || length < 0) throw new IllegalArgumentException("The received encoded string buffer length is invalid: " + length);
		String text = source.toString(source.readerIndex(), length, StandardCharsets.UTF_8);
		source.readerIndex(source.readerIndex() + length);
		if (text.length() > maxLength) throw new IllegalArgumentException("The received string length is longer than maximum allowed (" + text.length() + " > " + maxLength + ")");
		return text;
	}

	public class_2540 method_10797(UUID uuid) {
		source.writeLong(uuid.getMostSignificantBits());
		source.writeLong(uuid.getLeastSignificantBits());
		return this;
	}

	public UUID method_10790() { return new UUID(source.readLong(), source.readLong()); }

	public class_2540 writeId(class_2960 id) { return method_10814(id.toString()); }

	public class_2960 readId() { return new class_2960(method_10800(32767)); }

	public boolean readBoolean() { return source.readBoolean(); }

	public int readInt() { return source.readInt(); }

	public float readFloat() { return source.readFloat(); }

	public double readDouble() { return source.readDouble(); }

	public class_2540 writeBoolean(boolean value) {
		source.writeBoolean(value);
		return this;
	}

	public class_2540 writeInt(int value) {
		source.writeInt(value);
		return this;
	}

	public class_2540 writeFloat(float value) {
		source.writeFloat(value);
		return this;
	}

	public class_2540 writeDouble(double value) {
		source.writeDouble(value);
		return this;
	}
}
