// Stand-in for Forge's container events (PlayerContainerEvent, PlayerContainerEvent.Open): posted when a player has opened a menu.
package net.minecraftforge.event.entity.player;

import net.minecraft.class_1657;
import net.minecraft.class_1703;

public class PlayerContainerEvent extends PlayerEvent {
	private final class_1703 container;

	public PlayerContainerEvent(class_1657 player, class_1703 container) {
		super(player);
		this.container = container;
	}

	public class_1703 getContainer() { return container; }

	public static class Open extends PlayerContainerEvent {
		public Open(class_1657 player, class_1703 container) { super(player, container); }
	}
}
