// Stand-in for the game's button base (AbstractButton): a widget pressed by a click or by Enter or Space while focused.
package net.minecraft;

public abstract class class_4264 extends class_339 {
	public class_4264(int x, int y, int width, int height, class_2561 message) { super(x, y, width, height, message); }

	public abstract void method_25306();

	@Override
	public void onClick(double mx, double my) { method_25306(); }

	@Override
	public boolean method_25404(int key, int scanCode, int modifiers) {
		if (!field_22763 || !field_22764 || !isFocused() || key != 257 && key != 32 && key != 335) return false;
		method_25306();
		return true;
	}

	@Override
	protected void method_48579(class_332 g, int mouseX, int mouseY, float partialTick) {
		int x = method_46426(), y = method_46427();
		g.method_25294(x, y, x + field_22758, y + field_22759, !field_22763 ? 0xFF303030 : method_25367() ? 0xFF8090C0 : 0xFF606060);
		class_327 font = class_310.method_1551().field_1772;
		g.method_27534(font, method_25369(), x + field_22758 / 2, y + (field_22759 - 8) / 2, field_22763 ? 0xFFFFFF : 0xA0A0A0);
	}
}
