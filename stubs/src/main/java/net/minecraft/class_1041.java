// Stand-in for the game's window (Window): a size in pixels and the GUI scale that fits it.
package net.minecraft;

public final class class_1041 {
	private int width, height;
	private int guiScale;

	public class_1041(int width, int height) { resize(width, height); }

	public void resize(int width, int height) {
		this.width = width;
		this.height = height;
		int scale = 1;
		while (width / (scale + 1) >= 320 && height / (scale + 1) >= 240) scale++;
		this.guiScale = scale;
	}

	public int pixelWidth() { return width; }

	public int pixelHeight() { return height; }

	public int method_4486() { return (width + guiScale - 1) / guiScale; }

	public int method_4502() { return (height + guiScale - 1) / guiScale; }
}
