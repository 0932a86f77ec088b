// Stand-in for the game's client boss event (LerpingBossEvent): the client's copy of a boss bar, kept in step with the server's.
package net.minecraft;

import java.util.UUID;

public class class_345 extends class_1259 {
	public class_345(UUID id, class_2561 name, float progress, class_1259.class_1260 color, class_1259.class_1261 overlay) {
		super(id, name, color, overlay);
		this.progress = progress;
	}

	void copy(class_1259 from) {
		this.name = from.method_5414();
		this.progress = from.method_5412();
		this.color = from.getColor();
		this.overlay = from.getOverlay();
	}
}
