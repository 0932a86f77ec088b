// Stand-in for JC's shared barrage: a simple attack that strikes again every interval ticks from its windup to its end.
package net.arna.jcraft.common.attack.moves.shared;

import com.mojang.datafixers.kinds.App;
import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import net.arna.jcraft.api.attack.IAttacker;
import net.arna.jcraft.api.attack.MoveType;
import net.arna.jcraft.api.attack.moves.AbstractSimpleAttack;

public final class BarrageAttack<A extends IAttacker<? extends A, ?>> extends AbstractSimpleAttack<BarrageAttack<A>, A> {
	private final int interval;

	public BarrageAttack(int cooldown, int windup, int duration, float moveDistance, float damage, int stun, float hitboxSize, float knockback,
			float offset, int interval) {
		super(cooldown, windup, duration, moveDistance, damage, stun, hitboxSize, knockback, offset);
		this.interval = Math.max(1, interval);
	}

	public int getInterval() { return interval; }

	@Override
	protected boolean strikesAt(int moveTicks) { return moveTicks >= getWindup() && moveTicks < getDuration() && (moveTicks - getWindup()) % interval == 0; }

	@Override
	public MoveType<BarrageAttack<A>> getMoveType() { return Type.INSTANCE.cast(); }

	@Override
	protected BarrageAttack<A> getThis() { return this; }

	@Override
	public BarrageAttack<A> copy() {
		return copyExtras(new BarrageAttack<>(getCooldown(), getWindup(), getDuration(), getMoveDistance(), getDamage(), getStun(), getHitboxSize(),
				getKnockback(), getOffset(), interval));
	}

	public static final class Type extends AbstractSimpleAttack.Type<BarrageAttack<?>> {
		public static final Type INSTANCE = new Type();

		private Type() {}

		@Override
		protected App<RecordCodecBuilder.Mu<BarrageAttack<?>>, BarrageAttack<?>> buildCodec(RecordCodecBuilder.Instance<BarrageAttack<?>> instance) {
			return instance.group(extras(), attackExtras(), cooldown(), windup(), duration(), moveDistance(), damage(), stun(), knockback(),
					Codec.INT.fieldOf("interval").forGetter(BarrageAttack::getInterval)
			).apply(instance, applyAttackExtras((c, w, d, m, dmg, s, kb, i) -> new BarrageAttack<>(c, w, d, m, dmg, s, 0f, kb, 0f, i)));
		}
	}
}
