// Stand-in for the game's projectile (Projectile): owner, shooting and hit dispatch.
package net.minecraft;

import java.util.UUID;
import org.jetbrains.annotations.Nullable;

public abstract class class_1676 extends class_1297 {
	@Nullable
	private UUID ownerUUID;
	@Nullable
	private class_1297 cachedOwner;

	protected class_1676(class_1299<? extends class_1676> type, class_1937 level) { super(type, level); }

	public void method_7432(@Nullable class_1297 owner) {
		this.cachedOwner = owner;
		this.ownerUUID = owner == null ? null : owner.method_5667();
	}

	@Nullable
	public class_1297 method_24921() {
		if (cachedOwner != null && !cachedOwner.method_31481()) return cachedOwner;
		if (ownerUUID != null && method_37908() instanceof class_3218 server) cachedOwner = server.method_14190(ownerUUID);
		return cachedOwner;
	}

	public void shoot(double x, double y, double z, float velocity, float inaccuracy) {
		class_243 dir = new class_243(x, y, z).method_1029();
		class_5819 r = field_5974;
		// Spread is uniform here, between -0.00375 and 0.00375 times inaccuracy per axis, while
		// the game's Projectile draws a non-uniform random spread.
		class_243 motion = dir.method_1031(r.method_43058() * 0.0075 * inaccuracy - 0.00375 * inaccuracy, r.method_43058() * 0.0075 * inaccuracy - 0.00375 * inaccuracy, r.method_43058() * 0.0075 * inaccuracy - 0.00375 * inaccuracy).method_1021(velocity);
		method_18799(motion);
		method_36456((float) Math.toDegrees(Math.atan2(motion.field_1352, motion.field_1350)));
		method_36457((float) Math.toDegrees(Math.atan2(motion.field_1351, motion.method_37267())));
		field_5982 = method_36454();
		field_6004 = method_36455();
	}

	public void method_24919(class_1297 shooter, float xRot, float yRot, float zRot, float velocity, float inaccuracy) {
		class_243 dir = class_243.method_1030(xRot + zRot, yRot);
		shoot(dir.field_1352, dir.field_1351, dir.field_1350, velocity, inaccuracy);
		class_243 shooterMotion = shooter.method_18798();
		method_18799(method_18798().method_1031(shooterMotion.field_1352, shooter.method_24828() ? 0.0 : shooterMotion.field_1351, shooterMotion.field_1350));
	}

	protected boolean method_26958(class_1297 target) {
		if (!target.method_5863() || target.method_7325() || !target.method_5805()) return false;
		class_1297 owner = method_24921();
		// The owner is never hittable here, while the game's Projectile can hit its owner once it
		// has left the owner's box.
		return owner == null || target != owner && !owner.method_5765();
	}

	protected void method_7488(class_239 result) {
		if (result.method_17783() == class_239.class_240.ENTITY) method_7454((class_3966) result);
		else if (result.method_17783() == class_239.class_240.BLOCK) onHitBlock((class_3965) result);
	}

	protected void method_7454(class_3966 hit) {}

	protected void onHitBlock(class_3965 hit) {}

	@Override
	protected void method_5652(class_2487 tag) {
		if (ownerUUID != null) tag.method_25927("Owner", ownerUUID);
	}

	@Override
	protected void method_5749(class_2487 tag) {
		if (tag.method_25928("Owner")) {
			ownerUUID = tag.method_25926("Owner");
			cachedOwner = null;
		}
	}
}
