// Stand-in for the game's option value (OptionInstance): a named option holding its current value.
package net.minecraft;

public class class_7172<T> {
	private final String key;
	private T value;

	public class_7172(String key, T initial) {
		this.key = key;
		this.value = initial;
	}

	public T method_41753() { return value; }

	@Override
	public String toString() { return key + "=" + value; }
}
