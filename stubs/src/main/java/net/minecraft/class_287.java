// Stand-in for the game's buffer builder (BufferBuilder): records the vertices of one batch, each as position, colour, uv, overlay, light and normal.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

/**
 * Records each finished vertex as a copied array of sixteen floats, and ending a batch returns its
 * mode, format and a copy of the list.
 */
public class class_287 implements class_4588 {
	private final List<float[]> vertices = new ArrayList<>();
	private final float[] vertex = blank();
	private class_293.class_5596 mode;
	private class_293 format;
	private boolean building;

	/**
	 * The capacity is ignored here; the real builder sizes its buffer from it.
	 */
	public class_287(int capacity) {}

	public void method_1328(class_293.class_5596 mode, class_293 format) {
		if (building) throw new IllegalStateException("Already building!");
		this.building = true;
		this.mode = mode;
		this.format = format;
		vertices.clear();
	}

	public boolean isBuilding() { return building; }

	private static float[] blank() { return new float[] {0, 0, 0, 1, 1, 1, 1, 0, 0, 0, 0, 0, 0, 0, 1, 0}; }

	private class_4588 set(int at, float... values) {
		System.arraycopy(values, 0, vertex, at, values.length);
		return this;
	}

	@Override
	public class_4588 vertex(double x, double y, double z) { return set(0, (float) x, (float) y, (float) z); }

	@Override
	public class_4588 method_1336(int r, int g, int b, int a) {
		return set(3, r / 255.0F, g / 255.0F, b / 255.0F, a / 255.0F);
	}

	@Override
	public class_4588 method_22913(float u, float v) { return set(7, u, v); }

	@Override
	public class_4588 overlayCoords(int u, int v) { return set(9, u, v); }

	@Override
	public class_4588 lightCoords(int u, int v) { return set(11, u, v); }

	@Override
	public class_4588 normal(float x, float y, float z) { return set(13, x, y, z); }

	@Override
	public void method_1344() {
		vertices.add(vertex.clone());
		System.arraycopy(blank(), 0, vertex, 0, vertex.length);
	}

	public class_7433 method_1326() {
		if (!building) throw new IllegalStateException("Not building!");
		building = false;
		return new class_7433(mode, format, List.copyOf(vertices));
	}

	public record class_7433(class_293.class_5596 mode, class_293 format, List<float[]> vertices) {}
}
