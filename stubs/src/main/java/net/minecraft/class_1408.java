// Stand-in for the game's path navigation (PathNavigation): records where a mob is sent and walks it there in a straight line.
package net.minecraft;

import org.jetbrains.annotations.Nullable;

public class class_1408 {
	private final class_1308 mob;
	@Nullable
	private class_243 target;
	@Nullable
	private class_1297 targetEntity;
	private double speedModifier;

	public class_1408(class_1308 mob) { this.mob = mob; }

	/**
	 * This always succeeds and stores the point, where the game's navigation builds a path and
	 * returns false when none is found.
	 */
	public boolean method_6337(double x, double y, double z, double speed) {
		this.target = new class_243(x, y, z);
		this.targetEntity = null;
		this.speedModifier = speed;
		return true;
	}

	public boolean method_6335(class_1297 entity, double speed) {
		if (entity.method_31481() || entity.method_37908() != mob.method_37908()) return false;
		this.target = entity.method_19538();
		this.targetEntity = entity;
		this.speedModifier = speed;
		return true;
	}

	public void method_6340() {
		this.target = null;
		this.targetEntity = null;
	}

	public boolean method_6357() { return target == null; }

	/**
	 * The mob is moved straight toward the target through blocks, not along a computed path.
	 */
	public void tick() {
		if (target == null) return;
		if (targetEntity != null) {
			if (targetEntity.method_31481()) {
				method_6340();
				return;
			}
			target = targetEntity.method_19538();
		}
		class_243 to = target.method_1020(mob.method_19538());
		double distance = to.method_1033();
		double step = speedModifier * mob.getAttributeValue(class_5134.field_23719);
		if (targetEntity != null && distance <= (mob.method_17681() + targetEntity.method_17681()) / 2.0 + 0.5) {
			method_6340();
			return;
		}
		if (distance <= Math.max(step, 0.5)) {
			mob.method_5814(target.field_1352, target.field_1351, target.field_1350);
			method_6340();
			return;
		}
		class_243 next = mob.method_19538().method_1019(to.method_1021(step / distance));
		mob.method_36456((float) Math.toDegrees(Math.atan2(to.field_1350, to.field_1352)) - 90.0F);
		mob.method_5814(next.field_1352, next.field_1351, next.field_1350);
	}
}
