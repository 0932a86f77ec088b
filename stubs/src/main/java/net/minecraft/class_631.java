// Stand-in for the game's client chunk cache (ClientChunkCache): the chunks the client level has.
package net.minecraft;

import org.jetbrains.annotations.Nullable;

public class class_631 {
	private final class_638 level;

	public class_631(class_638 level) { this.level = level; }

	@Nullable
	public class_2818 method_12126(int x, int z, boolean load) { return load || level.method_8393(x, z) ? level.method_8497(x, z) : null; }
}
