// Stand-in for Forge's client connection events (ClientPlayerNetworkEvent.LoggingOut): the client player leaves the world he was connected to.
package net.minecraftforge.client.event;

import net.minecraftforge.eventbus.api.Event;

public class ClientPlayerNetworkEvent extends Event {
	public static class LoggingOut extends ClientPlayerNetworkEvent {
	}
}
