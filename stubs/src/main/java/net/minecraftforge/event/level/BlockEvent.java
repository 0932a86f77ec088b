// Stand-in for Forge's block events (BlockEvent): a player breaking a block, an entity placing one; cancelling either undoes it.
package net.minecraftforge.event.level;

import net.minecraft.class_1297;
import net.minecraft.class_1657;
import net.minecraftforge.eventbus.api.Event;
import org.jetbrains.annotations.Nullable;

public class BlockEvent extends Event {
	public static class BreakEvent extends BlockEvent {
		private final class_1657 player;

		public BreakEvent(class_1657 player) { this.player = player; }

		public class_1657 getPlayer() { return player; }
	}

	public static class EntityPlaceEvent extends BlockEvent {
		@Nullable
		private final class_1297 entity;

		public EntityPlaceEvent(@Nullable class_1297 entity) { this.entity = entity; }

		@Nullable
		public class_1297 getEntity() { return entity; }
	}
}
