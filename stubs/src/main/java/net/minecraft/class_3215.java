// Stand-in for the game's server chunk source (ServerChunkCache): a server level's chunk generator.
package net.minecraft;

public class class_3215 {
	private final class_2794 generator;

	public class_3215(class_2794 generator) { this.generator = generator; }

	public class_2794 method_12129() { return generator; }
}
