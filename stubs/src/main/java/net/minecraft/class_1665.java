// Stand-in for the game's arrow base (AbstractArrow): flight by its motion, entity and block hits, ground state, pickup rule and despawn.
package net.minecraft;

import net.minecraft.server.LoaderHooks;
import org.jetbrains.annotations.Nullable;

public abstract class class_1665 extends class_1676 {
	public class_1665.class_1666 field_7572 = class_1665.class_1666.DISALLOWED;
	protected boolean field_7588;
	private int life;
	private byte pierceLevel;
	private double baseDamage = 2.0;

	protected class_1665(class_1299<? extends class_1665> type, class_1937 level) { super(type, level); }

	protected class_1665(class_1299<? extends class_1665> type, class_1309 shooter, class_1937 level) {
		this(type, level);
		method_5814(shooter.method_23317(), shooter.method_33571().field_1351 - 0.1, shooter.method_23321());
		method_7432(shooter);
		if (shooter instanceof class_1657) field_7572 = class_1665.class_1666.field_7593;
	}

	protected abstract class_1799 method_7445();

	protected abstract class_3414 method_7440();

	public void method_7451(byte pierceLevel) { this.pierceLevel = pierceLevel; }

	@Override
	protected void method_5693() {}

	@Override
	public void method_5773() {
		super.method_5773();
		// A grounded arrow stays put here even if its block goes away, while the game's
		// AbstractArrow lets it fall.
		if (field_7588) {
			if (!method_37908().field_9236) method_7446();
			return;
		}
		class_243 from = method_19538();
		class_243 to = from.method_1019(method_18798());
		class_239 hit = method_37908().method_17742(new class_3959(from, to, class_3959.class_3960.field_17558, class_3959.class_242.field_1348, this));
		if (hit.method_17783() != class_239.class_240.field_1333) to = hit.method_17784();
		if (!method_31481()) {
			class_3966 entityHit = findHitEntity(from, to);
			if (entityHit != null) hit = entityHit;
			if (hit.method_17783() != class_239.class_240.field_1333 && !method_37908().field_9236 && LoaderHooks.impacts(this, hit)) method_7488(hit);
		}
		if (method_31481() || field_7588) return;
		class_243 motion = method_18798();
		method_5814(to.field_1352, to.field_1351, to.field_1350);
		// Drag is always 0.99 here, while the game's AbstractArrow uses its water inertia of 0.6
		// in water.
		method_18800(motion.field_1352 * 0.99, motion.field_1351 * 0.99 - (isNoGravity() ? 0.0 : 0.05), motion.field_1350 * 0.99);
	}

	@Nullable
	protected class_3966 findHitEntity(class_243 from, class_243 to) {
		return class_1675.method_37226(method_37908(), this, from, to, method_5829().expandTowards(method_18798().field_1352, method_18798().field_1351, method_18798().field_1350).method_1014(1.0), this::method_26958, 0.3F);
	}

	protected void method_7446() {
		if (++life >= 1200) method_31472();
	}

	@Override
	protected void method_7454(class_3966 hit) {
		class_1297 target = hit.method_17782();
		class_1297 owner = method_24921();
		// No critical bonus is added, while the game's AbstractArrow adds a random amount for a
		// critical arrow.
		float damage = (float) Math.ceil(Math.min(method_18798().method_1033() * baseDamage, Integer.MAX_VALUE));
		if (target.method_5643(method_48923().method_48803(this, owner == null ? this : owner), damage)) {
			if (pierceLevel <= 0) method_31472();
		} else {
			method_18799(method_18798().method_1021(-0.1));
		}
	}

	@Override
	protected void onHitBlock(class_3965 hit) {
		class_243 at = hit.method_17784();
		method_5814(at.field_1352, at.field_1351, at.field_1350);
		method_18799(class_243.field_1353);
		field_7588 = true;
		// Pitch is a fixed 1.2, without the game's random scaling.
		method_37908().method_43128(null, at.field_1352, at.field_1351, at.field_1350, method_7440(), class_3419.field_15254, 1.0F, 1.2F);
	}

	@Override
	public void playerTouch(class_1657 player) {
		if (method_37908().field_9236 || !field_7588) return;
		boolean take = field_7572 == class_1665.class_1666.field_7593 && player.method_31548().method_7394(method_7445())
				|| field_7572 == class_1665.class_1666.field_7594 && player.method_31549().field_7477;
		if (take) method_31472();
	}

	@Override
	protected void method_5652(class_2487 tag) {
		super.method_5652(tag);
		tag.putShort("life", (short) life);
		tag.method_10556("inGround", field_7588);
		tag.method_10567("pickup", (byte) field_7572.ordinal());
		tag.method_10549("damage", baseDamage);
		tag.method_10567("PierceLevel", pierceLevel);
	}

	@Override
	protected void method_5749(class_2487 tag) {
		super.method_5749(tag);
		life = tag.getShort("life");
		field_7588 = tag.method_10577("inGround");
		if (tag.method_10573("damage", 99)) baseDamage = tag.method_10574("damage");
		field_7572 = class_1665.class_1666.values()[Math.max(0, Math.min(2, tag.method_10571("pickup")))];
		pierceLevel = tag.method_10571("PierceLevel");
	}

	public enum class_1666 {
		DISALLOWED, field_7593, field_7594;
	}
}
