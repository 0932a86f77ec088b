// Stand-in for the game's world-generation random state (RandomState): the seed the generator draws from.
package net.minecraft;

public final class class_7138 {
	private final long seed;

	public class_7138(long seed) { this.seed = seed; }

	public long seed() { return seed; }
}
