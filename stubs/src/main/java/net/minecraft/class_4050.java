// Stand-in for the game's entity pose (Pose).
package net.minecraft;

public enum class_4050 {
	field_18076, field_18077, field_18078, field_18079, field_18081, field_18082;
}
