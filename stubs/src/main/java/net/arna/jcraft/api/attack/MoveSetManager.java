// Stand-in for JC's move-set manager: the move sets of every stand type, by stand type id.
package net.arna.jcraft.api.attack;

import dev.architectury.registry.registries.RegistrySupplier;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Consumer;
import net.arna.jcraft.api.stand.StandType;
import net.minecraft.class_2960;

public final class MoveSetManager {
	private static final Map<class_2960, MoveSet<?, ?>> SETS = new ConcurrentHashMap<>();

	public static <A extends IAttacker<? extends A, ?>, S extends Enum<S>> MoveSet<A, S> create(RegistrySupplier<StandType> type,
			Consumer<MoveMap<A, S>> registrar, Class<A> attackerClass, Class<S> stateClass) {
		MoveSet<A, S> set = new MoveSet<>(type, "default", registrar, attackerClass, stateClass);
		SETS.put(type.getId(), set);
		return set;
	}

	@SuppressWarnings("unchecked")
	public static <A extends IAttacker<? extends A, ?>, S extends Enum<S>> MoveSet<A, S> get(class_2960 standTypeId) {
		return (MoveSet<A, S>) SETS.get(standTypeId);
	}
}
