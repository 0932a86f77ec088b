// Stand-in for the game's look-at-entity goal (LookAtPlayerGoal): now and then a mob watches the nearest entity of a class.
package net.minecraft;

import java.util.EnumSet;
import org.jetbrains.annotations.Nullable;

public class class_1361 extends class_1352 {
	protected final class_1308 mob;
	private final Class<? extends class_1309> lookAtType;
	private final float lookDistance;
	private final float probability;
	@Nullable
	private class_1297 lookAt;
	private int lookTime;

	public class_1361(class_1308 mob, Class<? extends class_1309> lookAtType, float lookDistance) { this(mob, lookAtType, lookDistance, 0.02F); }

	public class_1361(class_1308 mob, Class<? extends class_1309> lookAtType, float lookDistance, float probability) {
		this.mob = mob;
		this.lookAtType = lookAtType;
		this.lookDistance = lookDistance;
		this.probability = probability;
		method_6265(EnumSet.of(class_1352.class_4134.LOOK));
	}

	@Override
	public boolean method_6264() {
		// The mob's attack target is ignored, where the game's goal looks at that target first
		// when the mob has one.
		if (mob.method_6051().method_43057() >= probability) return false;
		lookAt = null;
		double best = lookDistance * lookDistance;
		for (class_1309 e : mob.method_37908().method_18467(lookAtType, mob.method_5829().method_1014(lookDistance))) {
			if (e == mob || !e.method_5805()) continue;
			double d = mob.method_5858(e);
			if (d <= best) {
				best = d;
				lookAt = e;
			}
		}
		return lookAt != null;
	}

	@Override
	public boolean method_6266() {
		return lookAt != null && lookAt.method_5805() && mob.method_5858(lookAt) <= lookDistance * lookDistance && lookTime > 0;
	}

	@Override
	public void method_6269() { lookTime = 40 + mob.method_6051().method_43048(40); }

	@Override
	public void stop() { lookAt = null; }

	@Override
	public void tick() {
		if (lookAt == null) return;
		mob.method_5988().method_6226(lookAt, 10.0F, 40.0F);
		lookTime--;
	}
}
