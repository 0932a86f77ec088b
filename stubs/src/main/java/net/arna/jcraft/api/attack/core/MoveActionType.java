// Stand-in for JC's move action type: the registered codec of one kind of move action.
package net.arna.jcraft.api.attack.core;

import com.mojang.datafixers.util.Function3;
import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import java.util.function.BiFunction;

public abstract class MoveActionType<A extends MoveAction<A, ?>> {
	public abstract Codec<A> getCodec();

	protected RecordCodecBuilder<A, RunMoment> runMoment() {
		return RunMoment.CODEC.optionalFieldOf("run_moment", RunMoment.ON_STRIKE).forGetter(MoveAction::getRunMoment);
	}

	protected <X1, X2> Function3<RunMoment, X1, X2, A> apply(BiFunction<X1, X2, A> constructor) {
		return (moment, a, b) -> {
			A action = constructor.apply(a, b);
			action.setRunMoment(moment);
			return action;
		};
	}
}
