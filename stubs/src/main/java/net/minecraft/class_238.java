// Stand-in for the game's axis-aligned box (AABB): min/max corners with inflate, move, intersection and containment.
package net.minecraft;

public class class_238 {
	public final double field_1323;
	public final double minY;
	public final double field_1321;
	public final double field_1320;
	public final double field_1325;
	public final double field_1324;

	public class_238(double x1, double y1, double z1, double x2, double y2, double z2) {
		this.field_1323 = Math.min(x1, x2);
		this.minY = Math.min(y1, y2);
		this.field_1321 = Math.min(z1, z2);
		this.field_1320 = Math.max(x1, x2);
		this.field_1325 = Math.max(y1, y2);
		this.field_1324 = Math.max(z1, z2);
	}

	public class_238(class_2338 pos) {
		this(pos.method_10263(), pos.method_10264(), pos.method_10260(), pos.method_10263() + 1, pos.method_10264() + 1, pos.method_10260() + 1);
	}

	public class_238(class_243 a, class_243 b) {
		this(a.field_1352, a.field_1351, a.field_1350, b.field_1352, b.field_1351, b.field_1350);
	}

	public static class_238 method_19316(class_3341 box) { return new class_238(box.method_35415(), box.method_35416(), box.method_35417(), box.method_35418() + 1, box.method_35419() + 1, box.method_35420() + 1); }

	public class_238 method_1009(double x, double y, double z) { return new class_238(field_1323 - x, minY - y, field_1321 - z, field_1320 + x, field_1325 + y, field_1324 + z); }

	public class_238 method_1014(double amount) { return method_1009(amount, amount, amount); }

	public class_238 method_1011(double amount) { return method_1014(-amount); }

	public class_238 offset(double x, double y, double z) { return new class_238(field_1323 + x, minY + y, field_1321 + z, field_1320 + x, field_1325 + y, field_1324 + z); }

	public class_238 method_997(class_243 v) { return offset(v.field_1352, v.field_1351, v.field_1350); }

	public class_238 expandTowards(double x, double y, double z) {
		return new class_238(x < 0 ? field_1323 + x : field_1323, y < 0 ? minY + y : minY, z < 0 ? field_1321 + z : field_1321,
				x > 0 ? field_1320 + x : field_1320, y > 0 ? field_1325 + y : field_1325, z > 0 ? field_1324 + z : field_1324);
	}

	public class_238 expandTowards(class_243 v) { return expandTowards(v.field_1352, v.field_1351, v.field_1350); }

	public boolean intersects(class_238 o) { return field_1323 < o.field_1320 && field_1320 > o.field_1323 && minY < o.field_1325 && field_1325 > o.minY && field_1321 < o.field_1324 && field_1324 > o.field_1321; }

	@Override
	public boolean equals(Object o) {
		// Corners compare with == here, unlike the game's Double.compare, so 0.0 equals -0.0 and a
		// box with a NaN corner never equals itself.
		return o instanceof class_238 b && b.field_1323 == field_1323 && b.minY == minY && b.field_1321 == field_1321 && b.field_1320 == field_1320 && b.field_1325 == field_1325 && b.field_1324 == field_1324;
	}

	@Override
	public int hashCode() { return java.util.Objects.hash(field_1323, minY, field_1321, field_1320, field_1325, field_1324); }

	@Override
	public String toString() { return "AABB[" + field_1323 + ", " + minY + ", " + field_1321 + "] -> [" + field_1320 + ", " + field_1325 + ", " + field_1324 + "]"; }
}
