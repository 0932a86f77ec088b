// Stand-in for the game's mob category (MobCategory).
package net.minecraft;

public enum class_1311 {
	field_6302("monster"),
	field_6294("creature"),
	field_6303("ambient"),
	field_30092("axolotls"),
	field_24460("underground_water_creature"),
	field_6300("water_creature"),
	field_34447("water_ambient"),
	field_17715("misc");

	private final String name;

	class_1311(String name) { this.name = name; }

}
