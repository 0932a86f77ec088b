// Stand-in for the game's registry (Registry), in its writable form (MappedRegistry): entries by id and key in registration order, holders, and tags bound from data/<ns>/tags JSON on the class path.
package net.minecraft;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.serialization.Lifecycle;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;

public class class_2378<T> implements Iterable<T> {
	private final class_5321<? extends class_2378<T>> registryKey;
	private final Map<class_2960, class_6880.class_6883<T>> byId = new LinkedHashMap<>();
	private final Map<T, class_6880.class_6883<T>> byValue = new IdentityHashMap<>();
	private final Map<class_6862<T>, class_6885.class_6888<T>> tags = new HashMap<>();
	private final Lifecycle lifecycle;
	private class_2960 defaultId;

	public class_2378(class_5321<? extends class_2378<T>> key, Lifecycle lifecycle) {
		this.registryKey = key;
		this.lifecycle = lifecycle;
	}

	public void setDefault(class_2960 id) { this.defaultId = id; }

	public class_5321<? extends class_2378<T>> key() { return registryKey; }

	/**
	 * This stub has no frozen state, so registering never fails for lateness as the game's
	 * registry does once frozen; each registration also drops every cached tag so tags are built
	 * again with the new entry.
	 */
	public synchronized class_6880.class_6883<T> register(class_5321<T> key, T value) {
		if (value == null) throw new NullPointerException("Registering null to " + registryKey.method_29177() + " as " + key.method_29177());
		if (byId.containsKey(key.method_29177())) throw new IllegalStateException("Adding duplicate key '" + key.method_29177() + "' to registry " + registryKey.method_29177());
		if (byValue.containsKey(value)) throw new IllegalStateException("Adding duplicate value '" + value + "' to registry " + registryKey.method_29177());
		class_6880.class_6883<T> holder = new class_6880.class_6883<>(this, key, value);
		byId.put(key.method_29177(), holder);
		byValue.put(value, holder);
		tags.clear();
		return holder;
	}

	public class_2960 method_10221(T value) {
		class_6880.class_6883<T> holder = byValue.get(value);
		return holder == null ? defaultId : holder.key().method_29177();
	}

	public Optional<class_5321<T>> getResourceKey(T value) { return Optional.ofNullable(byValue.get(value)).map(class_6880.class_6883::key); }

	public T method_10223(class_2960 id) {
		class_6880.class_6883<T> holder = id == null ? null : byId.get(id);
		if (holder == null && defaultId != null) holder = byId.get(defaultId);
		return holder == null ? null : holder.comp_349();
	}

	public T method_29107(class_5321<T> key) { return key == null ? null : method_10223(key.method_29177()); }

	public boolean containsKey(class_2960 id) { return byId.containsKey(id); }

	public Set<class_2960> method_10235() { return Collections.unmodifiableSet(byId.keySet()); }

	public Optional<class_6880.class_6883<T>> method_40264(class_5321<T> key) { return Optional.ofNullable(byId.get(key.method_29177())); }

	public class_6880<T> holderOf(T value) {
		class_6880.class_6883<T> holder = byValue.get(value);
		if (holder == null) throw new IllegalStateException("Value " + value + " is not registered in " + registryKey.method_29177());
		return holder;
	}

	/**
	 * Tags are read lazily from data/<ns>/tags JSON on the class path and cached, a missing tag as
	 * absent; the game instead binds tags from loaded data packs.
	 */
	public synchronized Optional<class_6885.class_6888<T>> method_40266(class_6862<T> tag) {
		if (!tags.containsKey(tag)) {
			Set<class_2960> ids = resolve(tag.comp_327(), new LinkedHashSet<>());
			if (ids == null) tags.put(tag, null);
			else {
				List<class_6880<T>> contents = new ArrayList<>();
				for (class_2960 id : ids) {
					class_6880.class_6883<T> holder = byId.get(id);
					// Unregistered ids are skipped even when the entry object marks them required,
					// whereas the game fails to load a tag with a missing required entry.
					if (holder == null) continue;
					holder.bindTag(tag);
					contents.add(holder);
				}
				class_6885.class_6888<T> named = new class_6885.class_6888<>();
				named.bind(contents);
				tags.put(tag, named);
			}
		}
		return Optional.ofNullable(tags.get(tag));
	}

	private String tagFolder() {
		String path = registryKey.method_29177().method_12832();
		return switch (path) {
			case "block", "item", "entity_type", "fluid", "game_event" -> path + "s";
			default -> path;
		};
	}

	private Set<class_2960> resolve(class_2960 tag, Set<class_2960> visiting) {
		if (!visiting.add(tag)) throw new IllegalStateException("Tag cycle through " + tag + " in " + registryKey.method_29177());
		String file = "data/" + tag.method_12836() + "/tags/" + tagFolder() + "/" + tag.method_12832() + ".json";
		Set<class_2960> out = null;
		for (ClassLoader loader : new ClassLoader[] {class_2378.class.getClassLoader(), Thread.currentThread().getContextClassLoader()}) {
			if (loader == null) continue;
			try {
				Enumeration<URL> urls = loader.getResources(file);
				Set<String> seen = new LinkedHashSet<>();
				while (urls.hasMoreElements()) {
					URL url = urls.nextElement();
					if (!seen.add(url.toString())) continue;
					try (InputStream in = url.openStream()) {
						JsonObject json = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
						if (out == null || json.has("replace") && json.get("replace").getAsBoolean()) out = new LinkedHashSet<>();
						for (JsonElement e : json.getAsJsonArray("values")) {
							String entry = e.isJsonObject() ? e.getAsJsonObject().get("id").getAsString() : e.getAsString();
							if (entry.startsWith("#")) {
								Set<class_2960> nested = resolve(new class_2960(entry.substring(1)), visiting);
								if (nested != null) out.addAll(nested);
							} else {
								out.add(new class_2960(entry));
							}
						}
					}
				}
			} catch (java.io.IOException e) {
				throw new IllegalStateException("Cannot read tag file " + file, e);
			}
			if (out != null) break;
		}
		visiting.remove(tag);
		return out;
	}

	@Override
	public Iterator<T> iterator() { return byId.values().stream().map(class_6880.class_6883::comp_349).iterator(); }

	@Override
	public String toString() { return "Registry[" + registryKey.method_29177() + " (" + lifecycle + ", " + byId.size() + " entries)]"; }

	public static <V, T extends V> T register(class_2378<V> registry, class_2960 id, T value) { return register(registry, class_5321.method_29179(registry.key(), id), value); }

	public static <V, T extends V> T register(class_2378<V> registry, class_5321<V> key, T value) {
		registry.register(key, value);
		return value;
	}
}
