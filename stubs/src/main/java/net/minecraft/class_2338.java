// Stand-in for the game's block position (BlockPos): an immutable integer position with neighbours, offsets and long packing.
package net.minecraft;

public class class_2338 extends class_2382 {
	private static final int XZ_BITS = 26, Y_BITS = 12;
	private static final long XZ_MASK = (1L << XZ_BITS) - 1, Y_MASK = (1L << Y_BITS) - 1;

	public static final class_2338 field_10980 = new class_2338(0, 0, 0);

	public class_2338(int x, int y, int z) {
		super(x, y, z);
	}

	public static long method_10064(int x, int y, int z) { return (x & XZ_MASK) << (XZ_BITS + Y_BITS) | (z & XZ_MASK) << Y_BITS | (y & Y_MASK); }

	public static int method_10061(long packed) { return (int) (packed << 64 - XZ_BITS - XZ_BITS - Y_BITS >> 64 - XZ_BITS); }

	public static int method_10071(long packed) { return (int) (packed << 64 - Y_BITS >> 64 - Y_BITS); }

	public static int method_10083(long packed) { return (int) (packed << 64 - XZ_BITS - Y_BITS >> 64 - XZ_BITS); }

	public static class_2338 method_10092(long packed) { return new class_2338(method_10061(packed), method_10071(packed), method_10083(packed)); }

	public static class_2338 method_49637(double x, double y, double z) { return new class_2338(class_3532.method_15357(x), class_3532.method_15357(y), class_3532.method_15357(z)); }

	public static class_2338 method_49638(class_243 position) { return method_49637(position.field_1352, position.field_1351, position.field_1350); }

	public long method_10063() { return method_10064(method_10263(), method_10264(), method_10260()); }

	public class_2338 method_10062() { return this; }

	public class_2338 method_10069(int dx, int dy, int dz) { return dx == 0 && dy == 0 && dz == 0 ? this : new class_2338(method_10263() + dx, method_10264() + dy, method_10260() + dz); }

	public class_2338 method_10081(class_2382 offset) { return method_10069(offset.method_10263(), offset.method_10264(), offset.method_10260()); }

	public class_2338 method_10084() { return above(1); }

	public class_2338 above(int distance) { return relative(class_2350.field_11036, distance); }

	public class_2338 method_10074() { return method_10087(1); }

	public class_2338 method_10087(int distance) { return relative(class_2350.DOWN, distance); }

	public class_2338 method_10093(class_2350 direction) { return relative(direction, 1); }

	public class_2338 relative(class_2350 direction, int distance) {
		return method_10069(direction.getStepX() * distance, direction.getStepY() * distance, direction.getStepZ() * distance);
	}

	public class_243 method_46558() { return class_243.atCenterOf(this); }

	public static class class_2339 extends class_2338 {
		public class_2339() {
			super(0, 0, 0);
		}

		public class_2339 method_10103(int x, int y, int z) {
			setX(x);
			setY(y);
			setZ(z);
			return this;
		}

		public class_2339 method_10102(double x, double y, double z) { return method_10103(class_3532.method_15357(x), class_3532.method_15357(y), class_3532.method_15357(z)); }

		public class_2339 method_10100(int dx, int dy, int dz) { return method_10103(method_10263() + dx, method_10264() + dy, method_10260() + dz); }

		@Override
		public class_2338 method_10062() { return new class_2338(method_10263(), method_10264(), method_10260()); }

		@Override
		public class_2338 method_10069(int dx, int dy, int dz) { return super.method_10069(dx, dy, dz).method_10062(); }
	}
}
