// Stand-in for the game's mob category (MobCategory).
package net.minecraft;

public enum class_1311 {
	field_6302, field_6294, GLOW_WATER_CREATURE, WATER_CREATURE, field_17715
}
