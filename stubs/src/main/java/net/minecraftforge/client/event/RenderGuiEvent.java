// Stand-in for Forge's HUD render events (RenderGuiEvent.Pre, .Post): before the in-game overlay pass (cancelled to skip it) and after it.
package net.minecraftforge.client.event;

import net.minecraft.class_332;
import net.minecraftforge.eventbus.api.Event;

public class RenderGuiEvent extends Event {
	private final class_332 graphics;
	private final float partialTick;

	public RenderGuiEvent(class_332 graphics, float partialTick) {
		this.graphics = graphics;
		this.partialTick = partialTick;
	}

	public class_332 getGuiGraphics() { return graphics; }

	public float getPartialTick() { return partialTick; }

	public static class Pre extends RenderGuiEvent {
		public Pre(class_332 graphics, float partialTick) { super(graphics, partialTick); }
	}

	public static class Post extends RenderGuiEvent {
		public Post(class_332 graphics, float partialTick) { super(graphics, partialTick); }
	}
}
