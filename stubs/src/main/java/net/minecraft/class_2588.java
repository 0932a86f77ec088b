// Stand-in for the game's translatable text contents (TranslatableContents): a key, a fallback and arguments resolved through the language.
package net.minecraft;

import java.util.Arrays;

public class class_2588 implements class_7417 {
	private final String field_11876;
	private final String field_39191;
	private final Object[] field_11877;

	public class_2588(String key, String fallback, Object[] args) {
		this.field_11876 = key;
		this.field_39191 = fallback;
		this.field_11877 = args;
	}

	public String method_11022() { return field_11876; }

	@Override
	public String text() {
		class_2477 language = class_2477.method_10517();
		String pattern = field_39191 == null ? language.method_4679(field_11876) : language.method_48307(field_11876, field_39191);
		StringBuilder out = new StringBuilder();
		int next = 0;
		for (int i = 0; i < pattern.length(); i++) {
			char c = pattern.charAt(i);
			if (c != '%' || i + 1 >= pattern.length()) {
				out.append(c);
				continue;
			}
			char d = pattern.charAt(i + 1);
			if (d == '%') {
				out.append('%');
				i++;
			} else if (d == 's') {
				out.append(arg(next++));
				i++;
			} else if (Character.isDigit(d)) {
				int j = i + 1;
				while (j < pattern.length() && Character.isDigit(pattern.charAt(j))) j++;
				if (j + 1 < pattern.length() && pattern.charAt(j) == '$' && pattern.charAt(j + 1) == 's') {
					out.append(arg(Integer.parseInt(pattern.substring(i + 1, j)) - 1));
					i = j + 1;
				} else out.append(c);
			} else out.append(c);
		}
		return out.toString();
	}

	private String arg(int index) {
		if (index < 0 || index >= field_11877.length) return "";
		Object a = field_11877[index];
		return a instanceof class_2561 component ? component.getString() : String.valueOf(a);
	}

	@Override
	public boolean equals(Object o) { return o instanceof class_2588 t && t.field_11876.equals(field_11876) && java.util.Objects.equals(t.field_39191, field_39191) && Arrays.equals(t.field_11877, field_11877); }

	@Override
	public int hashCode() { return field_11876.hashCode() * 31 + Arrays.hashCode(field_11877); }

	@Override
	public String toString() { return "translation{key='" + field_11876 + "', args=" + Arrays.toString(field_11877) + "}"; }
}
