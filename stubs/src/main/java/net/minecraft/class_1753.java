// Stand-in for the game's bow item (BowItem): the draw power curve.
package net.minecraft;

public class class_1753 extends class_1792 {
	public class_1753(class_1792.class_1793 properties) {
		super(properties);
	}

	public static float method_7722(int useTicks) {
		float f = useTicks / 20.0F;
		f = (f * f + f * 2.0F) / 3.0F;
		return Math.min(f, 1.0F);
	}
}
