// Stand-in for JC's move map: the moves of a move set bound to move classes, each with the stand state it plays and its variants' states.
package net.arna.jcraft.api.attack;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import net.arna.jcraft.api.attack.enums.MoveClass;
import net.arna.jcraft.api.attack.moves.AbstractMove;

public class MoveMap<A extends IAttacker<? extends A, ?>, S extends Enum<S>> {
	private final Entries<A, S> entries = new Entries<>();

	public Entry<A, S> register(MoveClass moveClass, AbstractMove<?, A> move, S state) {
		return add(moveClass, new Entry<>(move, state, false));
	}

	public Entry<A, S> registerImmediate(MoveClass moveClass, AbstractMove<?, A> move, S state) {
		return add(moveClass, new Entry<>(move, state, true));
	}

	private Entry<A, S> add(MoveClass moveClass, Entry<A, S> entry) {
		entries.list.add(new AbstractMap.SimpleImmutableEntry<>(moveClass, entry));
		return entry;
	}

	public Entries<A, S> getEntries() { return entries; }

	public Entry<A, S> get(MoveClass moveClass) {
		for (Map.Entry<MoveClass, Entry<A, S>> e : entries.list) if (e.getKey() == moveClass) return e.getValue();
		return null;
	}

	public MoveMap<A, S> copy() {
		MoveMap<A, S> map = new MoveMap<>();
		for (Map.Entry<MoveClass, Entry<A, S>> e : entries.entries()) {
			Entry<A, S> src = e.getValue();
			Entry<A, S> dst = new Entry<>(src.move.copy(), src.state, src.immediate);
			dst.crouchingState = src.crouchingState;
			dst.followupState = src.followupState;
			map.entries.list.add(new AbstractMap.SimpleImmutableEntry<>(e.getKey(), dst));
		}
		return map;
	}

	public static final class Entries<A extends IAttacker<? extends A, ?>, S extends Enum<S>> {
		private final List<Map.Entry<MoveClass, Entry<A, S>>> list = new ArrayList<>();

		public List<Map.Entry<MoveClass, Entry<A, S>>> entries() { return Collections.unmodifiableList(list); }
	}

	public static class Entry<A extends IAttacker<? extends A, ?>, S extends Enum<S>> {
		private final AbstractMove<?, A> move;
		private final S state;
		private final boolean immediate;
		private S crouchingState;
		private S followupState;

		Entry(AbstractMove<?, A> move, S state, boolean immediate) {
			this.move = move;
			this.state = state;
			this.immediate = immediate;
		}

		public AbstractMove<?, A> getMove() { return move; }

		public S getState() { return state; }

		public boolean isImmediate() { return immediate; }

		public S getCrouchingState() { return crouchingState; }

		public S getFollowupState() { return followupState; }

		public Entry<A, S> withCrouchingVariant(S state) {
			this.crouchingState = state;
			return this;
		}

		public Entry<A, S> withFollowup(S state) {
			this.followupState = state;
			return this;
		}

		@SuppressWarnings("unchecked")
		public static <A extends IAttacker<? extends A, ?>, S extends Enum<S>> Codec<Entry<A, S>> codecFor(Class<S> stateClass) {
			Codec<S> states = Codec.STRING.xmap(n -> Enum.valueOf(stateClass, n), Enum::name);
			return RecordCodecBuilder.create(i -> i.group(
					AbstractMove.CODEC.fieldOf("move").forGetter(e -> (AbstractMove<?, ?>) e.move),
					states.fieldOf("state").forGetter(e -> e.state),
					Codec.BOOL.optionalFieldOf("immediate", false).forGetter(e -> e.immediate),
					states.optionalFieldOf("crouching_state").forGetter(e -> Optional.ofNullable(e.crouchingState)),
					states.optionalFieldOf("followup_state").forGetter(e -> Optional.ofNullable(e.followupState))
			).apply(i, (m, s, im, c, f) -> {
				Entry<A, S> e = new Entry<>((AbstractMove<?, A>) m, s, im);
				e.crouchingState = c.orElse(null);
				e.followupState = f.orElse(null);
				return e;
			}));
		}
	}
}
