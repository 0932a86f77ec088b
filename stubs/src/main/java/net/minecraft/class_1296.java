// Stand-in for the game's ageable mob (AgeableMob): offspring of its own type; an animal with a variant keeps it under its key.
package net.minecraft;

import org.jetbrains.annotations.Nullable;

public abstract class class_1296 extends class_1314 {
	private class_2520 variant;

	protected class_1296(class_1299<? extends class_1296> type, class_1937 level) { super(type, level); }

	protected String variantKey() { return null; }

	@Override
	public void method_5652(class_2487 tag) {
		super.method_5652(tag);
		if (variant != null) tag.method_10566(variantKey(), variant);
	}

	@Override
	public void method_5749(class_2487 tag) {
		super.method_5749(tag);
		class_2520 kept = variantKey() == null ? null : tag.get(variantKey());
		if (kept != null) variant = kept;
	}

	@Nullable
	public class_1296 method_5613(class_3218 level, class_1296 mate) {
		class_1297 child = method_5864().method_5883(level);
		return child instanceof class_1296 ageable ? ageable : null;
	}
}
