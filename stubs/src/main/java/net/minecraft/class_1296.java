// Stand-in for the game's ageable mob (AgeableMob): offspring of its own type.
package net.minecraft;

import org.jetbrains.annotations.Nullable;

public abstract class class_1296 extends class_1314 {
	protected class_1296(class_1299<? extends class_1296> type, class_1937 level) { super(type, level); }

	@Nullable
	public class_1296 method_5613(class_3218 level, class_1296 mate) {
		class_1297 child = method_5864().method_5883(level);
		return child instanceof class_1296 ageable ? ageable : null;
	}
}
