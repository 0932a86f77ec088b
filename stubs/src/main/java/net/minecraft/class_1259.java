// Stand-in for the game's boss event (BossEvent): id, name, progress, colour and overlay.
package net.minecraft;

import java.util.UUID;

/**
 * The game has seven bar colours and five overlays; this stub keeps three and two.
 */
public abstract class class_1259 {
	private final UUID id;
	protected class_2561 name;
	protected float progress;
	protected class_1259.class_1260 color;
	protected class_1259.class_1261 overlay;

	public class_1259(UUID id, class_2561 name, class_1259.class_1260 color, class_1259.class_1261 overlay) {
		this.id = id;
		this.name = name;
		this.color = color;
		this.overlay = overlay;
		this.progress = 1.0F;
	}

	public UUID getId() { return id; }

	public class_2561 method_5414() { return name; }

	public float method_5412() { return progress; }

	public void method_5408(float progress) { this.progress = progress; }

	public class_1259.class_1260 getColor() { return color; }

	public class_1259.class_1261 getOverlay() { return overlay; }

	public enum class_1260 {
		PINK, field_5784, field_5783;
	}

	public enum class_1261 {
		field_5795, field_5791;
	}
}
