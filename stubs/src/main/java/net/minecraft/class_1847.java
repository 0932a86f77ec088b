// Stand-in for the game's potions (Potions).
package net.minecraft;

public final class class_1847 {
	public static final class_1842 field_8963 = new class_1842("healing");
}
