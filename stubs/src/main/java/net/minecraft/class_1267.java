// Stand-in for the game's difficulty (Difficulty).
package net.minecraft;

public enum class_1267 {
	field_5801(0, "peaceful"), field_5805(1, "easy"), field_5802(2, "normal"), field_5807(3, "hard");

	private final int id;
	private final String key;

	class_1267(int id, String key) {
		this.id = id;
		this.key = key;
	}

	public int method_5461() { return id; }

}
