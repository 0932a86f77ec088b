// Stand-in for Fabric API's client connection events (ClientPlayConnectionEvents): the client leaves the server it played on.
package net.fabricmc.fabric.api.client.networking.v1;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.class_310;
import net.minecraft.class_634;

public final class ClientPlayConnectionEvents {
	public static final Event<Disconnect> DISCONNECT = new Event<>(listeners -> (handler, client) -> {
		for (Disconnect listener : listeners) listener.onPlayDisconnect(handler, client);
	});

	@FunctionalInterface
	public interface Disconnect {
		void onPlayDisconnect(class_634 handler, class_310 client);
	}
}
