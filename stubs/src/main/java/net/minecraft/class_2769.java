// Stand-in for the game's block state property (Property): a name and its possible values.
package net.minecraft;

import java.util.List;
import java.util.Optional;

public abstract class class_2769<T extends Comparable<T>> {
	private final String name;
	private final List<T> values;

	protected class_2769(String name, List<T> values) {
		this.name = name;
		this.values = List.copyOf(values);
	}

	public String getName() { return name; }

	public List<T> getValues() { return values; }

	public String nameOf(T value) { return value.toString(); }

	public Optional<T> parse(String text) {
		for (T value : values) if (nameOf(value).equals(text)) return Optional.of(value);
		return Optional.empty();
	}

	@Override
	public String toString() { return name + values; }
}
