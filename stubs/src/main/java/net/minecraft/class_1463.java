// Stand-in for the game's animal (Rabbit): a type the mod checks for.
package net.minecraft;

public class class_1463 extends class_1429 {
	public class_1463(class_1299<? extends class_1463> type, class_1937 level) { super(type, level); }
}
