// Stand-in for JC's move set: a named set of moves of one attacker type, built by its registrar into a move map.
package net.arna.jcraft.api.attack;

import java.util.function.Consumer;
import java.util.function.Supplier;
import net.arna.jcraft.api.IAttackerType;

public class MoveSet<A extends IAttacker<? extends A, ?>, S extends Enum<S>> {
	private final Supplier<? extends IAttackerType> type;
	private final String name;
	private final Consumer<MoveMap<A, S>> registrar;

	public MoveSet(Supplier<? extends IAttackerType> type, String name, Consumer<MoveMap<A, S>> registrar, Class<A> attackerClass, Class<S> stateClass) {
		this.type = type;
		this.name = name;
		this.registrar = registrar;
	}

	public String getName() { return name; }

	public IAttackerType getType() { return type.get(); }

	public MoveMap<A, S> save() {
		MoveMap<A, S> map = new MoveMap<>();
		registrar.accept(map);
		return map;
	}
}
