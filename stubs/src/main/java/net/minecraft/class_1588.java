// Stand-in for the game's monster (Monster): a hostile pathfinder mob.
package net.minecraft;

public abstract class class_1588 extends class_1314 implements class_1569 {
	protected class_1588(class_1299<? extends class_1588> type, class_1937 level) { super(type, level); }

	public static class_5132.class_5133 createMonsterAttributes() { return class_1308.method_26828().add(class_5134.field_23721); }
}
