// Stand-in for the game's melee attack goal (MeleeAttackGoal): walks to the target and strikes it when in reach.
package net.minecraft;

import java.util.EnumSet;

public class class_1366 extends class_1352 {
	protected final class_1314 mob;
	private final double speedModifier;
	private final boolean followingTargetEvenIfNotSeen;
	private int ticksUntilNextAttack;

	public class_1366(class_1314 mob, double speedModifier, boolean followingTargetEvenIfNotSeen) {
		this.mob = mob;
		this.speedModifier = speedModifier;
		this.followingTargetEvenIfNotSeen = followingTargetEvenIfNotSeen;
		method_6265(EnumSet.of(class_1352.class_4134.field_18405, class_1352.class_4134.LOOK));
	}

	@Override
	public boolean method_6264() {
		class_1309 target = mob.method_5968();
		// Unlike the game, which only plans a path here, this check already sets the mob moving.
		return target != null && target.method_5805() && mob.method_5942().method_6335(target, speedModifier);
	}

	@Override
	public boolean method_6266() {
		class_1309 target = mob.method_5968();
		if (target == null || !target.method_5805()) return false;
		if (target instanceof class_1657 player && (player.method_7325() || player.method_7337())) return false;
		return followingTargetEvenIfNotSeen || !mob.method_5942().method_6357();
	}

	@Override
	public void method_6269() {
		mob.method_5942().method_6335(mob.method_5968(), speedModifier);
		ticksUntilNextAttack = 0;
	}

	@Override
	public void stop() { mob.method_5942().method_6340(); }

	@Override
	public void tick() {
		class_1309 target = mob.method_5968();
		if (target == null) return;
		mob.method_5988().method_6226(target, 30.0F, 30.0F);
		// Repaths only when navigation is done, not on the game's timer.
		if (mob.method_5942().method_6357()) mob.method_5942().method_6335(target, speedModifier);
		ticksUntilNextAttack = Math.max(ticksUntilNextAttack - 1, 0);
		double reach = mob.method_17681() * 2.0F * mob.method_17681() * 2.0F + target.method_17681();
		if (ticksUntilNextAttack <= 0 && mob.method_5858(target) <= reach) {
			ticksUntilNextAttack = 20;
			mob.method_6104(class_1268.field_5808);
			mob.method_6121(target);
		}
	}
}
