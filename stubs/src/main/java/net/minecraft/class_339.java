// Stand-in for the game's widget (AbstractWidget): a box on a screen with a message, hover, focus, tooltip and a click.
package net.minecraft;

import java.util.List;
import org.jetbrains.annotations.Nullable;

public abstract class class_339 implements class_4068, class_364, class_6379 {
	public int field_22758, field_22759;
	public boolean field_22763 = true;
	public boolean field_22764 = true;
	protected boolean hovered;
	private int x, y;
	private class_2561 message;
	private boolean focused;
	@Nullable
	private class_7919 tooltip;

	public class_339(int x, int y, int width, int height, class_2561 message) {
		this.x = x;
		this.y = y;
		this.field_22758 = width;
		this.field_22759 = height;
		this.message = message;
	}

	@Override
	public final void method_25394(class_332 g, int mouseX, int mouseY, float partialTick) {
		if (!field_22764) return;
		// Hover goes through isMouseOver here, so an inactive widget never counts as hovered; the
		// game sets it from the bounds alone.
		hovered = isMouseOver(mouseX, mouseY);
		method_48579(g, mouseX, mouseY, partialTick);
		class_310 client = class_310.method_1551();
		if (hovered && tooltip != null && client != null) g.method_51434(client.field_1772, List.of(tooltip.message()), mouseX, mouseY);
	}

	protected abstract void method_48579(class_332 g, int mouseX, int mouseY, float partialTick);

	public int method_46426() { return x; }

	public int method_46427() { return y; }

	public void method_46421(int x) { this.x = x; }

	public void method_46419(int y) { this.y = y; }

	public boolean method_25367() { return hovered || focused; }

	public class_2561 method_25369() { return message; }

	public void method_25355(class_2561 message) { this.message = message; }

	public void method_47400(@Nullable class_7919 tooltip) { this.tooltip = tooltip; }

	@Override
	public boolean isMouseOver(double mx, double my) { return field_22763 && field_22764 && mx >= x && my >= y && mx < x + field_22758 && my < y + field_22759; }

	@Override
	public boolean method_25402(double mx, double my, int button) {
		if (button != 0 || !isMouseOver(mx, my)) return false;
		// No click sound is played, unlike the game, which plays the button click sound on a valid
		// click.
		onClick(mx, my);
		return true;
	}

	public void onClick(double mx, double my) {}

	@Override
	public void setFocused(boolean focused) { this.focused = focused; }

	public boolean isFocused() { return focused; }

	protected void method_47399(class_6382 output) {}

	protected void method_37021(class_6382 output) { output.add(message); }
}
