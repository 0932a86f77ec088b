// Stand-in for the game's item display context (ItemDisplayContext): where an item model is being drawn.
package net.minecraft;

public enum class_811 {
	field_4315, field_4317, field_4319, FIRST_PERSON_RIGHT_HAND
}
