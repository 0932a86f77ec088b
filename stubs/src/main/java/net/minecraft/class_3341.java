// Stand-in for the game's integer bounding box (BoundingBox): inclusive block bounds with spans, centre and containment.
package net.minecraft;

/**
 * Holds inclusive block bounds and puts each min/max pair in order when built. Each span adds one,
 * so a single block spans 1. The centre adds half the span, rounded down, to the minimum, so x
 * from 0 to 3 gives a centre x of 2.
 */
public class class_3341 {
	private final int minX;
	private final int minY;
	private final int minZ;
	private final int maxX;
	private final int maxY;
	private final int maxZ;

	public class_3341(int minX, int minY, int minZ, int maxX, int maxY, int maxZ) {
		this.minX = Math.min(minX, maxX);
		this.minY = Math.min(minY, maxY);
		this.minZ = Math.min(minZ, maxZ);
		this.maxX = Math.max(minX, maxX);
		this.maxY = Math.max(minY, maxY);
		this.maxZ = Math.max(minZ, maxZ);
	}

	public class_3341(class_2338 pos) {
		this(pos.method_10263(), pos.method_10264(), pos.method_10260(), pos.method_10263(), pos.method_10264(), pos.method_10260());
	}

	public static class_3341 method_34390(class_2382 a, class_2382 b) { return new class_3341(a.method_10263(), a.method_10264(), a.method_10260(), b.method_10263(), b.method_10264(), b.method_10260()); }

	public static java.util.Optional<class_3341> method_35413(Iterable<class_3341> boxes) {
		class_3341 union = null;
		for (class_3341 b : boxes) {
			union = union == null ? b : new class_3341(Math.min(union.minX, b.minX), Math.min(union.minY, b.minY), Math.min(union.minZ, b.minZ),
					Math.max(union.maxX, b.maxX), Math.max(union.maxY, b.maxY), Math.max(union.maxZ, b.maxZ));
		}
		return java.util.Optional.ofNullable(union);
	}

	public int method_35415() { return minX; }

	public int method_35416() { return minY; }

	public int method_35417() { return minZ; }

	public int method_35418() { return maxX; }

	public int method_35419() { return maxY; }

	public int method_35420() { return maxZ; }

	public int method_35414() { return maxX - minX + 1; }

	public int method_14663() { return maxZ - minZ + 1; }

	public class_3341 method_35410(int amount) { return new class_3341(minX - amount, minY - amount, minZ - amount, maxX + amount, maxY + amount, maxZ + amount); }

	public boolean method_14662(class_2382 pos) {
		return pos.method_10263() >= minX && pos.method_10263() <= maxX && pos.method_10260() >= minZ && pos.method_10260() <= maxZ && pos.method_10264() >= minY && pos.method_10264() <= maxY;
	}

	public class_2338 method_22874() {
		return new class_2338(minX + (maxX - minX + 1) / 2, minY + (maxY - minY + 1) / 2, minZ + (maxZ - minZ + 1) / 2);
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof class_3341 b && b.minX == minX && b.minY == minY && b.minZ == minZ && b.maxX == maxX && b.maxY == maxY && b.maxZ == maxZ;
	}

	@Override
	public int hashCode() { return java.util.Objects.hash(minX, minY, minZ, maxX, maxY, maxZ); }

	@Override
	public String toString() { return "BoundingBox{minX=" + minX + ", minY=" + minY + ", minZ=" + minZ + ", maxX=" + maxX + ", maxY=" + maxY + ", maxZ=" + maxZ + "}"; }
}
