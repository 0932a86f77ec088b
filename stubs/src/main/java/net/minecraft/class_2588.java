// Stand-in for the game's translatable text contents (TranslatableContents): a key, a fallback and arguments resolved through the en_us translations read from the assets/<namespace>/lang/en_us.json files on the class path.
package net.minecraft;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class class_2588 implements class_7417 {
	private static final String[] NAMESPACES = {"minecraft", "jcraft", "jcraft_scr"};
	private static volatile Map<String, String> language;
	private final String key;
	private final String fallback;
	private final Object[] args;

	public class_2588(String key, String fallback, Object[] args) {
		this.key = key;
		this.fallback = fallback;
		this.args = args;
	}

	public String method_11022() { return key; }

	@Override
	public String text() {
		if (language == null) language = loadLanguage();
		String pattern = language.getOrDefault(key, fallback == null ? key : fallback);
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

	private static Map<String, String> loadLanguage() {
		Map<String, String> map = new HashMap<>();
		Set<String> seen = new HashSet<>();
		for (ClassLoader loader : new ClassLoader[] {class_2588.class.getClassLoader(), Thread.currentThread().getContextClassLoader()}) {
			if (loader == null) continue;
			for (String namespace : NAMESPACES) {
				try {
					Enumeration<URL> urls = loader.getResources("assets/" + namespace + "/lang/en_us.json");
					while (urls.hasMoreElements()) {
						URL url = urls.nextElement();
						if (!seen.add(url.toString())) continue;
						try (InputStream in = url.openStream()) {
							for (Map.Entry<String, JsonElement> e : JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject().entrySet()) map.putIfAbsent(e.getKey(), e.getValue().getAsString());
						}
					}
				} catch (Exception e) {
					throw new IllegalStateException("Cannot read the " + namespace + " language file", e);
				}
			}
		}
		return map;
	}

	private String arg(int index) {
		// An index outside the arguments gives an empty string here, while the game treats it as a
		// format error and shows the whole untranslated pattern.
		if (index < 0 || index >= args.length) return "";
		Object a = args[index];
		return a instanceof class_2561 component ? component.getString() : String.valueOf(a);
	}

	@Override
	public boolean equals(Object o) { return o instanceof class_2588 t && t.key.equals(key) && java.util.Objects.equals(t.fallback, fallback) && Arrays.equals(t.args, args); }

	@Override
	public int hashCode() { return key.hashCode() * 31 + Arrays.hashCode(args); }

	@Override
	public String toString() { return "translation{key='" + key + "', args=" + Arrays.toString(args) + "}"; }
}
