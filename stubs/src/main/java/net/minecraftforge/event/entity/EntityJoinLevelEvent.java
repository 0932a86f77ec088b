// Stand-in for Forge's level join event (EntityJoinLevelEvent): posted when an entity is added to a level; cancelling keeps it out.
package net.minecraftforge.event.entity;

import net.minecraft.class_1297;
import net.minecraft.class_1937;

public class EntityJoinLevelEvent extends EntityEvent {
	private final class_1937 level;

	public EntityJoinLevelEvent(class_1297 entity, class_1937 level) {
		super(entity);
		this.level = level;
	}

	public class_1937 getLevel() { return level; }
}
