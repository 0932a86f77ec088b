// Stand-in for the game's difficulty (Difficulty).
package net.minecraft;

public enum class_1267 {
	field_5801(0), NORMAL(2);

	private final int id;

	class_1267(int id) { this.id = id; }

	public int method_5461() { return id; }
}
