// Stand-in for the game's language (Language): en_us translations read from the assets/<namespace>/lang/en_us.json files on the class path.
package net.minecraft;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class class_2477 {
	private static final String[] NAMESPACES = {"minecraft", "jcraft", "jcraft_scr"};
	private static volatile class_2477 instance;
	private final Map<String, String> translations;

	private class_2477(Map<String, String> translations) {
		this.translations = translations;
	}

	public static class_2477 method_10517() {
		if (instance == null) instance = load();
		return instance;
	}

	private static class_2477 load() {
		Map<String, String> map = new HashMap<>();
		Set<String> seen = new HashSet<>();
		for (ClassLoader loader : new ClassLoader[] {class_2477.class.getClassLoader(), Thread.currentThread().getContextClassLoader()}) {
			if (loader == null) continue;
			for (String namespace : NAMESPACES) {
				try {
					Enumeration<URL> urls = loader.getResources("assets/" + namespace + "/lang/en_us.json");
					while (urls.hasMoreElements()) {
						URL url = urls.nextElement();
						if (!seen.add(url.toString())) continue;
						try (InputStream in = url.openStream()) {
							JsonObject json = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
							for (Map.Entry<String, JsonElement> e : json.entrySet()) map.putIfAbsent(e.getKey(), e.getValue().getAsString());
						}
					}
				} catch (Exception e) {
					throw new IllegalStateException("Cannot read the " + namespace + " language file", e);
				}
			}
		}
		return new class_2477(map);
	}

	public String method_4679(String key) { return translations.getOrDefault(key, key); }

	public String method_48307(String key, String fallback) { return translations.getOrDefault(key, fallback); }
}
