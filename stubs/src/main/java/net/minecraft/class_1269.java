// Stand-in for the game's interaction result (InteractionResult).
package net.minecraft;

public enum class_1269 {
	field_5812, field_21466, CONSUME_PARTIAL, field_5811, field_5814;

	public static class_1269 method_29236(boolean clientSide) { return clientSide ? field_5812 : field_21466; }

	public boolean consumesAction() { return this == field_5812 || this == field_21466 || this == CONSUME_PARTIAL; }
}
