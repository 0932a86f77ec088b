package net.evrarex.scr.test;

import java.awt.image.BufferedImage;

import net.minecraft.class_310;
import net.minecraft.class_332;

/** The game client's frame as it paints one: the world, the HUD, then the open screen; and what shows where. */
public final class Frames {
	/** The colour of the mod's blank placeholder textures. */
	public static final int BLANK = 0xFF808080;

	private Frames() {}

	/** Paints a frame with the mouse at (mx, my); what the dispatcher and the item renderer draw is recorded afresh. */
	public static BufferedImage paint(int mx, int my) {
		class_310 mc = class_310.method_1551();
		mc.method_1561().drawn().clear();
		mc.method_1480().drawn().clear();
		class_332 g = mc.beginFrame(0f);
		mc.renderHud(g, 0f);
		mc.renderScreen(g, mx, my, 0f);
		return g.image();
	}

	/** How many pixels of that colour lie in [x0, x1) x [y0, y1). */
	public static int count(BufferedImage image, int x0, int y0, int x1, int y1, int argb) {
		int n = 0;
		for (int y = y0; y < y1; y++) for (int x = x0; x < x1; x++) if (image.getRGB(x, y) == argb) n++;
		return n;
	}
}
