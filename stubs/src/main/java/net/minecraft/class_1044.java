// Stand-in for the game's texture (AbstractTexture): a texture with its id, giving the image it samples.
package net.minecraft;

import java.awt.image.BufferedImage;
import java.util.concurrent.atomic.AtomicInteger;

public abstract class class_1044 implements AutoCloseable {
	private static final AtomicInteger NEXT_ID = new AtomicInteger(1);
	private final int id = NEXT_ID.getAndIncrement();

	public int method_4624() { return id; }

	public abstract BufferedImage image();

	@Override
	public void close() {}
}
