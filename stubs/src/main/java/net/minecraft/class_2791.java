// Stand-in for the game's chunk access (ChunkAccess): a chunk column at a chunk position.
package net.minecraft;

public abstract class class_2791 {
	public abstract class_1923 method_12004();
}
