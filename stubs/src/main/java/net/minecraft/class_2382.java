// Stand-in for the game's integer vector (Vec3i): x, y, z with distances and ordering.
package net.minecraft;

public class class_2382 implements Comparable<class_2382> {
	private int field_11175;
	private int field_11174;
	private int field_11173;

	public class_2382(int x, int y, int z) {
		this.field_11175 = x;
		this.field_11174 = y;
		this.field_11173 = z;
	}

	public int method_10263() { return field_11175; }

	public int method_10264() { return field_11174; }

	public int method_10260() { return field_11173; }

	protected class_2382 method_20787(int x) { field_11175 = x; return this; }

	protected class_2382 method_10099(int y) { field_11174 = y; return this; }

	protected class_2382 method_20788(int z) { field_11173 = z; return this; }

	public int method_19455(class_2382 other) { return Math.abs(other.field_11175 - field_11175) + Math.abs(other.field_11174 - field_11174) + Math.abs(other.field_11173 - field_11173); }

	public double method_19770(class_243 position) { return method_40081(position.field_1352 - 0.5, position.field_1351 - 0.5, position.field_1350 - 0.5); }

	public double method_40081(double x, double y, double z) {
		double dx = field_11175 - x, dy = field_11174 - y, dz = field_11173 - z;
		return dx * dx + dy * dy + dz * dz;
	}

	public String method_23854() { return field_11175 + ", " + field_11174 + ", " + field_11173; }

	@Override
	public boolean equals(Object o) { return o instanceof class_2382 v && v.field_11175 == field_11175 && v.field_11174 == field_11174 && v.field_11173 == field_11173; }

	@Override
	public int hashCode() { return java.util.Objects.hash(field_11175, field_11174, field_11173); }

	@Override
	public int compareTo(class_2382 o) {
		if (field_11174 != o.field_11174) return Integer.compare(field_11174, o.field_11174);
		if (field_11173 != o.field_11173) return Integer.compare(field_11173, o.field_11173);
		return Integer.compare(field_11175, o.field_11175);
	}

	@Override
	public String toString() { return getClass().getSimpleName() + "{x=" + field_11175 + ", y=" + field_11174 + ", z=" + field_11173 + "}"; }
}
