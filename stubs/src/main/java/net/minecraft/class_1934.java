// Stand-in for the game's game type (GameType): id and the abilities it gives.
package net.minecraft;

public enum class_1934 {
	field_9215(0), field_9220(1), field_9219(3);

	private final int id;

	class_1934(int id) { this.id = id; }

	public int method_8379() { return id; }

	public static class_1934 method_8384(int id) {
		for (class_1934 type : values()) if (type.id == id) return type;
		return field_9215;
	}

	public void method_8382(class_1656 abilities) {
		abilities.field_7477 = this == field_9220;
		abilities.field_7476 = this == field_9215 || this == field_9220;
		abilities.field_7478 = this == field_9220 || this == field_9219;
		abilities.field_7480 = this == field_9220 || this == field_9219;
		abilities.field_7479 = this == field_9219 || this == field_9220 && abilities.field_7479;
	}
}
