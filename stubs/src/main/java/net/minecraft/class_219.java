// Stand-in for the game's random chance loot condition (LootItemRandomChanceCondition): passes with a given chance.
package net.minecraft;

public class class_219 {
	private final float probability;

	private class_219(float probability) { this.probability = probability; }

	public static class_219 method_932(float probability) { return new class_219(probability); }

	boolean test(class_5819 random) { return random.method_43057() < probability; }
}
