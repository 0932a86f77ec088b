// Stand-in for the game's level height accessor (LevelHeightAccessor): the lowest and highest build heights.
package net.minecraft;

public interface class_5539 {
	int method_31607();

	int method_31600();

	default boolean isOutsideBuildHeight(class_2338 pos) { return pos.method_10264() < method_31607() || pos.method_10264() >= method_31600(); }
}
