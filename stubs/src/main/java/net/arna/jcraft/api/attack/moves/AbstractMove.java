// Stand-in for JC's move: timings, the stand's distance, info, sound, actions, crouching variant, follow-up and hyper armor; it strikes when its windup ends.
package net.arna.jcraft.api.attack.moves;

import com.mojang.datafixers.kinds.App;
import com.mojang.datafixers.util.Function5;
import com.mojang.datafixers.util.Function6;
import com.mojang.datafixers.util.Function7;
import com.mojang.datafixers.util.Function8;
import com.mojang.datafixers.util.Function9;
import com.mojang.datafixers.util.Pair;
import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.DynamicOps;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.Set;
import java.util.function.Supplier;
import net.arna.jcraft.api.JRegistries;
import net.arna.jcraft.api.attack.IAttacker;
import net.arna.jcraft.api.attack.MoveType;
import net.arna.jcraft.api.attack.core.MoveAction;
import net.arna.jcraft.api.attack.core.RunMoment;
import net.minecraft.class_1309;
import net.minecraft.class_1937;
import net.minecraft.class_2561;
import net.minecraft.class_2588;
import net.minecraft.class_2960;
import net.minecraft.class_3414;
import net.minecraft.class_3419;

public abstract class AbstractMove<T extends AbstractMove<T, A>, A extends IAttacker<? extends A, ?>> {
	public static final Codec<AbstractMove<?, ?>> CODEC = new Codec<>() {
		@SuppressWarnings({"unchecked", "rawtypes"})
		private Codec<AbstractMove<?, ?>> dispatch() {
			return class_2960.field_25139.<AbstractMove<?, ?>>dispatch("type", m -> JRegistries.MOVE_TYPE_REGISTRY.getId(m.getMoveType()),
					id -> (Codec) JRegistries.MOVE_TYPE_REGISTRY.get(id).getCodec());
		}

		@Override
		public <O> DataResult<O> encode(AbstractMove<?, ?> input, DynamicOps<O> ops, O prefix) { return dispatch().encode(input, ops, prefix); }

		@Override
		public <O> DataResult<Pair<AbstractMove<?, ?>, O>> decode(DynamicOps<O> ops, O input) { return dispatch().decode(ops, input); }
	};
	public static final Codec<class_2561> TEXT_CODEC = Codec.STRING.xmap(class_2561::method_43471,
			t -> t.method_10851() instanceof class_2588 tr ? tr.method_11022() : t.getString());

	private final int cooldown;
	private final int windup;
	private final int duration;
	private final float moveDistance;
	private class_2561 name;
	private class_2561 description;
	private Supplier<class_3414> sound;
	private final List<MoveAction<?, ?>> actions = new ArrayList<>();
	private boolean hyperArmor;
	private AbstractMove<?, A> crouchingVariant;
	private AbstractMove<?, A> followup;

	protected AbstractMove(int cooldown, int windup, int duration, float moveDistance) {
		this.cooldown = cooldown;
		this.windup = windup;
		this.duration = duration;
		this.moveDistance = moveDistance;
	}

	public int getCooldown() { return cooldown; }

	public int getWindup() { return windup; }

	public int getDuration() { return duration; }

	public float getMoveDistance() { return moveDistance; }

	public class_2561 getName() { return name != null ? name : class_2561.method_43470(getClass().getSimpleName()); }

	public boolean hasHyperArmor() { return hyperArmor; }

	public AbstractMove<?, A> getCrouchingVariant() { return crouchingVariant; }

	public AbstractMove<?, A> getFollowup() { return followup; }

	public T withSound(class_3414 sound) {
		this.sound = () -> sound;
		return getThis();
	}

	public T withSound(Supplier<? extends class_3414> sound) {
		this.sound = sound::get;
		return getThis();
	}

	public T withAction(MoveAction<?, ?> action, RunMoment moment) {
		action.setRunMoment(moment);
		actions.add(action);
		return getThis();
	}

	public T withHyperArmor() {
		this.hyperArmor = true;
		return getThis();
	}

	public T withInfo(class_2561 name, class_2561 description) {
		this.name = name;
		this.description = description;
		return getThis();
	}

	public T withCrouchingVariant(AbstractMove<?, A> variant) {
		this.crouchingVariant = variant;
		return getThis();
	}

	public T withFollowup(AbstractMove<?, A> followup) {
		this.followup = followup;
		return getThis();
	}

	public abstract Set<class_1309> perform(A attacker, class_1309 user);

	public abstract MoveType<T> getMoveType();

	protected abstract T getThis();

	public abstract T copy();

	protected T copyExtras(T target) {
		AbstractMove<T, A> t = target;
		t.name = name;
		t.description = description;
		t.sound = sound;
		t.actions.clear();
		t.actions.addAll(actions);
		t.hyperArmor = hyperArmor;
		t.crouchingVariant = crouchingVariant == null ? null : crouchingVariant.copy();
		t.followup = followup == null ? null : followup.copy();
		return target;
	}

	protected boolean strikesAt(int moveTicks) { return moveTicks == windup; }

	public boolean endsWithFollowup() { return false; }

	public boolean mayFollowup(int moveTicks) { return followup != null; }

	public void onFollowup(AbstractMove<?, A> next, int heldTicks) {}

	public void tick(A attacker, class_1309 user, int moveTicks) {
		if (strikesAt(moveTicks)) strike(attacker, user, moveTicks == windup);
	}

	@SuppressWarnings({"unchecked", "rawtypes"})
	protected void strike(A attacker, class_1309 user, boolean first) {
		class_1309 body = attacker.getBaseEntity();
		class_1937 level = body.method_37908();
		if (first && sound != null && sound.get() != null)
			level.method_43128(null, body.method_23317(), body.method_23318(), body.method_23321(), sound.get(), class_3419.field_15248, 1.0f, 1.0f);
		Set<class_1309> targets = perform(attacker, user);
		for (MoveAction action : actions) {
			if (action.getRunMoment() == RunMoment.ON_STRIKE || !targets.isEmpty()) action.perform(attacker, user, targets);
		}
	}

	public static final class Extras {
		public static final MapCodec<Extras> MAP_CODEC = RecordCodecBuilder.mapCodec(i -> i.group(
				TEXT_CODEC.optionalFieldOf("name").forGetter(e -> Optional.ofNullable(e.name)),
				TEXT_CODEC.optionalFieldOf("description").forGetter(e -> Optional.ofNullable(e.description)),
				class_2960.field_25139.optionalFieldOf("sound").forGetter(e -> Optional.ofNullable(e.sound).map(class_3414::getLocation)),
				MoveAction.CODEC.listOf().optionalFieldOf("actions", List.of()).forGetter(e -> e.actions),
				Codec.BOOL.optionalFieldOf("hyper_armor", false).forGetter(e -> e.hyperArmor),
				CODEC.optionalFieldOf("crouching_variant").forGetter(e -> Optional.ofNullable(e.crouchingVariant)),
				CODEC.optionalFieldOf("followup").forGetter(e -> Optional.ofNullable(e.followup))
		).apply(i, (n, d, s, a, h, c, f) -> new Extras(n.orElse(null), d.orElse(null), s.map(class_3414::method_47908).orElse(null),
				a, h, c.orElse(null), f.orElse(null))));

		private final class_2561 name;
		private final class_2561 description;
		private final class_3414 sound;
		private final List<MoveAction<?, ?>> actions;
		private final boolean hyperArmor;
		private final AbstractMove<?, ?> crouchingVariant;
		private final AbstractMove<?, ?> followup;

		private Extras(class_2561 name, class_2561 description, class_3414 sound, List<MoveAction<?, ?>> actions, boolean hyperArmor,
				AbstractMove<?, ?> crouchingVariant, AbstractMove<?, ?> followup) {
			this.name = name;
			this.description = description;
			this.sound = sound;
			this.actions = actions;
			this.hyperArmor = hyperArmor;
			this.crouchingVariant = crouchingVariant;
			this.followup = followup;
		}

		static Extras of(AbstractMove<?, ?> move) {
			return new Extras(move.name, move.description, move.sound == null ? null : move.sound.get(), List.copyOf(move.actions),
					move.hyperArmor, move.crouchingVariant, move.followup);
		}

		@SuppressWarnings({"unchecked", "rawtypes"})
		public <M extends AbstractMove<?, ?>> M applyTo(M move) {
			AbstractMove m = move;
			m.name = name;
			m.description = description;
			m.sound = sound == null ? null : (Supplier<class_3414>) () -> sound;
			m.actions.addAll(actions);
			m.hyperArmor = hyperArmor;
			m.crouchingVariant = crouchingVariant;
			m.followup = followup;
			return move;
		}
	}

	public abstract static class Type<M extends AbstractMove<?, ?>> implements MoveType<M> {
		private Codec<M> codec;

		protected abstract App<RecordCodecBuilder.Mu<M>, M> buildCodec(RecordCodecBuilder.Instance<M> instance);

		@Override
		public Codec<M> getCodec() {
			if (codec == null) codec = RecordCodecBuilder.create(this::buildCodec);
			return codec;
		}

		@SuppressWarnings("unchecked")
		public <N> MoveType<N> cast() { return (MoveType<N>) this; }

		protected RecordCodecBuilder<M, Extras> extras() { return Extras.MAP_CODEC.forGetter(Extras::of); }

		protected RecordCodecBuilder<M, Integer> cooldown() { return Codec.INT.fieldOf("cooldown").forGetter(AbstractMove::getCooldown); }

		protected RecordCodecBuilder<M, Integer> windup() { return Codec.INT.fieldOf("windup").forGetter(AbstractMove::getWindup); }

		protected RecordCodecBuilder<M, Integer> duration() { return Codec.INT.fieldOf("duration").forGetter(AbstractMove::getDuration); }

		protected RecordCodecBuilder<M, Float> moveDistance() { return Codec.FLOAT.fieldOf("move_distance").forGetter(AbstractMove::getMoveDistance); }

		protected <X> Function6<Extras, Integer, Integer, Integer, Float, X, M> applyExtras(Function5<Integer, Integer, Integer, Float, X, M> ctor) {
			return (e, c, w, d, m, x) -> e.applyTo(ctor.apply(c, w, d, m, x));
		}

		protected <X, Y> Function7<Extras, Integer, Integer, Integer, Float, X, Y, M> applyExtras(Function6<Integer, Integer, Integer, Float, X, Y, M> ctor) {
			return (e, c, w, d, m, x, y) -> e.applyTo(ctor.apply(c, w, d, m, x, y));
		}

		protected <X, Y, Z> Function8<Extras, Integer, Integer, Integer, Float, X, Y, Z, M> applyExtras(Function7<Integer, Integer, Integer, Float, X, Y, Z, M> ctor) {
			return (e, c, w, d, m, x, y, z) -> e.applyTo(ctor.apply(c, w, d, m, x, y, z));
		}

		protected <X, Y, Z, V> Function9<Extras, Integer, Integer, Integer, Float, X, Y, Z, V, M> applyExtras(Function8<Integer, Integer, Integer, Float, X, Y, Z, V, M> ctor) {
			return (e, c, w, d, m, x, y, z, v) -> e.applyTo(ctor.apply(c, w, d, m, x, y, z, v));
		}
	}
}
