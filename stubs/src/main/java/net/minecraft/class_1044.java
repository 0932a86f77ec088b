// Stand-in for the game's texture (AbstractTexture): a texture with its id, by which it can be bound, giving the image it samples.
package net.minecraft;

import java.awt.image.BufferedImage;
import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

public abstract class class_1044 implements AutoCloseable {
	private static final AtomicInteger NEXT_ID = new AtomicInteger(1);
	private static final Map<Integer, WeakReference<class_1044>> BOUND = new ConcurrentHashMap<>();
	private final int id = NEXT_ID.getAndIncrement();

	{
		BOUND.put(id, new WeakReference<>(this));
	}

	public static class_1044 byId(int id) {
		WeakReference<class_1044> texture = BOUND.get(id);
		return texture == null ? null : texture.get();
	}

	public int method_4624() { return id; }

	public abstract BufferedImage image();

	@Override
	public void close() {}
}
