// Stand-in for Forge's living entity events (LivingEvent, LivingEvent.LivingTickEvent): the living entity an event is about; the tick event is posted at the head of its tick.
package net.minecraftforge.event.entity.living;

import net.minecraft.class_1309;
import net.minecraftforge.event.entity.EntityEvent;

public class LivingEvent extends EntityEvent {
	public LivingEvent(class_1309 entity) { super(entity); }

	@Override
	public class_1309 getEntity() { return (class_1309) super.getEntity(); }

	public static class LivingTickEvent extends LivingEvent {
		public LivingTickEvent(class_1309 entity) { super(entity); }
	}
}
