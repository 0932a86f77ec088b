// Stand-in for JC's simple attack: a move whose strike hits every valid living entity in hit boxes in front of the stand with damage, stun and knockback.
package net.arna.jcraft.api.attack.moves;

import com.mojang.datafixers.util.Function10;
import com.mojang.datafixers.util.Function8;
import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Optional;
import java.util.Set;
import java.util.function.Supplier;
import net.arna.jcraft.api.AttackData;
import net.arna.jcraft.api.Attacks;
import net.arna.jcraft.api.attack.IAttacker;
import net.arna.jcraft.api.component.living.CommonHitPropertyComponent;
import net.arna.jcraft.common.util.JUtils;
import net.minecraft.class_1282;
import net.minecraft.class_1309;
import net.minecraft.class_238;
import net.minecraft.class_243;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3414;
import net.minecraft.class_3419;

public abstract class AbstractSimpleAttack<T extends AbstractSimpleAttack<T, A>, A extends IAttacker<? extends A, ?>> extends AbstractMove<T, A> {
	private final float damage;
	private final int stun;
	private final float knockback;
	private float hitboxSize;
	private float offset;
	private final List<class_243> extraHitBoxes = new ArrayList<>();
	private Supplier<class_3414> impactSound;

	protected AbstractSimpleAttack(int cooldown, int windup, int duration, float moveDistance, float damage, int stun, float hitboxSize,
			float knockback, float offset) {
		super(cooldown, windup, duration, moveDistance);
		this.damage = damage;
		this.stun = stun;
		this.hitboxSize = hitboxSize;
		this.knockback = knockback;
		this.offset = offset;
	}

	public float getDamage() { return damage; }

	public int getStun() { return stun; }

	public float getKnockback() { return knockback; }

	public float getHitboxSize() { return hitboxSize; }

	public float getOffset() { return offset; }

	public T withHitboxSize(float size) {
		this.hitboxSize = size;
		return getThis();
	}

	public T withExtraHitBox(double right, double up, double forward) {
		extraHitBoxes.add(new class_243(right, up, forward));
		return getThis();
	}

	public T withImpactSound(Supplier<? extends class_3414> sound) {
		this.impactSound = sound::get;
		return getThis();
	}

	@Override
	protected T copyExtras(T target) {
		AbstractSimpleAttack<T, A> t = target;
		t.hitboxSize = hitboxSize;
		t.offset = offset;
		t.extraHitBoxes.clear();
		t.extraHitBoxes.addAll(extraHitBoxes);
		t.impactSound = impactSound;
		return super.copyExtras(target);
	}

	@Override
	public Set<class_1309> perform(A attacker, class_1309 user) {
		class_1309 body = attacker.getBaseEntity();
		if (!(body.method_37908() instanceof class_3218 level)) return Set.of();
		class_243 forward = user.method_5720();
		class_243 right = new class_243(-forward.field_1350, 0, forward.field_1352).method_1029();
		class_243 up = new class_243(0, 1, 0);
		class_243 base = body.method_19538().method_1031(0, body.method_17682() * 0.5 + offset, 0);
		double half = Math.max(hitboxSize, 0.5f) / 2.0;
		List<class_238> boxes = new ArrayList<>();
		boxes.add(box(base.method_1019(forward.method_1021(0.5 + half)), half));
		for (class_243 o : extraHitBoxes)
			boxes.add(box(base.method_1019(right.method_1021(o.field_1352)).method_1019(up.method_1021(o.field_1351)).method_1019(forward.method_1021(o.field_1350)), half));
		Set<class_1309> hit = new LinkedHashSet<>();
		for (class_238 b : boxes)
			hit.addAll(level.method_8390(class_1309.class, b, e -> JUtils.canDamage(e, user, body)));
		for (class_1309 target : hit) processTarget(attacker, target, class_243.field_1353, attacker.getDamageSource());
		return hit;
	}

	private static class_238 box(class_243 c, double half) {
		return new class_238(c.field_1352 - half, c.field_1351 - half, c.field_1350 - half, c.field_1352 + half, c.field_1351 + half, c.field_1350 + half);
	}

	public void processTarget(A attacker, class_1309 target, class_243 knockbackVec, class_1282 source) {
		class_1309 body = attacker.getBaseEntity();
		if (!(body.method_37908() instanceof class_3218 level)) return;
		class_243 dir = knockbackVec.method_1027() > 1.0e-7 ? knockbackVec
				: target.method_19538().method_1020(body.method_19538()).method_18805(1, 0, 1);
		class_243 kb = dir.method_1027() > 1.0e-7 ? dir.method_1029().method_1021(knockback) : class_243.field_1353;
		Attacks.damageLogic(level, target, new AttackData(kb, stun, 1, false, damage, false, Math.max(1, stun / 2), source, body,
				CommonHitPropertyComponent.HitAnimation.MID, null, false, false));
		if (impactSound != null && impactSound.get() != null)
			level.method_43128(null, target.method_23317(), target.method_23318(), target.method_23321(), impactSound.get(), class_3419.field_15248, 1.0f, 1.0f);
	}

	public static final class AttackExtras {
		public static final MapCodec<AttackExtras> MAP_CODEC = RecordCodecBuilder.mapCodec(i -> i.group(
				Codec.FLOAT.optionalFieldOf("hitbox_size", 1.0f).forGetter(e -> e.hitboxSize),
				Codec.FLOAT.optionalFieldOf("offset", 0.0f).forGetter(e -> e.offset),
				Codec.DOUBLE.listOf().listOf().optionalFieldOf("extra_hitboxes", List.of()).forGetter(e -> e.extraHitBoxes),
				class_2960.field_25139.optionalFieldOf("impact_sound").forGetter(e -> Optional.ofNullable(e.impactSound))
		).apply(i, (h, o, x, s) -> new AttackExtras(h, o, x, s.orElse(null))));

		private final float hitboxSize;
		private final float offset;
		private final List<List<Double>> extraHitBoxes;
		private final class_2960 impactSound;

		private AttackExtras(float hitboxSize, float offset, List<List<Double>> extraHitBoxes, class_2960 impactSound) {
			this.hitboxSize = hitboxSize;
			this.offset = offset;
			this.extraHitBoxes = extraHitBoxes;
			this.impactSound = impactSound;
		}

		static AttackExtras of(AbstractSimpleAttack<?, ?> a) {
			List<List<Double>> boxes = new ArrayList<>();
			for (class_243 v : a.extraHitBoxes) boxes.add(List.of(v.field_1352, v.field_1351, v.field_1350));
			return new AttackExtras(a.hitboxSize, a.offset, boxes, a.impactSound == null ? null : a.impactSound.get().getLocation());
		}

		public <M extends AbstractSimpleAttack<?, ?>> M applyTo(M move) {
			AbstractSimpleAttack<?, ?> a = move;
			a.hitboxSize = hitboxSize;
			a.offset = offset;
			for (List<Double> v : extraHitBoxes) if (v.size() == 3) a.extraHitBoxes.add(new class_243(v.get(0), v.get(1), v.get(2)));
			if (impactSound != null) {
				class_3414 sound = class_3414.method_47908(impactSound);
				a.impactSound = () -> sound;
			}
			return move;
		}
	}

	public abstract static class Type<M extends AbstractSimpleAttack<?, ?>> extends AbstractMove.Type<M> {
		protected RecordCodecBuilder<M, AttackExtras> attackExtras() { return AttackExtras.MAP_CODEC.forGetter(AttackExtras::of); }

		protected RecordCodecBuilder<M, Float> damage() { return Codec.FLOAT.fieldOf("damage").forGetter(AbstractSimpleAttack::getDamage); }

		protected RecordCodecBuilder<M, Integer> stun() { return Codec.INT.fieldOf("stun").forGetter(AbstractSimpleAttack::getStun); }

		protected RecordCodecBuilder<M, Float> knockback() { return Codec.FLOAT.fieldOf("knockback").forGetter(AbstractSimpleAttack::getKnockback); }

		protected <X> Function10<Extras, AttackExtras, Integer, Integer, Integer, Float, Float, Integer, Float, X, M> applyAttackExtras(
				Function8<Integer, Integer, Integer, Float, Float, Integer, Float, X, M> ctor) {
			return (e, a, c, w, d, m, dmg, s, kb, x) -> e.applyTo(a.applyTo(ctor.apply(c, w, d, m, dmg, s, kb, x)));
		}
	}
}
