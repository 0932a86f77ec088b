// Stand-in for the game's statistic type (StatType): one stat per value, made on first use.
package net.minecraft;

import java.util.IdentityHashMap;
import java.util.Map;

public class class_3448<T> {
	final String name;
	private final Map<T, class_3445<T>> stats = new IdentityHashMap<>();

	public class_3448(String name) { this.name = name; }

	public class_3445<T> method_14956(T value) { return stats.computeIfAbsent(value, v -> new class_3445<>(this, v)); }
}
