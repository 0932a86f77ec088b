// Stand-in for the game's text style (Style): an immutable colour and decoration flags.
package net.minecraft;

import java.util.Objects;

public final class class_2583 {
	public static final class_2583 field_24360 = new class_2583(null, null, null, null);
	private final Integer color;
	private final Boolean bold;
	private final Boolean italic;
	private final Boolean obfuscated;

	private class_2583(Integer color, Boolean bold, Boolean italic, Boolean obfuscated) {
		this.color = color;
		this.bold = bold;
		this.italic = italic;
		this.obfuscated = obfuscated;
	}

	public class_2583 method_36139(int rgb) { return new class_2583(rgb & 0xFFFFFF, bold, italic, obfuscated); }

	public class_2583 method_10982(Boolean bold) { return new class_2583(color, bold, italic, obfuscated); }

	public class_2583 method_10978(Boolean italic) { return new class_2583(color, bold, italic, obfuscated); }

	public class_2583 method_36141(Boolean obfuscated) { return new class_2583(color, bold, italic, obfuscated); }

	/**
	 * Only two formats set a flag here, and every other one replaces the colour with getColor(),
	 * while the game sets the matching decoration flag for its other decoration formats and gives
	 * the empty style for reset.
	 */
	public class_2583 applyFormat(class_124 format) {
		return switch (format) {
			case field_1067 -> method_10982(true);
			case field_1056 -> method_10978(true);
			default -> new class_2583(format.getColor(), bold, italic, obfuscated);
		};
	}

	public class_2583 applyTo(class_2583 parent) {
		if (this == field_24360) return parent;
		if (parent == field_24360) return this;
		return new class_2583(color != null ? color : parent.color, bold != null ? bold : parent.bold, italic != null ? italic : parent.italic,
				obfuscated != null ? obfuscated : parent.obfuscated);
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof class_2583 s && Objects.equals(s.color, color) && Objects.equals(s.bold, bold) && Objects.equals(s.italic, italic)
				&& Objects.equals(s.obfuscated, obfuscated);
	}

	@Override
	public int hashCode() { return Objects.hash(color, bold, italic, obfuscated); }

	@Override
	public String toString() {
		return "Style{color=" + (color == null ? "null" : String.format("#%06X", color)) + ", bold=" + bold + ", italic=" + italic + ", obfuscated=" + obfuscated + "}";
	}
}
