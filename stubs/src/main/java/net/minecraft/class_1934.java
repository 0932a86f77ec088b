// Stand-in for the game's game type (GameType): id and the abilities it gives.
package net.minecraft;

public enum class_1934 {
	SURVIVAL(0), CREATIVE(1), field_9219(3);

	private final int id;

	class_1934(int id) { this.id = id; }

	public int method_8379() { return id; }

	/**
	 * The game's type with id 2 is absent here, so 2 gives SURVIVAL.
	 */
	public static class_1934 method_8384(int id) {
		for (class_1934 type : values()) if (type.id == id) return type;
		return SURVIVAL;
	}

	public void applyTo(class_1656 abilities) {
		abilities.field_7477 = this == CREATIVE;
		abilities.mayBuild = this == SURVIVAL || this == CREATIVE;
		abilities.mayfly = this == CREATIVE || this == field_9219;
		abilities.invulnerable = this == CREATIVE || this == field_9219;
		abilities.field_7479 = this == field_9219 || this == CREATIVE && abilities.field_7479;
	}
}
