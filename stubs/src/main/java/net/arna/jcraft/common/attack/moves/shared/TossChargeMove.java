// Stand-in for JC's shared toss charge: the stand charges a throw; pressing again (after the minimum charge) or running out of time throws it through the follow-up.
package net.arna.jcraft.common.attack.moves.shared;

import com.mojang.datafixers.kinds.App;
import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import java.util.Set;
import net.arna.jcraft.api.attack.IAttacker;
import net.arna.jcraft.api.attack.MoveType;
import net.arna.jcraft.api.attack.moves.AbstractMove;
import net.minecraft.class_1309;

public final class TossChargeMove<A extends IAttacker<? extends A, ?>> extends AbstractMove<TossChargeMove<A>, A> {
	private final int minCharge;

	public TossChargeMove(int cooldown, int windup, int duration, float moveDistance, int minCharge) {
		super(cooldown, windup, duration, moveDistance);
		this.minCharge = minCharge;
	}

	public int getMinCharge() { return minCharge; }

	@Override
	public Set<class_1309> perform(A attacker, class_1309 user) { return Set.of(); }

	@Override
	public boolean endsWithFollowup() { return true; }

	@Override
	public boolean mayFollowup(int moveTicks) { return getFollowup() != null && moveTicks >= minCharge; }

	@Override
	public void onFollowup(AbstractMove<?, A> next, int heldTicks) {
		if (next instanceof TossMove<?> toss) toss.setCharge(getDuration() <= 0 ? 1f : (float) heldTicks / getDuration());
	}

	@Override
	public MoveType<TossChargeMove<A>> getMoveType() { return Type.INSTANCE.cast(); }

	@Override
	protected TossChargeMove<A> getThis() { return this; }

	@Override
	public TossChargeMove<A> copy() { return copyExtras(new TossChargeMove<>(getCooldown(), getWindup(), getDuration(), getMoveDistance(), minCharge)); }

	public static final class Type extends AbstractMove.Type<TossChargeMove<?>> {
		public static final Type INSTANCE = new Type();

		private Type() {}

		@Override
		protected App<RecordCodecBuilder.Mu<TossChargeMove<?>>, TossChargeMove<?>> buildCodec(RecordCodecBuilder.Instance<TossChargeMove<?>> instance) {
			return instance.group(extras(), cooldown(), windup(), duration(), moveDistance(),
					Codec.INT.optionalFieldOf("min_charge", 0).forGetter(TossChargeMove::getMinCharge)
			).apply(instance, applyExtras(TossChargeMove::new));
		}
	}
}
