// Stand-in for Forge's event bus (IEventBus): listeners by event type and priority; a cancelled event reaches only those that receive cancelled events.
package net.minecraftforge.eventbus.api;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

/**
 * Forge's IEventBus is an interface, but this stub is a concrete class.
 */
public final class IEventBus {
	private final List<Listener> listeners = new CopyOnWriteArrayList<>();

	public void register(Class<?> type) {
		for (Method method : type.getDeclaredMethods()) {
			SubscribeEvent subscribe = method.getAnnotation(SubscribeEvent.class);
			if (subscribe == null) continue;
			if (!Modifier.isStatic(method.getModifiers()) || method.getParameterCount() != 1 || !Event.class.isAssignableFrom(method.getParameterTypes()[0])) {
				throw new IllegalArgumentException("@SubscribeEvent " + method + " must be static and take one event");
			}
			method.setAccessible(true);
			add(new Listener(subscribe.priority(), subscribe.receiveCanceled(), method.getParameterTypes()[0], event -> {
				try {
					method.invoke(null, event);
				} catch (InvocationTargetException e) {
					throw e.getCause() instanceof RuntimeException r ? r : new IllegalStateException(e.getCause());
				} catch (IllegalAccessException e) {
					throw new IllegalStateException(e);
				}
			}));
		}
	}

	@SuppressWarnings("unchecked")
	public <T extends Event> void addListener(Consumer<T> listener) { add(new Listener(EventPriority.NORMAL, false, null, (Consumer<Event>) listener)); }

	@SuppressWarnings("unchecked")
	public <T extends Event> void addListener(EventPriority priority, Consumer<T> listener) { add(new Listener(priority, false, null, (Consumer<Event>) listener)); }

	private synchronized void add(Listener listener) {
		int at = 0;
		while (at < listeners.size() && listeners.get(at).priority.compareTo(listener.priority) <= 0) at++;
		listeners.add(at, listener);
	}

	public boolean post(Event event) {
		for (Listener listener : listeners) if (!event.isCanceled() || listener.receiveCanceled) listener.accept(event);
		return event.isCanceled();
	}

	private record Listener(EventPriority priority, boolean receiveCanceled, Class<?> type, Consumer<Event> call, Set<Class<?>> refused) {
		Listener(EventPriority priority, boolean receiveCanceled, Class<?> type, Consumer<Event> call) { this(priority, receiveCanceled, type, call, ConcurrentHashMap.newKeySet()); }

		void accept(Event event) {
			// Forge finds a lambda listener's event type from its generic signature. Here type is
			// null, so the listener is tried on every event, and after a cast failure that event
			// class is refused from then on.
			if (type != null ? !type.isInstance(event) : refused.contains(event.getClass())) return;
			try {
				call.accept(event);
			} catch (ClassCastException e) {
				StackTraceElement[] trace = e.getStackTrace();
				if (type != null || trace.length > 0 && !trace[0].getClassName().equals(Listener.class.getName())) throw e;
				refused.add(event.getClass());
			}
		}
	}
}
