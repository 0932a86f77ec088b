// Stand-in for JC's shared toss: the stand throws one item from its user's main hand, faster the longer it was charged.
package net.arna.jcraft.common.attack.moves.shared;

import com.mojang.datafixers.kinds.App;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import java.util.Set;
import net.arna.jcraft.api.attack.IAttacker;
import net.arna.jcraft.api.attack.MoveType;
import net.arna.jcraft.api.attack.moves.AbstractMove;
import net.arna.jcraft.common.entity.projectile.ItemTossProjectile;
import net.arna.jcraft.common.util.StandAnimationState;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_243;
import net.minecraft.class_3218;

public final class TossMove<A extends IAttacker<? extends A, ?>> extends AbstractMove<TossMove<A>, A> {
	private static final float MIN_SPEED = 0.6f;
	private static final float MAX_SPEED = 2.4f;
	private StandAnimationState<?> anim;
	private float charge = 1.0f;

	public TossMove(int cooldown, int windup, int duration, float moveDistance) { super(cooldown, windup, duration, moveDistance); }

	public TossMove<A> withAnim(StandAnimationState<?> anim) {
		this.anim = anim;
		return this;
	}

	public void setCharge(float charge) { this.charge = Math.max(0f, Math.min(1f, charge)); }

	@Override
	@SuppressWarnings({"unchecked", "rawtypes"})
	public Set<class_1309> perform(A attacker, class_1309 user) {
		class_1309 body = attacker.getBaseEntity();
		if (!(body.method_37908() instanceof class_3218 level)) return Set.of();
		class_1799 held = user.method_6047();
		if (held.method_7960()) return Set.of();
		if (anim != null) ((StandAnimationState) anim).playAnimation(attacker);
		class_1799 thrown = user instanceof class_1657 player && player.method_7337() ? held.method_7972().split(1) : held.split(1);
		ItemTossProjectile projectile = new ItemTossProjectile(level, user, thrown);
		class_243 from = body.method_19538().method_1031(0, body.method_17682() * 0.75, 0);
		projectile.method_5814(from.field_1352, from.field_1351, from.field_1350);
		projectile.method_18799(user.method_5720().method_1029().method_1021(MIN_SPEED + (MAX_SPEED - MIN_SPEED) * charge));
		level.method_8649(projectile);
		charge = 1.0f;
		return Set.of();
	}

	@Override
	public MoveType<TossMove<A>> getMoveType() { return Type.INSTANCE.cast(); }

	@Override
	protected TossMove<A> getThis() { return this; }

	@Override
	public TossMove<A> copy() { return copyExtras(new TossMove<A>(getCooldown(), getWindup(), getDuration(), getMoveDistance()).withAnim(anim)); }

	public static final class Type extends AbstractMove.Type<TossMove<?>> {
		public static final Type INSTANCE = new Type();

		private Type() {}

		@Override
		protected App<RecordCodecBuilder.Mu<TossMove<?>>, TossMove<?>> buildCodec(RecordCodecBuilder.Instance<TossMove<?>> instance) {
			return instance.group(extras(), cooldown(), windup(), duration(), moveDistance())
					.apply(instance, (e, c, w, d, m) -> e.applyTo(new TossMove<>(c, w, d, m)));
		}
	}
}
