// Stand-in for the game's loot context parameters (LootContextParams): the keys of the values a loot roll can read.
package net.minecraft;

public final class class_181 {
	public static final class_169<class_2586> field_1228 = new class_169<>(new class_2960("minecraft", "block_entity"));
}
