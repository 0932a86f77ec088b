// Stand-in for Forge's screen events (ScreenEvent.Render.Post): a screen has been drawn.
package net.minecraftforge.client.event;

import net.minecraft.class_332;
import net.minecraftforge.eventbus.api.Event;

public class ScreenEvent extends Event {
	public static class Render extends ScreenEvent {
		private final class_332 graphics;

		public Render(class_332 graphics) { this.graphics = graphics; }

		public class_332 getGuiGraphics() { return graphics; }

		public static class Post extends Render {
			public Post(class_332 graphics) { super(graphics); }
		}
	}
}
