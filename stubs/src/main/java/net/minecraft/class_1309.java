// Stand-in for the game's living entity (LivingEntity): health, effects, attributes, equipment, damage and death.
package net.minecraft;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import net.minecraft.server.LoaderHooks;
import org.jetbrains.annotations.Nullable;

public abstract class class_1309 extends class_1297 {
	private static final class_2940<Float> HEALTH = class_2945.method_12791(class_1309.class, class_2943.field_13320);
	private final class_5131 attributes;
	private final Map<class_1291, class_1293> activeEffects = new LinkedHashMap<>();
	private final class_1799[] equipment = new class_1799[class_1304.values().length];
	public final class_8080 field_42108 = new class_8080();
	public float field_6283, field_6220, field_6241, field_6259;
	public int field_6235;
	public int field_6213;
	protected int field_6238;
	protected boolean dead;
	protected float lastHurt;
	protected class_1799 usingStack = class_1799.field_8037;
	protected int useItemRemaining;
	@Nullable
	private class_2338 sleepingPos;
	@Nullable
	private class_243 lerpTarget;

	protected class_1309(class_1299<? extends class_1309> type, class_1937 level) {
		super(type, level);
		Arrays.fill(equipment, class_1799.field_8037);
		this.attributes = new class_5131(AttributeDefaults.forType(type));
		method_6033(method_6063());
		field_6241 = field_6283 = method_36454();
	}

	public static class_5132.class_5133 createLivingAttributes() {
		return class_5132.builder().add(class_5134.field_23716).add(class_5134.field_23718).add(class_5134.field_23719).add(class_5134.field_23724);
	}

	@Override
	protected void method_5693() { field_6011.method_12784(HEALTH, 1.0F); }

	@Nullable
	public class_1324 method_5996(class_1320 attribute) { return attributes.getInstance(attribute); }

	public double getAttributeValue(class_1320 attribute) { return attributes.getValue(attribute); }

	public float method_6032() { return field_6011.method_12789(HEALTH); }

	public void method_6033(float health) { field_6011.method_12778(HEALTH, Math.max(0.0F, Math.min(health, method_6063()))); }

	public float method_6063() { return (float) getAttributeValue(class_5134.field_23716); }

	public void method_6025(float amount) {
		if (method_6032() > 0.0F) method_6033(method_6032() + amount);
	}

	public boolean method_29504() { return method_6032() <= 0.0F; }

	@Override
	public boolean method_5805() { return !method_31481() && method_6032() > 0.0F; }

	public class_5819 method_6051() { return field_5974; }

	public float method_17825() { return 1.0F; }

	public float method_5791() { return field_6241; }

	@Override
	public void method_5847(float yHeadRot) { this.field_6241 = yHeadRot; }

	@Override
	public void method_5636(float yBodyRot) { this.field_6283 = yBodyRot; }

	public boolean method_6128() { return getFlag(7); }

	@Override
	public boolean method_5733() { return method_5805(); }

	@Override
	public boolean method_5810() { return method_5805() && !method_7325(); }

	public boolean method_6094() { return false; }

	public boolean method_6054() { return true; }

	public Collection<class_1293> method_6026() { return activeEffects.values(); }

	public boolean method_6059(class_1291 effect) { return activeEffects.containsKey(effect); }

	@Nullable
	public class_1293 method_6112(class_1291 effect) { return activeEffects.get(effect); }

	/**
	 * Every effect is accepted here, whereas the game refuses some, such as regeneration and
	 * poison on undead mobs.
	 */
	public boolean method_6049(class_1293 instance) { return true; }

	public boolean method_6092(class_1293 instance) { return method_37222(instance, null); }

	public boolean method_37222(class_1293 instance, @Nullable class_1297 source) {
		if (!method_6049(instance)) return false;
		class_1293 current = activeEffects.get(instance.method_5579());
		if (current == null) {
			activeEffects.put(instance.method_5579(), instance);
			instance.method_5579().addModifiers(this, attributes, instance.method_5578());
			return true;
		}
		int oldAmplifier = current.method_5578();
		if (!current.update(instance)) return false;
		current.method_5579().method_5562(this, attributes, oldAmplifier);
		current.method_5579().addModifiers(this, attributes, current.method_5578());
		return true;
	}

	@Nullable
	public class_1293 removeEffectQuietly(class_1291 effect) { return activeEffects.remove(effect); }

	public boolean method_6016(class_1291 effect) {
		class_1293 removed = removeEffectQuietly(effect);
		if (removed == null) return false;
		effect.method_5562(this, attributes, removed.method_5578());
		return true;
	}

	public boolean clearEffects() {
		if (activeEffects.isEmpty()) return false;
		for (class_1291 effect : new ArrayList<>(activeEffects.keySet())) method_6016(effect);
		return true;
	}

	protected void tickEffects() {
		for (class_1293 instance : new ArrayList<>(activeEffects.values())) {
			if (activeEffects.get(instance.method_5579()) != instance) continue;
			if (!instance.tick(this)) {
				activeEffects.remove(instance.method_5579());
				instance.method_5579().method_5562(this, attributes, instance.method_5578());
			}
		}
	}

	public class_1799 method_6118(class_1304 slot) { return equipment[slot.ordinal()]; }

	public void method_5673(class_1304 slot, class_1799 stack) { equipment[slot.ordinal()] = stack; }

	public class_1799 method_5998(class_1268 hand) { return method_6118(hand == class_1268.field_5808 ? class_1304.field_6173 : class_1304.OFFHAND); }

	public void method_6122(class_1268 hand, class_1799 stack) { method_5673(hand == class_1268.field_5808 ? class_1304.field_6173 : class_1304.OFFHAND, stack); }

	public class_1799 method_6047() { return method_6118(class_1304.field_6173); }

	public class_1799 method_6079() { return method_6118(class_1304.OFFHAND); }

	public void method_6104(class_1268 hand) { method_23667(hand, false); }

	public void method_23667(class_1268 hand, boolean updateSelf) {}

	public void method_6019(class_1268 hand) {
		class_1799 stack = method_5998(hand);
		if (stack.method_7960() || method_6115()) return;
		this.usingStack = stack;
		this.useItemRemaining = stack.method_7909().method_7881(stack);
	}

	public boolean method_6115() { return !usingStack.method_7960(); }

	public boolean method_6039() { return method_6115() && usingStack.method_7909().method_7853(usingStack) == class_1839.BLOCK; }

	public class_1799 method_6030() { return usingStack; }

	public void releaseUsingItem() {
		if (!usingStack.method_7960()) usingStack.method_7909().method_7840(usingStack, method_37908(), this, useItemRemaining);
		stopUsingItem();
	}

	public void stopUsingItem() {
		this.usingStack = class_1799.field_8037;
		this.useItemRemaining = 0;
	}

	public boolean method_6113() { return sleepingPos != null; }

	public void method_18403(class_2338 pos) {
		if (method_5765()) method_5848();
		this.sleepingPos = pos;
		method_18380(class_4050.field_18078);
		method_5814(pos.method_10263() + 0.5, pos.method_10264() + 0.6875, pos.method_10260() + 0.5);
		method_18800(0.0, 0.0, 0.0);
	}

	public void stopSleeping() {
		if (sleepingPos != null) method_5814(sleepingPos.method_10263() + 0.5, sleepingPos.method_10264() + 1.0, sleepingPos.method_10260() + 0.5);
		this.sleepingPos = null;
		method_18380(class_4050.field_18076);
	}

	public boolean method_6057(class_1297 other) {
		if (other.method_37908() != method_37908() || other.method_33571().method_1022(method_33571()) > 128.0) return false;
		class_3959 clip = new class_3959(method_33571(), other.method_33571(), class_3959.class_3960.field_17558, class_3959.class_242.field_1348, this);
		return method_37908().method_17742(clip).method_17783() == class_239.class_240.field_1333;
	}

	public void method_6005(double strength, double x, double z) {
		strength *= 1.0 - getAttributeValue(class_5134.field_23718);
		if (strength <= 0.0) return;
		field_6037 = true;
		class_243 motion = method_18798();
		class_243 push = new class_243(x, 0.0, z).method_1029().method_1021(strength);
		method_18800(motion.field_1352 / 2.0 - push.field_1352, method_24828() ? Math.min(0.4, motion.field_1351 / 2.0 + strength) : motion.field_1351, motion.field_1350 / 2.0 - push.field_1350);
	}

	@Override
	public boolean method_5643(class_1282 source, float amount) {
		// Damage here skips shield blocking, armor and knockback, and a fatal hit goes straight to
		// death with no totem check, unlike the game.
		if (method_5679(source) || method_37908().field_9236 || method_29504() || !LoaderHooks.allowDamage(this, source, amount)) return false;
		if (method_6113()) stopSleeping();
		if (field_6008 > 10) {
			if (amount <= lastHurt) return false;
			applyDamage(source, amount - lastHurt);
			lastHurt = amount;
		} else {
			lastHurt = amount;
			field_6008 = 20;
			applyDamage(source, amount);
			field_6235 = 10;
		}
		if (source.method_5529() instanceof class_1657) this.field_6238 = 100;
		if (method_29504()) method_6078(source);
		return true;
	}

	protected void applyDamage(class_1282 source, float amount) {
		if (method_5679(source)) return;
		method_6033(method_6032() - method_6036(source, amount));
	}

	/**
	 * Armor is not applied in this stub, whereas the game reduces the amount by armor and
	 * toughness.
	 */
	protected float method_6036(class_1282 source, float amount) { return amount; }

	/**
	 * This stub only uses up one totem and sets health to 1, whereas the game also clears effects
	 * and grants regeneration, absorption and fire resistance.
	 */
	private boolean method_6095(class_1282 source) {
		for (class_1268 hand : class_1268.values()) {
			class_1799 stack = method_5998(hand);
			if (stack.method_31574(class_1802.TOTEM_OF_UNDYING)) {
				stack.method_7934(1);
				method_6033(1.0F);
				return true;
			}
		}
		return false;
	}

	public void method_6078(class_1282 source) {
		if (method_31481() || dead || LoaderHooks.deathRefused(this, source)) return;
		dead = true;
		if (!method_37908().field_9236) method_16080(source);
		method_18380(class_4050.DYING);
	}

	protected void method_16080(class_1282 source) {
		class_1297 killer = source.method_5529();
		int looting = killer instanceof class_1657 player ? class_1890.method_8226(player) : 0;
		List<class_1542> drops = LoaderHooks.FORGE ? new ArrayList<>() : null;
		capturedDrops = drops;
		if (method_6054()) method_6099(source, looting, field_6238 > 0);
		dropEquipment();
		capturedDrops = null;
		if (drops != null && !LoaderHooks.dropsRefused(this, drops, looting, field_6238 > 0)) for (class_1542 drop : drops) method_37908().method_8649(drop);
	}

	protected void method_6099(class_1282 source, int looting, boolean recentlyHit) {}

	protected void dropEquipment() {}

	/**
	 * Removal here happens on the first tick after death rather than after the game's twenty-tick
	 * dying animation.
	 */
	protected void method_6108() {
		if (!method_31481()) method_5650(class_1297.class_5529.field_26998);
	}

	/**
	 * A fall out of the world deals Float.MAX_VALUE damage here, whereas the game deals 4 points
	 * each tick.
	 */
	@Override
	public void method_5768() { method_5643(method_48923().outOfWorld(), Float.MAX_VALUE); }

	@Override
	public void method_5773() {
		if (!LoaderHooks.entityTicking(this)) return;
		super.method_5773();
		if (lerpTarget != null) method_5814(lerpTarget.field_1352, lerpTarget.field_1351, lerpTarget.field_1350);
		lerpTarget = null;
		field_6220 = field_6283;
		field_6259 = field_6241;
		if (!method_37908().field_9236) tickEffects();
		if (field_6235 > 0) field_6235--;
		if (field_6238 > 0) field_6238--;
		if (method_6115() && --useItemRemaining <= 0) releaseUsingItem();
		if (method_29504()) method_6108();
		else aiStep();
		method_29242(false);
	}

	/**
	 * This stub snaps to the new position on the next tick and ignores the step count, whereas the
	 * game interpolates over that many steps.
	 */
	@Override
	public void method_5759(double x, double y, double z, float yRot, float xRot, int steps, boolean teleport) {
		lerpTarget = new class_243(x, y, z);
		method_36456(yRot);
		method_36457(xRot);
	}

	public void aiStep() {
		if (method_37908().field_9236) return;
		for (class_1297 e : method_37908().getEntities(this, method_5829(), other -> other.method_5810())) method_6087(e);
	}

	protected void method_6087(class_1297 entity) { entity.push(this); }

	public void method_29242(boolean includeHeight) {
		double dx = method_23317() - field_6014, dz = method_23321() - field_5969;
		field_42108.method_48568((float) Math.min(Math.sqrt(dx * dx + dz * dz) * 4.0, 1.0), 0.4F);
	}

	@Override
	public void method_5652(class_2487 tag) {
		tag.method_10548("Health", method_6032());
		tag.putShort("HurtTime", (short) field_6235);
		tag.method_10566("Attributes", attributes.save());
		if (!activeEffects.isEmpty()) {
			class_2499 effects = new class_2499();
			for (class_1293 instance : activeEffects.values()) effects.add(instance.save(new class_2487()));
			tag.method_10566("ActiveEffects", effects);
		}
		class_2499 items = new class_2499();
		for (class_1304 slot : class_1304.values()) items.add(method_6118(slot).method_7953(new class_2487()));
		tag.method_10566("Equipment", items);
		if (sleepingPos != null) {
			tag.method_10569("SleepingX", sleepingPos.method_10263());
			tag.method_10569("SleepingY", sleepingPos.method_10264());
			tag.method_10569("SleepingZ", sleepingPos.method_10260());
		}
	}

	@Override
	public void method_5749(class_2487 tag) {
		if (tag.method_10573("Attributes", 9)) attributes.load(tag.method_10554("Attributes", 10));
		if (tag.method_10573("ActiveEffects", 9)) {
			activeEffects.clear();
			class_2499 effects = tag.method_10554("ActiveEffects", 10);
			for (int i = 0; i < effects.size(); i++) {
				class_1293 instance = class_1293.load(effects.getCompound(i));
				if (instance != null) activeEffects.put(instance.method_5579(), instance);
			}
		}
		if (tag.method_10573("Health", 99)) method_6033(tag.method_10583("Health"));
		field_6235 = tag.getShort("HurtTime");
		if (tag.method_10573("Equipment", 9)) {
			class_2499 items = tag.method_10554("Equipment", 10);
			for (class_1304 slot : class_1304.values()) if (slot.ordinal() < items.size()) method_5673(slot, class_1799.method_7915(items.getCompound(slot.ordinal())));
		}
		if (tag.method_10545("SleepingX")) {
			method_18403(new class_2338(tag.method_10550("SleepingX"), tag.method_10550("SleepingY"), tag.method_10550("SleepingZ")));
		}
	}
}
