// Stand-in for the game's clip context (ClipContext): a ray between two points and which block shapes stop it.
package net.minecraft;

public class class_3959 {
	private final class_243 from;
	private final class_243 to;
	private final class_3960 block;

	/**
	 * The fluid mode and entity are dropped here, whereas the game keeps both, building its
	 * collision context from the entity and using the fluid mode for fluids.
	 */
	public class_3959(class_243 from, class_243 to, class_3960 block, class_242 fluid, class_1297 entity) {
		this.from = from;
		this.to = to;
		this.block = block;
	}

	public class_243 getFrom() { return from; }

	public class_243 getTo() { return to; }

	class_3965 clipBlock(class_1922 level, class_2338 pos, class_243 from, class_243 to) {
		class_2680 state = level.method_8320(pos);
		// The shape always comes from an empty context, so shapes that depend on the entity come
		// out as for no entity, unlike the game.
		class_265 shape = block.shape(state, level, pos, class_3726.empty());
		class_3965 best = null;
		double bestDist = Double.MAX_VALUE;
		for (class_238 box : shape.method_1090()) {
			class_3965 hit = intersect(box.offset(pos.method_10263(), pos.method_10264(), pos.method_10260()), from, to, pos);
			if (hit != null) {
				double d = hit.method_17784().distanceSq(from);
				if (d < bestDist) { bestDist = d; best = hit; }
			}
		}
		return best;
	}

	private static class_3965 intersect(class_238 box, class_243 from, class_243 to, class_2338 pos) {
		double[] min = {box.field_1323, box.minY, box.field_1321};
		double[] max = {box.field_1320, box.field_1325, box.field_1324};
		double[] o = {from.field_1352, from.field_1351, from.field_1350};
		double[] d = {to.field_1352 - from.field_1352, to.field_1351 - from.field_1351, to.field_1350 - from.field_1350};
		double tMin = 0.0, tMax = 1.0;
		int axis = -1;
		for (int i = 0; i < 3; i++) {
			if (Math.abs(d[i]) < 1.0E-12) {
				if (o[i] < min[i] || o[i] > max[i]) return null;
				continue;
			}
			double t1 = (min[i] - o[i]) / d[i], t2 = (max[i] - o[i]) / d[i];
			double near = Math.min(t1, t2), far = Math.max(t1, t2);
			if (near > tMin) { tMin = near; axis = i; }
			tMax = Math.min(tMax, far);
			if (tMin > tMax) return null;
		}
		if (axis < 0) return new class_3965(from, nearest(new class_243(-d[0], -d[1], -d[2])), pos, true);
		class_243 at = new class_243(o[0] + d[0] * tMin, o[1] + d[1] * tMin, o[2] + d[2] * tMin);
		class_2350 side = switch (axis) {
			case 0 -> d[0] > 0 ? class_2350.field_11039 : class_2350.field_11034;
			case 1 -> d[1] > 0 ? class_2350.DOWN : class_2350.field_11036;
			default -> d[2] > 0 ? class_2350.field_11043 : class_2350.field_11035;
		};
		return new class_3965(at, side, pos, false);
	}

	static class_2350 nearest(class_243 v) {
		double ax = Math.abs(v.field_1352), ay = Math.abs(v.field_1351), az = Math.abs(v.field_1350);
		if (ax >= ay && ax >= az) return v.field_1352 >= 0 ? class_2350.field_11034 : class_2350.field_11039;
		if (ay >= az) return v.field_1351 >= 0 ? class_2350.field_11036 : class_2350.DOWN;
		return v.field_1350 >= 0 ? class_2350.field_11035 : class_2350.field_11043;
	}

	public enum class_3960 {
		field_17558;

		class_265 shape(class_2680 state, class_1922 level, class_2338 pos, class_3726 context) {
			return state.method_26204().collisionShape(state, level, pos, context);
		}
	}

	public enum class_242 {
		field_1348
	}
}
