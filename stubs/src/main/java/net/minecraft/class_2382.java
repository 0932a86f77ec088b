// Stand-in for the game's integer vector (Vec3i): x, y, z with distances and ordering.
package net.minecraft;

public class class_2382 implements Comparable<class_2382> {
	private int xCoord;
	private int yCoord;
	private int zCoord;

	public class_2382(int x, int y, int z) {
		this.xCoord = x;
		this.yCoord = y;
		this.zCoord = z;
	}

	public int method_10263() { return xCoord; }

	public int method_10264() { return yCoord; }

	public int method_10260() { return zCoord; }

	protected class_2382 setX(int x) { xCoord = x; return this; }

	protected class_2382 setY(int y) { yCoord = y; return this; }

	protected class_2382 setZ(int z) { zCoord = z; return this; }

	public int method_19455(class_2382 other) { return Math.abs(other.xCoord - xCoord) + Math.abs(other.yCoord - yCoord) + Math.abs(other.zCoord - zCoord); }

	public double method_19770(class_243 position) { return method_40081(position.field_1352 - 0.5, position.field_1351 - 0.5, position.field_1350 - 0.5); }

	public double method_40081(double x, double y, double z) {
		double dx = xCoord - x, dy = yCoord - y, dz = zCoord - z;
		return dx * dx + dy * dy + dz * dz;
	}

	public String method_23854() { return xCoord + ", " + yCoord + ", " + zCoord; }

	@Override
	public boolean equals(Object o) { return o instanceof class_2382 v && v.xCoord == xCoord && v.yCoord == yCoord && v.zCoord == zCoord; }

	/**
	 * Hash values differ from the game's, which computes (y + z * 31) * 31 + x, so hash-ordered
	 * sets of positions iterate in another order.
	 */
	@Override
	public int hashCode() { return java.util.Objects.hash(xCoord, yCoord, zCoord); }

	@Override
	public int compareTo(class_2382 o) {
		if (yCoord != o.yCoord) return Integer.compare(yCoord, o.yCoord);
		if (zCoord != o.zCoord) return Integer.compare(zCoord, o.zCoord);
		return Integer.compare(xCoord, o.xCoord);
	}

	@Override
	public String toString() { return getClass().getSimpleName() + "{x=" + xCoord + ", y=" + yCoord + ", z=" + zCoord + "}"; }
}
