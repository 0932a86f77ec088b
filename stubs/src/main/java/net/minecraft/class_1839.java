// Stand-in for the game's item use animation (UseAnim).
package net.minecraft;

public enum class_1839 {
	field_8952, field_8949, field_8951
}
