// Stand-in for the game's turtle (Turtle).
package net.minecraft;

public class class_1481 extends class_1429 {
	public class_1481(class_1299<? extends class_1481> type, class_1937 level) { super(type, level); }

	public static class_5132.class_5133 method_26896() { return class_1308.method_26828().method_26868(class_5134.field_23716, 30.0).method_26868(class_5134.field_23719, 0.25); }
}
