// Stand-in for Forge's living render events (RenderLivingEvent.Pre): a living entity's renderer is about to draw it; cancelled to skip it.
package net.minecraftforge.client.event;

import net.minecraft.class_1309;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_583;
import net.minecraftforge.eventbus.api.Event;

/**
 * Unlike Forge's event, this stub carries no renderer and has no getRenderer, so the type
 * parameter M is only declared.
 */
public class RenderLivingEvent<T extends class_1309, M extends class_583<T>> extends Event {
	private final T entity;
	private final float partialTick;
	private final class_4587 pose;
	private final class_4597 buffers;
	private final int light;

	public RenderLivingEvent(T entity, float partialTick, class_4587 pose, class_4597 buffers, int light) {
		this.entity = entity;
		this.partialTick = partialTick;
		this.pose = pose;
		this.buffers = buffers;
		this.light = light;
	}

	public T getEntity() { return entity; }

	public float getPartialTick() { return partialTick; }

	public class_4587 getPoseStack() { return pose; }

	public class_4597 getMultiBufferSource() { return buffers; }

	public int getPackedLight() { return light; }

	public static class Pre<T extends class_1309, M extends class_583<T>> extends RenderLivingEvent<T, M> {
		public Pre(T entity, float partialTick, class_4587 pose, class_4597 buffers, int light) { super(entity, partialTick, pose, buffers, light); }
	}
}
