// Stand-in for Architectury's tick events (TickEvent): after each server tick.
package dev.architectury.event.events.common;

import dev.architectury.event.Event;
import net.minecraft.server.MinecraftServer;

public final class TickEvent {
	public static final Event<Server> SERVER_POST = new Event<>(listeners -> server -> {
		for (Server listener : listeners) listener.tick(server);
	});

	@FunctionalInterface
	public interface Server {
		void tick(MinecraftServer server);
	}
}
