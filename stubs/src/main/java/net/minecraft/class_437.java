// Stand-in for the game's screen (Screen): a titled full-window GUI with its widgets, initialised to the window size, that routes input to them.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public abstract class class_437 extends class_362 implements class_4068 {
	protected final class_2561 field_22785;
	protected class_310 field_22787;
	protected class_327 field_22793;
	public int field_22789, field_22790;
	private final List<class_364> children = new ArrayList<>();
	private final List<class_4068> renderables = new ArrayList<>();

	protected class_437(class_2561 title) { this.field_22785 = title; }

	public final void initScreen(class_310 client, int width, int height) {
		this.field_22787 = client;
		this.field_22793 = client.field_1772;
		this.field_22789 = width;
		this.field_22790 = height;
		children.clear();
		renderables.clear();
		focused = null;
		method_25426();
	}

	protected void method_25426() {}

	protected <T extends class_364 & class_4068 & class_6379> T method_37063(T widget) {
		renderables.add(widget);
		children.add(widget);
		return widget;
	}

	@Override
	public void method_25394(class_332 g, int mouseX, int mouseY, float partialTick) {
		for (class_4068 renderable : renderables) renderable.method_25394(g, mouseX, mouseY, partialTick);
	}

	/**
	 * The game draws a gradient or dirt here; this stub fills flat colours.
	 */
	public void method_25420(class_332 g) { g.method_25294(0, 0, field_22789, field_22790, field_22787.field_1687 != null ? 0xC0101010 : 0xFF404040); }

	public boolean method_25421() { return true; }

	public void method_25419() { field_22787.method_1507(null); }

	public void method_25393() {}

	@Override
	public boolean method_25404(int key, int scanCode, int modifiers) {
		// Escape closes the screen even when method_25421 returns false, whereas the game checks
		// it first.
		if (key == 256) {
			method_25419();
			return true;
		}
		return super.method_25404(key, scanCode, modifiers);
	}

	@Override
	public List<? extends class_364> method_25396() { return children; }
}
