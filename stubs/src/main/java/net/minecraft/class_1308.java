// Stand-in for the game's mob (Mob): goal selectors, navigation, look control, target, equipment drops, persistence and conversion.
package net.minecraft;

import java.util.Arrays;
import org.jetbrains.annotations.Nullable;

public abstract class class_1308 extends class_1309 {
	public final class_1355 field_6201 = new class_1355();
	public final class_1355 targetSelector = new class_1355();
	protected int field_6194;
	private final class_1408 navigation = new class_1408(this);
	private final class_1333 lookControl = new class_1333(this);
	private final float[] dropChances = new float[class_1304.values().length];
	@Nullable
	private class_1309 target;
	private boolean persistenceRequired;
	private boolean noAi;
	private boolean canPickUpLoot;

	protected class_1308(class_1299<? extends class_1308> type, class_1937 level) {
		super(type, level);
		if (level != null && !level.field_9236) method_5959();
	}

	/**
	 * Only follow range is added here, whereas the game's mob attributes also include attack
	 * knockback.
	 */
	public static class_5132.class_5133 method_26828() { return class_1309.createLivingAttributes().method_26868(class_5134.field_23717, 16.0); }

	protected void method_5959() {}

	protected void method_5958() {}

	public class_1408 method_5942() { return navigation; }

	public class_1333 method_5988() { return lookControl; }

	@Nullable
	public class_1309 method_5968() { return target; }

	public void method_5980(@Nullable class_1309 target) { this.target = target; }

	public void method_5971() { this.persistenceRequired = true; }

	public boolean method_5947() { return persistenceRequired; }

	public boolean method_5974(double distanceSq) { return true; }

	public void method_5977(boolean noAi) { this.noAi = noAi; }

	public void method_5952(boolean canPickUpLoot) { this.canPickUpLoot = canPickUpLoot; }

	public void method_5946(class_1304 slot, float chance) { dropChances[slot.ordinal()] = chance; }

	public boolean method_5934() { return false; }

	public boolean method_5931(class_1657 player) { return !method_5934() && !(this instanceof class_1569); }

	public boolean method_5979(class_1936 level, class_3730 reason) { return true; }

	@Nullable
	public class_1315 method_5943(class_5425 level, class_1266 difficulty, class_3730 reason, @Nullable class_1315 data, @Nullable class_2487 tag) {
		return data;
	}

	public void method_5951(class_1297 entity, float maxYRot, float maxXRot) {
		double dx = entity.method_23317() - method_23317(), dz = entity.method_23321() - method_23321();
		double dy = entity.method_33571().field_1351 - method_33571().field_1351;
		float yaw = (float) (Math.toDegrees(Math.atan2(dz, dx))) - 90.0F;
		float pitch = (float) -Math.toDegrees(Math.atan2(dy, Math.sqrt(dx * dx + dz * dz)));
		method_36457(class_1333.rotateTowards(method_36455(), pitch, maxXRot));
		method_36456(class_1333.rotateTowards(method_36454(), yaw, maxYRot));
	}

	public boolean method_6121(class_1297 target) {
		return target.method_5643(method_48923().method_48812(this), (float) getAttributeValue(class_5134.field_23721));
	}

	protected class_1269 method_5992(class_1657 player, class_1268 hand) { return class_1269.field_5811; }

	@Override
	public class_1269 interact(class_1657 player, class_1268 hand) {
		return method_5805() ? method_5992(player, hand) : class_1269.field_5811;
	}

	@Nullable
	public <T extends class_1308> T method_29243(class_1299<T> type, boolean keepEquipment) {
		if (method_31481()) return null;
		T mob = type.method_5883(method_37908());
		if (mob == null) return null;
		mob.method_5808(method_23317(), method_23318(), method_23321(), method_36454(), method_36455());
		mob.method_5977(noAi);
		if (method_16914()) {
			mob.method_5665(getCustomName());
			mob.method_5880(isCustomNameVisible());
		}
		if (persistenceRequired) mob.method_5971();
		mob.method_5684(isInvulnerable());
		if (keepEquipment) {
			for (class_1304 slot : class_1304.values()) {
				mob.method_5673(slot, method_6118(slot).method_7972());
				mob.method_5946(slot, dropChances[slot.ordinal()]);
				method_5673(slot, class_1799.field_8037);
			}
		}
		method_37908().method_8649(mob);
		method_31472();
		return mob;
	}

	/**
	 * This stub despawns a mob only when it is more than 128 blocks from the nearest player,
	 * whereas the game also despawns mobs at random beyond 32 blocks and removes hostile mobs in
	 * peaceful difficulty.
	 */
	public void checkDespawn() {
		if (persistenceRequired || method_16914()) return;
		class_1657 player = method_37908().method_18460(this, -1.0);
		if (player != null && player.method_5858(this) > 128.0 * 128.0 && method_5974(player.method_5858(this))) method_31472();
	}

	@Override
	public void aiStep() {
		if (!method_37908().field_9236) checkDespawn();
		if (method_31481()) return;
		if (!method_37908().field_9236 && !noAi) {
			targetSelector.tick();
			field_6201.tick();
			navigation.tick();
			method_5958();
			lookControl.tick();
		}
		super.aiStep();
	}

	@Override
	protected void method_6099(class_1282 source, int looting, boolean recentlyHit) {
		for (class_1304 slot : class_1304.values()) {
			class_1799 stack = method_6118(slot);
			float chance = dropChances[slot.ordinal()];
			// Unlike the game, items with Curse of Vanishing are not skipped here, and a drop
			// whose chance is 1 or less loses no durability.
			if (!stack.method_7960() && (recentlyHit || chance > 1.0F) && field_5974.method_43057() - looting * 0.01F < chance) {
				method_5775(stack);
				method_5673(slot, class_1799.field_8037);
			}
		}
	}

	@Override
	public void method_5652(class_2487 tag) {
		super.method_5652(tag);
		tag.method_10556("PersistenceRequired", persistenceRequired);
		tag.method_10556("CanPickUpLoot", canPickUpLoot);
		if (noAi) tag.method_10556("NoAI", true);
	}

	@Override
	public void method_5749(class_2487 tag) {
		super.method_5749(tag);
		persistenceRequired = tag.method_10577("PersistenceRequired");
		canPickUpLoot = tag.method_10577("CanPickUpLoot");
		noAi = tag.method_10577("NoAI");
	}
}
