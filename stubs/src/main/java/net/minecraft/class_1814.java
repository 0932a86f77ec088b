// Stand-in for the game's item rarity (Rarity): a name colour per rarity.
package net.minecraft;

public enum class_1814 {
	field_8906(class_124.field_1068), field_8907(class_124.field_1054), field_8903(class_124.field_1075), field_8904(class_124.field_1076);

	public final class_124 field_8908;

	class_1814(class_124 color) {
		this.field_8908 = color;
	}
}
