// Stand-in for Forge's overlay customising events (CustomizeGuiOverlayEvent.BossEventProgress): one boss bar about to be drawn at x, y (cancelled to skip it), and the step to the next bar.
package net.minecraftforge.client.event;

import net.minecraft.class_332;
import net.minecraft.class_345;
import net.minecraftforge.eventbus.api.Event;

public class CustomizeGuiOverlayEvent extends Event {
	private final class_332 graphics;

	public CustomizeGuiOverlayEvent(class_332 graphics) { this.graphics = graphics; }

	public class_332 getGuiGraphics() { return graphics; }

	public static class BossEventProgress extends CustomizeGuiOverlayEvent {
		private final class_345 bossEvent;
		private final int x, y;
		private int increment;

		public BossEventProgress(class_332 graphics, class_345 bossEvent, int x, int y, int increment) {
			super(graphics);
			this.bossEvent = bossEvent;
			this.x = x;
			this.y = y;
			this.increment = increment;
		}

		public class_345 getBossEvent() { return bossEvent; }

		public int getX() { return x; }

		public int getY() { return y; }

		public int getIncrement() { return increment; }

		public void setIncrement(int increment) { this.increment = increment; }
	}
}
