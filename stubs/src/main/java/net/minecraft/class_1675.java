// Stand-in for the game's projectile utilities (ProjectileUtil): the nearest entity a segment passes through.
package net.minecraft;

import java.util.function.Predicate;
import org.jetbrains.annotations.Nullable;

public final class class_1675 {
	@Nullable
	public static class_3966 method_37226(class_1937 level, class_1297 projectile, class_243 from, class_243 to, class_238 box, Predicate<class_1297> filter, float margin) {
		double best = Double.MAX_VALUE;
		class_1297 hit = null;
		class_243 hitAt = null;
		for (class_1297 e : level.getEntities(projectile, box, filter)) {
			class_243 at = clip(e.method_5829().method_1014(margin), from, to);
			if (at == null) continue;
			double d = from.distanceSq(at);
			if (d < best) {
				best = d;
				hit = e;
				hitAt = at;
			}
		}
		return hit == null ? null : new class_3966(hit, hitAt);
	}

	@Nullable
	private static class_243 clip(class_238 box, class_243 from, class_243 to) {
		double[] min = {box.field_1323, box.minY, box.field_1321}, max = {box.field_1320, box.field_1325, box.field_1324};
		double[] a = {from.field_1352, from.field_1351, from.field_1350}, d = {to.field_1352 - a[0], to.field_1351 - a[1], to.field_1350 - a[2]};
		double enter = 0.0, exit = 1.0;
		for (int i = 0; i < 3; i++) {
			if (Math.abs(d[i]) < 1.0E-9) {
				if (a[i] < min[i] || a[i] > max[i]) return null;
				continue;
			}
			double t1 = (min[i] - a[i]) / d[i], t2 = (max[i] - a[i]) / d[i];
			enter = Math.max(enter, Math.min(t1, t2));
			exit = Math.min(exit, Math.max(t1, t2));
			if (enter > exit) return null;
		}
		return new class_243(a[0] + d[0] * enter, a[1] + d[1] * enter, a[2] + d[2] * enter);
	}
}
