// Stand-in for the game's animal (Goat): a type the mod checks for.
package net.minecraft;

public class class_6053 extends class_1296 {
	public class_6053(class_1299<? extends class_6053> type, class_1937 level) { super(type, level); }
}
