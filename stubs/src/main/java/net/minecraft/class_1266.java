// Stand-in for the game's local difficulty (DifficultyInstance).
package net.minecraft;

public class class_1266 {
	private final class_1267 difficulty;

	public class_1266(class_1267 difficulty) { this.difficulty = difficulty; }

	public class_1267 method_5454() { return difficulty; }
}
