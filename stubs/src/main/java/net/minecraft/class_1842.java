// Stand-in for the game's potion (Potion): a named potion.
package net.minecraft;

public class class_1842 {
	private final String name;

	public class_1842(String name) { this.name = name; }

	public String getName() { return name; }

}
