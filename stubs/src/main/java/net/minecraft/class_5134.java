// Stand-in for the game's attribute constants (Attributes).
package net.minecraft;

public final class class_5134 {
	private class_5134() {}

	public static final class_1320 field_23716 = new class_1329("attribute.name.generic.max_health", 20.0, 1.0, 1024.0);
}
