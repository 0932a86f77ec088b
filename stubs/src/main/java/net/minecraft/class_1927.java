// Stand-in for the game's explosion (Explosion): finds the blocks within its radius, hurts entities nearby, then breaks the blocks.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.server.LoaderHooks;

public class class_1927 {
	private final class_1937 field_9187;
	private final class_1297 field_9185;
	private final double x;
	private final double y;
	private final double z;
	private final float radius;
	private final boolean breakBlocks;
	private final List<class_2338> toBlow = new ArrayList<>();

	public class_1927(class_1937 level, class_1297 source, double x, double y, double z, float radius, boolean breakBlocks) {
		this.field_9187 = level;
		this.field_9185 = source;
		this.x = x;
		this.y = y;
		this.z = z;
		this.radius = radius;
		this.breakBlocks = breakBlocks;
	}

	/**
	 * Unlike the game's rays weakened by block resistance, this takes every non-air block in the
	 * radius, and damage falls linearly, with no exposure check.
	 */
	public void method_8348() {
		toBlow.clear();
		if (breakBlocks) {
			int r = (int) Math.ceil(radius);
			class_2338 center = class_2338.method_49637(x, y, z);
			for (int dx = -r; dx <= r; dx++)
				for (int dy = -r; dy <= r; dy++)
					for (int dz = -r; dz <= r; dz++) {
						class_2338 pos = center.method_10069(dx, dy, dz);
						if (pos.method_46558().method_1028(x, y, z) <= radius * radius && !field_9187.method_8320(pos).method_26215()) toBlow.add(pos);
					}
		}
		LoaderHooks.exploded(field_9187, this, toBlow);
		double reach = radius * 2.0;
		class_238 area = new class_238(x - reach, y - reach, z - reach, x + reach, y + reach, z + reach);
		for (class_1297 entity : field_9187.method_8390(class_1297.class, area, e -> true)) {
			double distance = Math.sqrt(entity.method_19538().method_1028(x, y, z));
			if (distance > reach) continue;
			entity.method_5643(field_9187.method_48963().explosion(field_9185, method_8347()), (float) ((1.0 - distance / reach) * radius * 4.0));
		}
	}

	/**
	 * Ignores the particles flag; no sound, drops or fire follow.
	 */
	public void finish(boolean particles) {
		for (class_2338 pos : toBlow) field_9187.method_8652(pos, class_2246.field_10124.method_9564(), 3);
	}

	public List<class_2338> method_8346() { return toBlow; }

	public class_1309 method_8347() {
		if (field_9185 instanceof class_1309 living) return living;
		if (field_9185 instanceof class_1676 projectile && projectile.method_24921() instanceof class_1309 owner) return owner;
		return null;
	}
}
