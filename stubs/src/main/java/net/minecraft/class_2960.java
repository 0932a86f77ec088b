// Stand-in for the game's resource location (ResourceLocation): a validated namespace:path identifier.
package net.minecraft;

import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;

import java.util.function.UnaryOperator;

public class class_2960 implements Comparable<class_2960> {
	public static final Codec<class_2960> field_25139 = Codec.STRING.comapFlatMap(class_2960::read, class_2960::toString);
	private final String namespace;
	private final String path;

	public class_2960(String namespace, String path) {
		if (namespace == null || namespace.isEmpty()) namespace = "minecraft";
		// Bad input throws IllegalArgumentException here, while the game throws its own
		// ResourceLocationException, a RuntimeException that is not an IllegalArgumentException.
		if (!isValidNamespace(namespace) || path == null || !isValidPath(path)) throw new IllegalArgumentException(namespace + ":" + path);
		this.namespace = namespace;
		this.path = path;
	}

	public class_2960(String location) {
		this(namespaceOf(location), pathOf(location));
	}

	private static String namespaceOf(String location) {
		int i = location.indexOf(':');
		return i > 0 ? location.substring(0, i) : "minecraft";
	}

	private static String pathOf(String location) {
		int i = location.indexOf(':');
		return i >= 0 ? location.substring(i + 1) : location;
	}

	public static class_2960 method_12829(String location) {
		if (location == null) return null;
		String namespace = namespaceOf(location), path = pathOf(location);
		return isValidNamespace(namespace) && isValidPath(path) ? new class_2960(namespace, path) : null;
	}

	public static DataResult<class_2960> read(String location) {
		class_2960 id = method_12829(location);
		return id == null ? DataResult.error(() -> location) : DataResult.success(id);
	}

	public static boolean isValidPath(String path) {
		for (int i = 0; i < path.length(); i++) {
			char c = path.charAt(i);
			if (!(c == '_' || c == '-' || c == '.' || c == '/' || c >= 'a' && c <= 'z' || c >= '0' && c <= '9')) return false;
		}
		return true;
	}

	public static boolean isValidNamespace(String namespace) {
		for (int i = 0; i < namespace.length(); i++) {
			char c = namespace.charAt(i);
			if (!(c == '_' || c == '-' || c == '.' || c >= 'a' && c <= 'z' || c >= '0' && c <= '9')) return false;
		}
		return true;
	}

	public String method_12832() { return path; }

	public String method_12836() { return namespace; }

	public class_2960 method_45134(UnaryOperator<String> pathFunction) { return new class_2960(namespace, pathFunction.apply(path)); }

	@Override
	public boolean equals(Object o) { return o instanceof class_2960 other && namespace.equals(other.namespace) && path.equals(other.path); }

	@Override
	public int hashCode() { return 31 * namespace.hashCode() + path.hashCode(); }

	@Override
	public int compareTo(class_2960 o) {
		int c = path.compareTo(o.path);
		return c != 0 ? c : namespace.compareTo(o.namespace);
	}

	@Override
	public String toString() { return namespace + ":" + path; }
}
