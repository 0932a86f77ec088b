// Stand-in for the game's world-generation level (WorldGenLevel): the level that structure pieces are placed into.
package net.minecraft;

public interface class_5281 extends class_5425 {}
