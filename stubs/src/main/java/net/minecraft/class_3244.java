// Stand-in for the game's server packet listener (ServerGamePacketListenerImpl): what the server sent one player, kept in order.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_3244 {
	public final class_3222 field_14140;
	private final List<Object> sent = new ArrayList<>();

	public class_3244(class_3222 player) { this.field_14140 = player; }

	public void method_14364(Object packet) { sent.add(packet); }

	public List<Object> sent() { return sent; }
}
