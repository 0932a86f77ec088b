// Stand-in for the game's string NBT tag (StringTag).
package net.minecraft;

public class class_2519 implements class_2520 {
	private final String value;

	public class_2519(String value) {
		this.value = value;
	}

	public static class_2519 method_23256(String value) { return new class_2519(value); }

	public static String method_10706(String text) {
		StringBuilder sb = new StringBuilder("\"");
		for (char c : text.toCharArray()) {
			if (c == '\\' || c == '"') sb.append('\\');
			sb.append(c);
		}
		return sb.append('"').toString();
	}

	@Override
	public byte method_10711() { return 8; }

	@Override
	public class_2519 method_10707() { return this; }

	@Override
	public String method_10714() { return value; }

	@Override
	public boolean equals(Object o) { return o instanceof class_2519 s && s.value.equals(value); }

	@Override
	public int hashCode() { return value.hashCode(); }

	@Override
	public String toString() { return method_10706(value); }
}
