// Stand-in for Forge's received chat event (ClientChatReceivedEvent.System): a system message reaching the client, which listeners may replace.
package net.minecraftforge.client.event;

import net.minecraft.class_2561;
import net.minecraftforge.eventbus.api.Event;

public class ClientChatReceivedEvent extends Event {
	private class_2561 message;

	public ClientChatReceivedEvent(class_2561 message) { this.message = message; }

	public class_2561 getMessage() { return message; }

	public void setMessage(class_2561 message) { this.message = message; }

	public static class System extends ClientChatReceivedEvent {
		public System(class_2561 message) { super(message); }
	}
}
