// Stand-in for JC's move action: an extra effect a move runs at its strike or on each hit, with a registered codec.
package net.arna.jcraft.api.attack.core;

import com.mojang.datafixers.util.Pair;
import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.DynamicOps;
import java.util.Set;
import net.arna.jcraft.api.JRegistries;
import net.arna.jcraft.api.attack.IAttacker;
import net.minecraft.class_1309;
import net.minecraft.class_2960;

public abstract class MoveAction<A extends MoveAction<A, T>, T extends IAttacker<?, ?>> {
	public static final Codec<MoveAction<?, ?>> CODEC = new Codec<>() {
		@SuppressWarnings({"unchecked", "rawtypes"})
		private Codec<MoveAction<?, ?>> dispatch() {
			return class_2960.field_25139.<MoveAction<?, ?>>dispatch("type", a -> JRegistries.MOVE_ACTION_TYPE_REGISTRY.getId(a.getType()),
					id -> (Codec) JRegistries.MOVE_ACTION_TYPE_REGISTRY.get(id).getCodec());
		}

		@Override
		public <O> DataResult<O> encode(MoveAction<?, ?> input, DynamicOps<O> ops, O prefix) { return dispatch().encode(input, ops, prefix); }

		@Override
		public <O> DataResult<Pair<MoveAction<?, ?>, O>> decode(DynamicOps<O> ops, O input) { return dispatch().decode(ops, input); }
	};

	private RunMoment runMoment = RunMoment.ON_STRIKE;

	public abstract void perform(T attacker, class_1309 user, Set<class_1309> targets);

	public abstract MoveActionType<A> getType();

	public RunMoment getRunMoment() { return runMoment; }

	public void setRunMoment(RunMoment runMoment) { this.runMoment = runMoment; }
}
