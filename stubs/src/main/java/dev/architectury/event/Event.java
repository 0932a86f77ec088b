// Stand-in for Architectury's event (Event): listeners in registration order, all reached through one invoker.
package dev.architectury.event;

import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Function;

public class Event<T> {
	private final List<T> listeners = new CopyOnWriteArrayList<>();
	private final T invoker;

	public Event(Function<List<T>, T> invokerFactory) { this.invoker = invokerFactory.apply(Collections.unmodifiableList(listeners)); }

	public void register(T listener) { listeners.add(Objects.requireNonNull(listener, "listener")); }

	public T invoker() { return invoker; }
}
