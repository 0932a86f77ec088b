// Stand-in for the game's entity dimensions (EntityDimensions): width, height, fixed or scalable.
package net.minecraft;

/**
 * Boxes are centred on x and z and rise from the foot at y by the height.
 */
public class class_4048 {
	public final float width;
	public final float field_18068;
	public final boolean fixed;

	public class_4048(float width, float height, boolean fixed) {
		this.width = width;
		this.field_18068 = height;
		this.fixed = fixed;
	}

	public static class_4048 method_18384(float width, float height) { return new class_4048(width, height, false); }

	public static class_4048 fixedSize(float width, float height) { return new class_4048(width, height, true); }

	public class_238 makeBoundingBox(double x, double y, double z) {
		double half = width / 2.0;
		return new class_238(x - half, y, z - half, x + half, y + field_18068, z + half);
	}

	public class_238 method_30757(class_243 pos) { return makeBoundingBox(pos.field_1352, pos.field_1351, pos.field_1350); }

	@Override
	public String toString() { return "EntityDimensions w=" + width + ", h=" + field_18068 + ", fixed=" + fixed; }
}
