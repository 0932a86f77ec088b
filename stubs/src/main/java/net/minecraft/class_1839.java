// Stand-in for the game's item use animation (UseAnim).
package net.minecraft;

public enum class_1839 {
	NONE, BLOCK, field_8951
}
