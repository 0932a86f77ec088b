// Stand-in for the game's resource location (ResourceLocation): a validated namespace:path identifier.
package net.minecraft;

import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;

import java.util.function.UnaryOperator;

public class class_2960 implements Comparable<class_2960> {
	public static final Codec<class_2960> field_25139 = Codec.STRING.comapFlatMap(class_2960::method_29186, class_2960::toString);
	private final String field_13353;
	private final String field_13355;

	public class_2960(String namespace, String path) {
		if (namespace == null || namespace.isEmpty()) namespace = "minecraft";
		if (!method_20208(namespace) || path == null || !method_20207(path)) throw new IllegalArgumentException(namespace + ":" + path);
		this.field_13353 = namespace;
		this.field_13355 = path;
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
		return method_20208(namespace) && method_20207(path) ? new class_2960(namespace, path) : null;
	}

	public static DataResult<class_2960> method_29186(String location) {
		class_2960 id = method_12829(location);
		return id == null ? DataResult.error(() -> location) : DataResult.success(id);
	}

	public static boolean method_20207(String path) {
		for (int i = 0; i < path.length(); i++) {
			char c = path.charAt(i);
			if (!(c == '_' || c == '-' || c == '.' || c == '/' || c >= 'a' && c <= 'z' || c >= '0' && c <= '9')) return false;
		}
		return true;
	}

	public static boolean method_20208(String namespace) {
		for (int i = 0; i < namespace.length(); i++) {
			char c = namespace.charAt(i);
			if (!(c == '_' || c == '-' || c == '.' || c >= 'a' && c <= 'z' || c >= '0' && c <= '9')) return false;
		}
		return true;
	}

	public String method_12832() { return field_13355; }

	public String method_12836() { return field_13353; }

	public class_2960 method_45134(UnaryOperator<String> pathFunction) { return new class_2960(field_13353, pathFunction.apply(field_13355)); }

	@Override
	public boolean equals(Object o) { return o instanceof class_2960 other && field_13353.equals(other.field_13353) && field_13355.equals(other.field_13355); }

	@Override
	public int hashCode() { return 31 * field_13353.hashCode() + field_13355.hashCode(); }

	@Override
	public int compareTo(class_2960 o) {
		int c = field_13355.compareTo(o.field_13355);
		return c != 0 ? c : field_13353.compareTo(o.field_13353);
	}

	@Override
	public String toString() { return field_13353 + ":" + field_13355; }
}
