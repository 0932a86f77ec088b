// Stand-in for the game's render shape (RenderShape): how a block is drawn.
package net.minecraft;

public enum class_2464 {
	field_11455, field_11458
}
