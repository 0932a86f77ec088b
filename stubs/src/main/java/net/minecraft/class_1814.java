// Stand-in for the game's item rarity (Rarity).
package net.minecraft;

public enum class_1814 {
	UNCOMMON, field_8903, field_8904
}
