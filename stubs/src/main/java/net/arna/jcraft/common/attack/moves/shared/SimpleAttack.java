// Stand-in for JC's shared simple attack: one strike in front of the stand (light attacks and the like).
package net.arna.jcraft.common.attack.moves.shared;

import com.mojang.datafixers.kinds.App;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import net.arna.jcraft.api.attack.IAttacker;
import net.arna.jcraft.api.attack.MoveType;
import net.arna.jcraft.api.attack.moves.AbstractSimpleAttack;

public final class SimpleAttack<A extends IAttacker<? extends A, ?>> extends AbstractSimpleAttack<SimpleAttack<A>, A> {
	private static final float LIGHT_HITBOX = 1.0f;

	public SimpleAttack(int cooldown, int windup, int duration, float moveDistance, float damage, int stun, float hitboxSize, float knockback, float offset) {
		super(cooldown, windup, duration, moveDistance, damage, stun, hitboxSize, knockback, offset);
	}

	public static <A extends IAttacker<? extends A, ?>> SimpleAttack<A> lightAttack(int windup, int duration, float moveDistance, float damage, int stun,
			float knockback, float offset) {
		return new SimpleAttack<>(0, windup, duration, moveDistance, damage, stun, LIGHT_HITBOX, knockback, offset);
	}

	@Override
	public MoveType<SimpleAttack<A>> getMoveType() { return Type.INSTANCE.cast(); }

	@Override
	protected SimpleAttack<A> getThis() { return this; }

	@Override
	public SimpleAttack<A> copy() {
		return copyExtras(new SimpleAttack<>(getCooldown(), getWindup(), getDuration(), getMoveDistance(), getDamage(), getStun(), getHitboxSize(),
				getKnockback(), getOffset()));
	}

	public static final class Type extends AbstractSimpleAttack.Type<SimpleAttack<?>> {
		public static final Type INSTANCE = new Type();

		private Type() {}

		@Override
		protected App<RecordCodecBuilder.Mu<SimpleAttack<?>>, SimpleAttack<?>> buildCodec(RecordCodecBuilder.Instance<SimpleAttack<?>> instance) {
			return instance.group(extras(), attackExtras(), cooldown(), windup(), duration(), moveDistance(), damage(), stun(), knockback())
					.apply(instance, (e, a, c, w, d, m, dmg, s, kb) -> e.applyTo(a.applyTo(new SimpleAttack<>(c, w, d, m, dmg, s, 0f, kb, 0f))));
		}
	}
}
