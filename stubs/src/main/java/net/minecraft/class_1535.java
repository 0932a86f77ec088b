// Stand-in for the game's painting variant (PaintingVariant): width and height in pixels, registered under its name.
package net.minecraft;

public class class_1535 {
	static {
		for (String name : new String[] {"kebab", "aztec", "alban", "aztec2", "bomb", "plant", "wasteland"}) {
			class_2378.register(class_7923.field_41182, new class_2960(name), new class_1535(16, 16));
		}
	}

	private final int width;
	private final int height;

	public class_1535(int width, int height) {
		this.width = width;
		this.height = height;
	}

	public int getWidth() { return width; }

	public int getHeight() { return height; }
}
