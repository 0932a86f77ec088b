// Stand-in for the game's block getter (BlockGetter): block states and block entities by position, and ray clips through their shapes.
package net.minecraft;

public interface class_1922 extends class_5539 {
	class_2680 method_8320(class_2338 pos);

	class_2586 method_8321(class_2338 pos);

	default class_3965 method_17742(class_3959 context) {
		class_243 from = context.getFrom();
		class_243 to = context.getTo();
		class_243 delta = to.method_1020(from);
		class_2350 missSide = class_3959.nearest(delta);
		if (delta.method_1027() < 1.0E-14) return class_3965.miss(to, missSide, class_2338.method_49638(to));
		int x = class_3532.method_15357(from.field_1352), y = class_3532.method_15357(from.field_1351), z = class_3532.method_15357(from.field_1350);
		int stepX = (int) Math.signum(delta.field_1352), stepY = (int) Math.signum(delta.field_1351), stepZ = (int) Math.signum(delta.field_1350);
		double tDeltaX = stepX == 0 ? Double.MAX_VALUE : Math.abs(1.0 / delta.field_1352);
		double tDeltaY = stepY == 0 ? Double.MAX_VALUE : Math.abs(1.0 / delta.field_1351);
		double tDeltaZ = stepZ == 0 ? Double.MAX_VALUE : Math.abs(1.0 / delta.field_1350);
		double tMaxX = stepX == 0 ? Double.MAX_VALUE : tDeltaX * (stepX > 0 ? x + 1 - from.field_1352 : from.field_1352 - x);
		double tMaxY = stepY == 0 ? Double.MAX_VALUE : tDeltaY * (stepY > 0 ? y + 1 - from.field_1351 : from.field_1351 - y);
		double tMaxZ = stepZ == 0 ? Double.MAX_VALUE : tDeltaZ * (stepZ > 0 ? z + 1 - from.field_1350 : from.field_1350 - z);
		class_2338.class_2339 pos = new class_2338.class_2339();
		while (true) {
			pos.method_10103(x, y, z);
			class_3965 hit = context.clipBlock(this, pos.method_10062(), from, to);
			if (hit != null) return hit;
			if (tMaxX > 1.0 && tMaxY > 1.0 && tMaxZ > 1.0) break;
			if (tMaxX < tMaxY && tMaxX < tMaxZ) { x += stepX; tMaxX += tDeltaX; }
			else if (tMaxY < tMaxZ) { y += stepY; tMaxY += tDeltaY; }
			else { z += stepZ; tMaxZ += tDeltaZ; }
		}
		return class_3965.miss(to, missSide, class_2338.method_49638(to));
	}
}
