// Stand-in for the game's boss event (BossEvent): id, name, progress, colour and overlay.
package net.minecraft;

import java.util.UUID;

public abstract class class_1259 {
	private final UUID id;
	protected class_2561 field_5777;
	protected float field_5774;
	protected class_1259.class_1260 field_5778;
	protected class_1259.class_1261 field_5779;

	public class_1259(UUID id, class_2561 name, class_1259.class_1260 color, class_1259.class_1261 overlay) {
		this.id = id;
		this.field_5777 = name;
		this.field_5778 = color;
		this.field_5779 = overlay;
		this.field_5774 = 1.0F;
	}

	public UUID method_5407() { return id; }

	public class_2561 method_5414() { return field_5777; }

	public float method_5412() { return field_5774; }

	public void method_5408(float progress) { this.field_5774 = progress; }

	public class_1259.class_1260 method_5420() { return field_5778; }

	public class_1259.class_1261 method_5415() { return field_5779; }

	public enum class_1260 {
		field_5782, field_5784, field_5783;
	}

	public enum class_1261 {
		field_5795, field_5791;
	}
}
