// Stand-in for the game's bow item (BowItem): the draw power curve.
package net.minecraft;

public final class class_1753 {
	public static float method_7722(int useTicks) {
		float f = useTicks / 20.0F;
		f = (f * f + f * 2.0F) / 3.0F;
		return Math.min(f, 1.0F);
	}
}
