// Stand-in for Architectury's lifecycle events (LifecycleEvent): the server has started.
package dev.architectury.event.events.common;

import dev.architectury.event.Event;
import net.minecraft.server.MinecraftServer;

public final class LifecycleEvent {
	public static final Event<ServerState> SERVER_STARTED = new Event<>(listeners -> server -> {
		for (ServerState listener : listeners) listener.stateChanged(server);
	});

	@FunctionalInterface
	public interface ServerState {
		void stateChanged(MinecraftServer server);
	}
}
