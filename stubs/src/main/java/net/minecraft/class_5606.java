// Stand-in for the game's cube list builder (CubeListBuilder): the boxes of one model part with their texture offsets.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_5606 {
	final List<Box> boxes = new ArrayList<>();
	private int u, v;

	public static class_5606 method_32108() { return new class_5606(); }

	public class_5606 method_32101(int u, int v) {
		this.u = u;
		this.v = v;
		return this;
	}

	public class_5606 method_32097(float x, float y, float z, float w, float h, float d) { return method_32097(x, y, z, w, h, d, class_5605.field_27715); }

	public class_5606 method_32097(float x, float y, float z, float w, float h, float d, class_5605 grow) {
		boxes.add(new Box(u, v, x, y, z, w, h, d, grow));
		return this;
	}

	record Box(int u, int v, float x, float y, float z, float w, float h, float d, class_5605 grow) {}
}
