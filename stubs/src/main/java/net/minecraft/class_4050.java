// Stand-in for the game's entity pose (Pose).
package net.minecraft;

public enum class_4050 {
	field_18076, FALL_FLYING, field_18078, SWIMMING, CROUCHING, DYING;
}
