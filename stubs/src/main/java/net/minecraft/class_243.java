// Stand-in for the game's double vector (Vec3): immutable x, y, z with vector math.
package net.minecraft;

import org.joml.Vector3f;

public class class_243 {
	public static final class_243 field_1353 = new class_243(0.0, 0.0, 0.0);
	public final double field_1352;
	public final double field_1351;
	public final double field_1350;

	public class_243(double x, double y, double z) {
		this.field_1352 = x;
		this.field_1351 = y;
		this.field_1350 = z;
	}

	public static class_243 atCenterOf(class_2382 pos) { return new class_243(pos.method_10263() + 0.5, pos.method_10264() + 0.5, pos.method_10260() + 0.5); }

	public static class_243 method_24954(class_2382 pos) { return new class_243(pos.method_10263(), pos.method_10264(), pos.method_10260()); }

	public static class_243 method_24955(class_2382 pos) { return new class_243(pos.method_10263() + 0.5, pos.method_10264(), pos.method_10260() + 0.5); }

	public static class_243 method_1030(float xRot, float yRot) {
		float cy = class_3532.method_15362(-yRot * 0.017453292F - (float) Math.PI);
		float sy = class_3532.method_15374(-yRot * 0.017453292F - (float) Math.PI);
		float cx = -class_3532.method_15362(-xRot * 0.017453292F);
		float sx = class_3532.method_15374(-xRot * 0.017453292F);
		return new class_243(sy * cx, sx, cy * cx);
	}

	public class_243 method_1019(class_243 v) { return method_1031(v.field_1352, v.field_1351, v.field_1350); }

	public class_243 method_1031(double x, double y, double z) { return new class_243(field_1352 + x, field_1351 + y, field_1350 + z); }

	public class_243 method_1020(class_243 v) { return method_1023(v.field_1352, v.field_1351, v.field_1350); }

	public class_243 method_1023(double x, double y, double z) { return method_1031(-x, -y, -z); }

	public class_243 method_1021(double factor) { return method_18805(factor, factor, factor); }

	public class_243 method_18805(double x, double y, double z) { return new class_243(field_1352 * x, field_1351 * y, field_1350 * z); }

	public class_243 method_22882() { return method_1021(-1.0); }

	public class_243 method_1029() {
		double length = Math.sqrt(method_1027());
		return length < 1.0E-4 ? field_1353 : new class_243(field_1352 / length, field_1351 / length, field_1350 / length);
	}

	public double method_1026(class_243 v) { return field_1352 * v.field_1352 + field_1351 * v.field_1351 + field_1350 * v.field_1350; }

	public class_243 method_1036(class_243 v) { return new class_243(field_1351 * v.field_1350 - field_1350 * v.field_1351, field_1350 * v.field_1352 - field_1352 * v.field_1350, field_1352 * v.field_1351 - field_1351 * v.field_1352); }

	public double method_1027() { return field_1352 * field_1352 + field_1351 * field_1351 + field_1350 * field_1350; }

	public double method_1033() { return Math.sqrt(method_1027()); }

	public double method_37268() { return field_1352 * field_1352 + field_1350 * field_1350; }

	public double method_37267() { return Math.sqrt(method_37268()); }

	public double method_1028(double x, double y, double z) {
		double dx = x - field_1352, dy = y - field_1351, dz = z - field_1350;
		return dx * dx + dy * dy + dz * dz;
	}

	public double distanceSq(class_243 v) { return method_1028(v.field_1352, v.field_1351, v.field_1350); }

	public double method_1022(class_243 v) { return Math.sqrt(distanceSq(v)); }

	public class_243 method_35590(class_243 to, double delta) { return new class_243(class_3532.method_16436(delta, field_1352, to.field_1352), class_3532.method_16436(delta, field_1351, to.field_1351), class_3532.method_16436(delta, field_1350, to.field_1350)); }

	public Vector3f method_46409() { return new Vector3f((float) field_1352, (float) field_1351, (float) field_1350); }

	@Override
	public boolean equals(Object o) { return o instanceof class_243 v && Double.compare(v.field_1352, field_1352) == 0 && Double.compare(v.field_1351, field_1351) == 0 && Double.compare(v.field_1350, field_1350) == 0; }

	@Override
	public int hashCode() { return java.util.Objects.hash(field_1352, field_1351, field_1350); }

	@Override
	public String toString() { return "(" + field_1352 + ", " + field_1351 + ", " + field_1350 + ")"; }
}
