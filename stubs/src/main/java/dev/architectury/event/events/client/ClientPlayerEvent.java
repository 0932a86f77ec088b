// Stand-in for Architectury's client player events (ClientPlayerEvent): the client's player quits the world.
package dev.architectury.event.events.client;

import dev.architectury.event.Event;
import net.minecraft.class_746;
import org.jetbrains.annotations.Nullable;

public final class ClientPlayerEvent {
	public static final Event<ClientPlayerQuit> CLIENT_PLAYER_QUIT = new Event<>(listeners -> player -> {
		for (ClientPlayerQuit listener : listeners) listener.quit(player);
	});

	@FunctionalInterface
	public interface ClientPlayerQuit {
		void quit(@Nullable class_746 player);
	}
}
