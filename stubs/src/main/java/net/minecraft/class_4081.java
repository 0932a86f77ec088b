// Stand-in for the game's mob effect category (MobEffectCategory).
package net.minecraft;

public enum class_4081 {
	field_18271, field_18272, NEUTRAL;
}
