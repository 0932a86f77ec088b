// Stand-in for the game's texture manager (TextureManager): textures by id, loaded from the resources when first drawn, placeholder colour when missing.
package net.minecraft;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import javax.imageio.ImageIO;

public class class_1060 {
	private final class_3300 resources;
	private final Map<class_2960, class_1044> byLocation = new HashMap<>();
	private final Map<String, Integer> dynamicCounts = new HashMap<>();

	public class_1060(class_3300 resources) { this.resources = resources; }

	/**
	 * This only stores the texture; the game's manager also loads it and closes any different
	 * texture it replaces at that location.
	 */
	public void register(class_2960 location, class_1044 texture) {
		byLocation.put(location, texture);
	}

	public class_2960 method_4617(String name, class_1043 texture) {
		int count = dynamicCounts.merge(name, 1, Integer::sum);
		class_2960 location = new class_2960("minecraft", "dynamic/" + name + "_" + count);
		register(location, texture);
		return location;
	}

	public class_1044 getTexture(class_2960 location) { return byLocation.computeIfAbsent(location, this::load); }

	private class_1044 load(class_2960 location) {
		BufferedImage image;
		try (InputStream in = resources.open(location)) {
			image = ImageIO.read(in);
		} catch (IOException e) {
			image = null;
		}
		BufferedImage found = image != null ? image : placeholder();
		class_1044 texture = new class_1044() {
			@Override
			public BufferedImage image() { return found; }
		};
		return texture;
	}

	private static BufferedImage placeholder() {
		BufferedImage image = new BufferedImage(16, 16, BufferedImage.TYPE_INT_ARGB);
		for (int y = 0; y < 16; y++) for (int x = 0; x < 16; x++) image.setRGB(x, y, (x < 8) == (y < 8) ? 0xFFF800F8 : 0xFF000000);
		return image;
	}
}
