// Stand-in for the game's native image (NativeImage): an RGBA pixel grid (ABGR ints) read from and written to PNG.
package net.minecraft;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Path;
import javax.imageio.ImageIO;

public final class class_1011 implements AutoCloseable {
	private final int width, height;
	private int[] pixels;

	/**
	 * The clear flag is ignored: a new Java array is always zero-filled, so every pixel starts as
	 * 0, which the game guarantees only when clear is true.
	 */
	public class_1011(int width, int height, boolean clear) {
		this.width = width;
		this.height = height;
		this.pixels = new int[width * height];
	}

	public static class_1011 method_4309(InputStream in) throws IOException {
		BufferedImage image = ImageIO.read(in);
		if (image == null) throw new IOException("Not a PNG image");
		class_1011 out = new class_1011(image.getWidth(), image.getHeight(), false);
		for (int y = 0; y < out.height; y++)
			for (int x = 0; x < out.width; x++) out.pixels[y * out.width + x] = swap(image.getRGB(x, y));
		return out;
	}

	private static int swap(int color) { return color & 0xFF00FF00 | (color & 0xFF) << 16 | color >> 16 & 0xFF; }

	private int index(int x, int y) {
		if (pixels == null) throw new IllegalStateException("Image is not allocated.");
		if (x < 0 || y < 0 || x >= width || y >= height) throw new IllegalArgumentException("(" + x + ", " + y + ") outside of image bounds (" + width + ", " + height + ")");
		return y * width + x;
	}

	public int method_4307() { return width; }

	public int method_4323() { return height; }

	public int method_4315(int x, int y) { return pixels[index(x, y)]; }

	public void method_4305(int x, int y, int abgr) { pixels[index(x, y)] = abgr; }

	public void method_35624(int x, int y, int abgr) {
		int dst = method_4315(x, y);
		float a = (abgr >>> 24) / 255.0F;
		int out = Math.max(abgr >>> 24, dst >>> 24) << 24;
		for (int shift = 0; shift < 24; shift += 8) out |= Math.round((abgr >> shift & 0xFF) * a + (dst >> shift & 0xFF) * (1 - a)) << shift;
		pixels[index(x, y)] = out;
	}

	public BufferedImage toBufferedImage() {
		BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
		for (int i = 0; i < width * height; i++) image.setRGB(i % width, i / width, swap(pixels[i]));
		return image;
	}

	public void method_4314(Path file) throws IOException {
		index(0, 0);
		ImageIO.write(toBufferedImage(), "png", file.toFile());
	}

	@Override
	public void close() { pixels = null; }
}
