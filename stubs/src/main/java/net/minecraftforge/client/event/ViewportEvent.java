// Stand-in for Forge's viewport events (ViewportEvent.RenderFog, .ComputeFogColor): the fog planes of a frame, applied when the event is cancelled, and its fog colour.
package net.minecraftforge.client.event;

import net.minecraft.class_758;
import net.minecraftforge.eventbus.api.Event;

public class ViewportEvent extends Event {
	/**
	 * Forge's RenderFog also carries the camera, partial tick and fog shape, while this stub keeps
	 * only the mode and the two planes.
	 */
	public static class RenderFog extends ViewportEvent {
		private final class_758.class_4596 mode;
		private float near, far;

		public RenderFog(class_758.class_4596 mode, float near, float far) {
			this.mode = mode;
			this.near = near;
			this.far = far;
		}

		public class_758.class_4596 getMode() { return mode; }

		public float getNearPlaneDistance() { return near; }

		public float getFarPlaneDistance() { return far; }

		public void setNearPlaneDistance(float near) { this.near = near; }

		public void setFarPlaneDistance(float far) { this.far = far; }
	}

	public static class ComputeFogColor extends ViewportEvent {
		private float red, green, blue;

		public ComputeFogColor(float red, float green, float blue) {
			this.red = red;
			this.green = green;
			this.blue = blue;
		}

		public float getRed() { return red; }

		public float getGreen() { return green; }

		public float getBlue() { return blue; }

		public void setRed(float red) { this.red = red; }

		public void setGreen(float green) { this.green = green; }

		public void setBlue(float blue) { this.blue = blue; }
	}
}
