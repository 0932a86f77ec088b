// Stand-in for Forge's player events (PlayerEvent and its login, logout, respawn, dimension change and start-tracking events).
package net.minecraftforge.event.entity.player;

import net.minecraft.class_1297;
import net.minecraft.class_1657;
import net.minecraftforge.event.entity.living.LivingEvent;

public class PlayerEvent extends LivingEvent {
	public PlayerEvent(class_1657 player) { super(player); }

	@Override
	public class_1657 getEntity() { return (class_1657) super.getEntity(); }

	public static class PlayerLoggedInEvent extends PlayerEvent {
		public PlayerLoggedInEvent(class_1657 player) { super(player); }
	}

	public static class PlayerLoggedOutEvent extends PlayerEvent {
		public PlayerLoggedOutEvent(class_1657 player) { super(player); }
	}

	public static class PlayerRespawnEvent extends PlayerEvent {
		public PlayerRespawnEvent(class_1657 player) { super(player); }
	}

	/**
	 * Forge's event also tells which dimensions were left and entered, but this stub keeps only
	 * the player.
	 */
	public static class PlayerChangedDimensionEvent extends PlayerEvent {
		public PlayerChangedDimensionEvent(class_1657 player) { super(player); }
	}

	public static class StartTracking extends PlayerEvent {
		private final class_1297 target;

		public StartTracking(class_1657 player, class_1297 target) {
			super(player);
			this.target = target;
		}

		public class_1297 getTarget() { return target; }
	}
}
