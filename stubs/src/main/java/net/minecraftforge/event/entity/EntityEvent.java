// Stand-in for Forge's entity events (EntityEvent, EntityEvent.Size): the entity an event is about; Size lets listeners replace the size and eye height an entity takes for its pose.
package net.minecraftforge.event.entity;

import net.minecraft.class_1297;
import net.minecraft.class_4048;
import net.minecraft.class_4050;
import net.minecraftforge.eventbus.api.Event;

public class EntityEvent extends Event {
	private final class_1297 entity;

	public EntityEvent(class_1297 entity) { this.entity = entity; }

	public class_1297 getEntity() { return entity; }

	public static class Size extends EntityEvent {
		private final class_4050 pose;
		private class_4048 newSize;
		private float newEyeHeight;

		public Size(class_1297 entity, class_4050 pose, class_4048 size, float eyeHeight) {
			super(entity);
			this.pose = pose;
			this.newSize = size;
			this.newEyeHeight = eyeHeight;
		}

		public class_4050 getPose() { return pose; }

		public class_4048 getNewSize() { return newSize; }

		public float getNewEyeHeight() { return newEyeHeight; }

		public void setNewSize(class_4048 size, boolean updateEyeHeight) {
			this.newSize = size;
			if (updateEyeHeight) this.newEyeHeight = size.field_18068 * 0.85F;
		}

		public void setNewEyeHeight(float eyeHeight) { this.newEyeHeight = eyeHeight; }
	}
}
