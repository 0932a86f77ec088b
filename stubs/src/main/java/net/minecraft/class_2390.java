// Stand-in for the game's dust particle options (DustParticleOptions): a coloured dust particle with a scale.
package net.minecraft;

import org.joml.Vector3f;

public class class_2390 implements class_2394 {
	private final Vector3f field_11187;
	private final float field_11186;

	public class_2390(Vector3f color, float scale) {
		this.field_11187 = color;
		this.field_11186 = class_3532.method_15363(scale, 0.01F, 4.0F);
	}

	@Override
	public class_2396<class_2390> method_10295() { return class_2398.field_11212; }

	@Override
	public String toString() { return class_2398.field_11212 + " " + field_11187.x() + " " + field_11187.y() + " " + field_11187.z() + " " + field_11186; }
}
