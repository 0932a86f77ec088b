// Stand-in for the game's potion utilities (PotionUtils): the potion stored in an item stack's tag.
package net.minecraft;

public final class class_1844 {
	public static class_1799 method_8061(class_1799 stack, class_1842 potion) {
		stack.method_7948().method_10582("Potion", new class_2960(potion.getName()).toString());
		return stack;
	}
}
