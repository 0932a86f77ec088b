// Stand-in for Forge's mob griefing event (EntityMobGriefingEvent): asked where a mob would change the world; DENY or ALLOW overrides the mobGriefing rule.
package net.minecraftforge.event.entity;

import net.minecraft.class_1297;

public class EntityMobGriefingEvent extends EntityEvent {
	public EntityMobGriefingEvent(class_1297 entity) { super(entity); }
}
