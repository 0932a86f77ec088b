// Stand-in for the game's mob spawn type (MobSpawnType).
package net.minecraft;

public enum class_3730 {
	field_16459, field_16463, field_16467, field_16469, field_16527;
}
