// Stand-in for Fabric API's event (Event): the same listeners-and-invoker event as Architectury's stand-in.
package net.fabricmc.fabric.api.event;

import java.util.List;
import java.util.function.Function;

public final class Event<T> extends dev.architectury.event.Event<T> {
	public Event(Function<List<T>, T> invokerFactory) { super(invokerFactory); }
}
