// Stand-in for the game's client boss event (LerpingBossEvent): the client's copy of a boss bar, kept in step with the server's.
package net.minecraft;

import java.util.UUID;

public class class_345 extends class_1259 {
	public class_345(UUID id, class_2561 name, float progress, class_1259.class_1260 color, class_1259.class_1261 overlay) {
		super(id, name, color, overlay);
		this.field_5774 = progress;
	}

	void copy(class_1259 from) {
		this.field_5777 = from.method_5414();
		this.field_5774 = from.method_5412();
		this.field_5778 = from.method_5420();
		this.field_5779 = from.method_5415();
	}
}
