// Stand-in for the game's text style (Style): an immutable colour and decoration flags.
package net.minecraft;

import java.util.Objects;

public final class class_2583 {
	public static final class_2583 field_24360 = new class_2583(null, null, null, null, null, null);
	private final Integer field_11855;
	private final Boolean field_11856;
	private final Boolean field_11852;
	private final Boolean field_11861;
	private final Boolean field_11853;
	private final Boolean field_11859;

	private class_2583(Integer color, Boolean bold, Boolean italic, Boolean underlined, Boolean strikethrough, Boolean obfuscated) {
		this.field_11855 = color;
		this.field_11856 = bold;
		this.field_11852 = italic;
		this.field_11861 = underlined;
		this.field_11853 = strikethrough;
		this.field_11859 = obfuscated;
	}

	public class_2583 method_36139(int rgb) { return new class_2583(rgb & 0xFFFFFF, field_11856, field_11852, field_11861, field_11853, field_11859); }

	public class_2583 method_10982(Boolean bold) { return new class_2583(field_11855, bold, field_11852, field_11861, field_11853, field_11859); }

	public class_2583 method_10978(Boolean italic) { return new class_2583(field_11855, field_11856, italic, field_11861, field_11853, field_11859); }

	public class_2583 method_30938(Boolean underlined) { return new class_2583(field_11855, field_11856, field_11852, underlined, field_11853, field_11859); }

	public class_2583 method_36140(Boolean strikethrough) { return new class_2583(field_11855, field_11856, field_11852, field_11861, strikethrough, field_11859); }

	public class_2583 method_36141(Boolean obfuscated) { return new class_2583(field_11855, field_11856, field_11852, field_11861, field_11853, obfuscated); }

	public class_2583 method_27706(class_124 format) {
		return switch (format) {
			case field_1067 -> method_10982(true);
			case field_1056 -> method_10978(true);
			default -> new class_2583(format.method_532(), field_11856, field_11852, field_11861, field_11853, field_11859);
		};
	}

	public class_2583 method_27702(class_2583 parent) {
		if (this == field_24360) return parent;
		if (parent == field_24360) return this;
		return new class_2583(field_11855 != null ? field_11855 : parent.field_11855, field_11856 != null ? field_11856 : parent.field_11856, field_11852 != null ? field_11852 : parent.field_11852,
				field_11861 != null ? field_11861 : parent.field_11861, field_11853 != null ? field_11853 : parent.field_11853, field_11859 != null ? field_11859 : parent.field_11859);
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof class_2583 s && Objects.equals(s.field_11855, field_11855) && Objects.equals(s.field_11856, field_11856) && Objects.equals(s.field_11852, field_11852)
				&& Objects.equals(s.field_11861, field_11861) && Objects.equals(s.field_11853, field_11853) && Objects.equals(s.field_11859, field_11859);
	}

	@Override
	public int hashCode() { return Objects.hash(field_11855, field_11856, field_11852, field_11861, field_11853, field_11859); }

	@Override
	public String toString() {
		return "Style{color=" + (field_11855 == null ? "null" : String.format("#%06X", field_11855)) + ", bold=" + field_11856 + ", italic=" + field_11852 + ", underlined=" + field_11861
				+ ", strikethrough=" + field_11853 + ", obfuscated=" + field_11859 + "}";
	}
}
