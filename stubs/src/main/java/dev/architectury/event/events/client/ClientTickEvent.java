// Stand-in for Architectury's client tick events (ClientTickEvent): after each client tick.
package dev.architectury.event.events.client;

import dev.architectury.event.Event;
import net.minecraft.class_310;

public final class ClientTickEvent {
	public static final Event<Client> CLIENT_POST = new Event<>(listeners -> client -> {
		for (Client listener : listeners) listener.tick(client);
	});

	@FunctionalInterface
	public interface Client {
		void tick(class_310 client);
	}
}
