// Stand-in for the game's render shape (RenderShape): how a block is drawn.
package net.minecraft;

public enum class_2464 {
	INVISIBLE, field_11458
}
