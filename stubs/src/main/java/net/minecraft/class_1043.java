// Stand-in for the game's dynamic texture (DynamicTexture): a texture over a native image that is drawn from the pixels last uploaded.
package net.minecraft;

import java.awt.image.BufferedImage;

public class class_1043 extends class_1044 {
	private class_1011 pixels;
	private BufferedImage uploaded;

	public class_1043(class_1011 pixels) {
		this.pixels = pixels;
		method_4524();
	}

	public class_1043(int width, int height, boolean clear) { this(new class_1011(width, height, clear)); }

	public void method_4524() { uploaded = pixels.toBufferedImage(); }

	public class_1011 method_4525() { return pixels; }

	@Override
	public BufferedImage image() { return uploaded; }

	@Override
	public void close() {
		if (pixels != null) pixels.close();
		pixels = null;
	}
}
