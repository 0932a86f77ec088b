// Stand-in for the game's dust colour transition options (DustColorTransitionOptions): a dust particle fading from one colour to another.
package net.minecraft;

import org.joml.Vector3f;

public class class_5743 implements class_2394 {
	private final Vector3f fromColor;
	private final Vector3f toColor;
	private final float scale;

	public class_5743(Vector3f fromColor, Vector3f toColor, float scale) {
		this.fromColor = fromColor;
		this.toColor = toColor;
		this.scale = class_3532.method_15363(scale, 0.01F, 4.0F);
	}

	@Override
	public class_2396<class_5743> method_10295() { return class_2398.DUST_COLOR_TRANSITION; }

	@Override
	public String toString() { return class_2398.DUST_COLOR_TRANSITION + " " + fromColor + " " + toColor + " " + scale; }
}
