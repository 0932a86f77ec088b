// Stand-in for the game's level chunk (LevelChunk): a loaded 16x16 column's view of its level's blocks.
package net.minecraft;

public class class_2818 extends class_2791 {
	private final class_1937 level;
	private final class_1923 pos;

	public class_2818(class_1937 level, class_1923 pos) {
		this.level = level;
		this.pos = pos;
	}

	@Override
	public class_1923 method_12004() { return pos; }

	public class_2680 method_8320(class_2338 at) { return level.method_8320(at); }

	public int method_12005(class_2902.class_2903 type, int x, int z) {
		return level.method_8624(type, pos.method_8326() + (x & 15), pos.method_8328() + (z & 15)) - 1;
	}
}
