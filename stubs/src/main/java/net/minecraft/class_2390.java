// Stand-in for the game's dust particle options (DustParticleOptions): a coloured dust particle with a scale.
package net.minecraft;

import org.joml.Vector3f;

public class class_2390 implements class_2394 {
	private final Vector3f color;
	private final float scale;

	public class_2390(Vector3f color, float scale) {
		this.color = color;
		this.scale = class_3532.method_15363(scale, 0.01F, 4.0F);
	}

	@Override
	public class_2396<class_2390> method_10295() { return class_2398.DUST; }

	@Override
	public String toString() { return class_2398.DUST + " " + color.x() + " " + color.y() + " " + color.z() + " " + scale; }
}
