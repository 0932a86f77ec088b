// Stand-in for Fabric API's play connection events (ServerPlayConnectionEvents): a player joins or leaves the server.
package net.fabricmc.fabric.api.networking.v1;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.class_3244;
import net.minecraft.server.MinecraftServer;

public final class ServerPlayConnectionEvents {
	public static final Event<Join> JOIN = new Event<>(listeners -> (handler, sender, server) -> {
		for (Join listener : listeners) listener.onPlayReady(handler, sender, server);
	});
	public static final Event<Disconnect> DISCONNECT = new Event<>(listeners -> (handler, server) -> {
		for (Disconnect listener : listeners) listener.onPlayDisconnect(handler, server);
	});

	@FunctionalInterface
	public interface Join {
		void onPlayReady(class_3244 handler, PacketSender sender, MinecraftServer server);
	}

	@FunctionalInterface
	public interface Disconnect {
		void onPlayDisconnect(class_3244 handler, MinecraftServer server);
	}
}
