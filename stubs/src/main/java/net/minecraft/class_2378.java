// Stand-in for the game's registry (Registry): entries by id and key, holders and tags.
package net.minecraft;

import java.util.Optional;
import java.util.Set;

public interface class_2378<T> extends Iterable<T> {
	class_5321<? extends class_2378<T>> method_30517();

	class_2960 method_10221(T value);

	Optional<class_5321<T>> method_29113(T value);

	T method_10223(class_2960 id);

	T method_29107(class_5321<T> key);

	boolean method_10250(class_2960 id);

	Set<class_2960> method_10235();

	Optional<class_6880.class_6883<T>> method_40264(class_5321<T> key);

	class_6880<T> method_47983(T value);

	Optional<class_6885.class_6888<T>> method_40266(class_6862<T> tag);

	class_6880.class_6883<T> register(class_5321<T> key, T value);

	static <V, T extends V> T method_10230(class_2378<V> registry, class_2960 id, T value) { return method_39197(registry, class_5321.method_29179(registry.method_30517(), id), value); }

	static <V, T extends V> T method_39197(class_2378<V> registry, class_5321<V> key, T value) {
		registry.register(key, value);
		return value;
	}
}
