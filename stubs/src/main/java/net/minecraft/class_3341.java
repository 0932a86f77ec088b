// Stand-in for the game's integer bounding box (BoundingBox): inclusive block bounds with spans, centre and containment.
package net.minecraft;

public class class_3341 {
	private final int field_14381;
	private final int field_14380;
	private final int field_14379;
	private final int field_14378;
	private final int field_14377;
	private final int field_14376;

	public class_3341(int minX, int minY, int minZ, int maxX, int maxY, int maxZ) {
		this.field_14381 = Math.min(minX, maxX);
		this.field_14380 = Math.min(minY, maxY);
		this.field_14379 = Math.min(minZ, maxZ);
		this.field_14378 = Math.max(minX, maxX);
		this.field_14377 = Math.max(minY, maxY);
		this.field_14376 = Math.max(minZ, maxZ);
	}

	public class_3341(class_2338 pos) {
		this(pos.method_10263(), pos.method_10264(), pos.method_10260(), pos.method_10263(), pos.method_10264(), pos.method_10260());
	}

	public static class_3341 method_34390(class_2382 a, class_2382 b) { return new class_3341(a.method_10263(), a.method_10264(), a.method_10260(), b.method_10263(), b.method_10264(), b.method_10260()); }

	public static java.util.Optional<class_3341> method_35413(Iterable<class_3341> boxes) {
		class_3341 union = null;
		for (class_3341 b : boxes) {
			union = union == null ? b : new class_3341(Math.min(union.field_14381, b.field_14381), Math.min(union.field_14380, b.field_14380), Math.min(union.field_14379, b.field_14379),
					Math.max(union.field_14378, b.field_14378), Math.max(union.field_14377, b.field_14377), Math.max(union.field_14376, b.field_14376));
		}
		return java.util.Optional.ofNullable(union);
	}

	public int method_35415() { return field_14381; }

	public int method_35416() { return field_14380; }

	public int method_35417() { return field_14379; }

	public int method_35418() { return field_14378; }

	public int method_35419() { return field_14377; }

	public int method_35420() { return field_14376; }

	public int method_35414() { return field_14378 - field_14381 + 1; }

	public int method_14663() { return field_14376 - field_14379 + 1; }

	public class_3341 method_35410(int amount) { return new class_3341(field_14381 - amount, field_14380 - amount, field_14379 - amount, field_14378 + amount, field_14377 + amount, field_14376 + amount); }

	public boolean method_14662(class_2382 pos) {
		return pos.method_10263() >= field_14381 && pos.method_10263() <= field_14378 && pos.method_10260() >= field_14379 && pos.method_10260() <= field_14376 && pos.method_10264() >= field_14380 && pos.method_10264() <= field_14377;
	}

	public class_2338 method_22874() {
		return new class_2338(field_14381 + (field_14378 - field_14381 + 1) / 2, field_14380 + (field_14377 - field_14380 + 1) / 2, field_14379 + (field_14376 - field_14379 + 1) / 2);
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof class_3341 b && b.field_14381 == field_14381 && b.field_14380 == field_14380 && b.field_14379 == field_14379 && b.field_14378 == field_14378 && b.field_14377 == field_14377 && b.field_14376 == field_14376;
	}

	@Override
	public int hashCode() { return java.util.Objects.hash(field_14381, field_14380, field_14379, field_14378, field_14377, field_14376); }

	@Override
	public String toString() { return "BoundingBox{minX=" + field_14381 + ", minY=" + field_14380 + ", minZ=" + field_14379 + ", maxX=" + field_14378 + ", maxY=" + field_14377 + ", maxZ=" + field_14376 + "}"; }
}
