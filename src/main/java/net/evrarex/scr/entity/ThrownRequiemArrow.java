package net.evrarex.scr.entity;

import net.arna.jcraft.api.stand.StandEntity;
import net.evrarex.scr.boss.RequiemBossEntity;
import net.evrarex.scr.item.BossArrowItem;
import net.evrarex.scr.item.RequiemArrowItem;
import net.evrarex.scr.registry.SCREntityTypes;
import net.evrarex.scr.registry.SCRItems;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1665;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_2487;
import net.minecraft.class_3218;
import net.minecraft.class_3414;
import net.minecraft.class_3417;
import net.minecraft.class_3966;

/**
 * The requiem arrow thrown as a javelin. When it strikes a living being it
 * applies the requiem arrow's hit effect and drops the boss arrow floating
 * above the target; any other entity hit gets the boss arrow floating over
 * the impact point.
 */
public class ThrownRequiemArrow extends class_1665 {

	/**
	 * Default stack, kept when a saved tag has no "Arrow" entry.
	 */
	private class_1799 stack = new class_1799(SCRItems.REQUIEM_ARROW.get());

	private float power = 1f;

	public ThrownRequiemArrow(class_1299<? extends ThrownRequiemArrow> type, class_1937 level) {
		super(type, level);
	}

	public ThrownRequiemArrow(class_1937 level, class_1309 thrower, class_1799 stack, float power) {
		super(SCREntityTypes.THROWN_REQUIEM_ARROW.get(), thrower, level);
		// Stored as a copy, so later changes to the thrower's stack don't reach the projectile.
		this.stack = stack.method_7972();
		this.power = power;
		// Creative-mode players get the creative-only pickup rule; every other thrower, mobs
		// included, leaves a normally collectable arrow.
		this.field_7572 = thrower instanceof class_1657 p && p.method_31549().field_7477
			? class_1665.class_1666.field_7594 : class_1665.class_1666.field_7593;
	}

	public float power() {
		return power;
	}

	@Override
	protected class_1799 method_7445() {
		// Hands out a fresh copy on every call, so each boss-arrow drop gets its own stack and the
		// stored one is never changed.
		return stack.method_7972();
	}

	@Override
	protected boolean method_26958(class_1297 target) {
		// Stands, the boss and spectator players are never hit; the projectile passes through
		// them.
		return super.method_26958(target)
			&& !(target instanceof StandEntity)
			&& !(target instanceof RequiemBossEntity)
			&& !(target instanceof class_1657 p && p.method_7325());
	}

	@Override
	protected void method_7454(class_3966 hit) {
		// Hit effects and drops run only on the server; on the client the hit does nothing.
		if (!(method_37908() instanceof class_3218 level)) return;
		if (hit.method_17782() instanceof class_1309 living) {
			// The owner is passed only when it is a player; otherwise the hit effect gets null.
			RequiemArrowItem.onHit(level, this, living,
					method_24921() instanceof class_1657 p ? p : null);
			// Floating arrow just above the victim.
			BossArrowItem.drop(level, method_7445(),
				living.method_19538().method_1031(0, 0.5, 0),
				new class_243(0, 0.15, 0)).method_6982(20);
		} else {
			// Hit a non-living entity: floats over the impact point.
			BossArrowItem.drop(level, method_7445(), method_19538(), class_243.field_1353);
		}
		// Removed after either branch, so one throw leaves exactly one boss arrow.
		method_31472();
	}

	@Override
	public void method_5773() {
		super.method_5773();
		// In flight: faint trail behind the javelin.
		if (method_37908() instanceof class_3218 level) {
			// Flying: one particle per tick. Grounded: one particle every 6 ticks, 0.5 to 2.5
			// blocks above the arrow.
			if (!field_7588) {
				// Spawned through the server level, so every nearby client sees it.
				level.method_14199(class_2398.field_11207,
						method_23317(), method_23318(), method_23321(), 1, 0.02, 0.02, 0.02, 0.0);
			} else if (field_6012 % 6 == 0) {
				// In ground: subtle ongoing particles.
				level.method_14199(class_2398.field_11207,
						method_23317(), method_23318() + 0.5 + field_5974.method_43058() * 2.0, method_23321(),
						1, 0.03, 0.1, 0.03, 0.01);
			}
		}
	}

	/** Left empty on purpose. */
	@Override
	protected void method_7446() {
	}

	@Override
	protected class_3414 method_7440() {
		return class_3417.field_15104;
	}

	@Override
	public void method_5652(class_2487 tag) {
		super.method_5652(tag);
		// "Arrow" and "Power" must match the keys read back below.
		tag.method_10566("Arrow", stack.method_7953(new class_2487()));
		tag.method_10548("Power", power);
	}

	@Override
	public void method_5749(class_2487 tag) {
		super.method_5749(tag);
		if (tag.method_10545("Arrow"))
			stack = class_1799.method_7915(tag.method_10562("Arrow"));
		// A tag without "Power" reads as 0, not the default 1.
		power = tag.method_10583("Power");
	}
}
