// Stand-in for the game's loot context parameter (LootContextParam): a typed key of a loot parameter.
package net.minecraft;

public class class_169<T> {
	private final class_2960 name;

	public class_169(class_2960 name) { this.name = name; }

	@Override
	public String toString() { return "<parameter " + name + ">"; }
}
