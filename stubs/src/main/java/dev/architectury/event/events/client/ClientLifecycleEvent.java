// Stand-in for Architectury's client lifecycle events (ClientLifecycleEvent): the client has been set up.
package dev.architectury.event.events.client;

import dev.architectury.event.Event;
import net.minecraft.class_310;

public final class ClientLifecycleEvent {
	public static final Event<ClientState> CLIENT_SETUP = new Event<>(listeners -> client -> {
		for (ClientState listener : listeners) listener.stateChanged(client);
	});

	@FunctionalInterface
	public interface ClientState {
		void stateChanged(class_310 client);
	}
}
