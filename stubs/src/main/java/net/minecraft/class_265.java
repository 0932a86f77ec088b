// Stand-in for the game's voxel shape (VoxelShape): a block's shape as a list of boxes in block space.
package net.minecraft;

import java.util.List;

/**
 * Keeps a shape as the boxes it was made with; an empty shape's axis maximum is negative infinity.
 */
public final class class_265 {
	private static final class_265 EMPTY = new class_265(List.of());
	private static final class_265 BLOCK = new class_265(List.of(new class_238(0, 0, 0, 1, 1, 1)));
	private final List<class_238> boxes;

	private class_265(List<class_238> boxes) { this.boxes = boxes; }

	static class_265 empty() { return EMPTY; }

	static class_265 block() { return BLOCK; }

	static class_265 box(double x1, double y1, double z1, double x2, double y2, double z2) {
		return new class_265(List.of(new class_238(x1, y1, z1, x2, y2, z2)));
	}

	public List<class_238> method_1090() { return boxes; }

	public boolean method_1110() { return boxes.isEmpty(); }

	public double method_1105(class_2350.class_2351 axis) {
		double max = Double.NEGATIVE_INFINITY;
		for (class_238 box : boxes) max = Math.max(max, switch (axis) { case X -> box.field_1320; case field_11052 -> box.field_1325; case Z -> box.field_1324; });
		return max;
	}
}
