// Stand-in for the game's text box (EditBox): an editable line of text with a filter, a responder and a text colour.
package net.minecraft;

import java.util.function.Consumer;
import java.util.function.Predicate;

public class class_342 extends class_339 {
	private final class_327 font;
	private String value = "";
	private Predicate<String> filter = text -> true;
	private Consumer<String> responder;
	private int textColor = 0xE0E0E0;

	public class_342(class_327 font, int x, int y, int width, int height, class_2561 message) {
		super(x, y, width, height, message);
		this.font = font;
	}

	public void method_1852(String text) {
		if (!filter.test(text)) return;
		value = text;
		if (responder != null) responder.accept(text);
	}

	public String method_1882() { return value; }

	public void method_1890(Predicate<String> filter) { this.filter = filter; }

	public void method_1863(Consumer<String> responder) { this.responder = responder; }

	public void method_1868(int color) { this.textColor = color; }

	@Override
	public boolean charTyped(char c, int modifiers) {
		// Typed text is appended at the end only, with no cursor and no length cap; the game
		// inserts at the cursor and caps text at 32 characters by default.
		if (!isFocused() || !field_22763 || c < ' ' || c == 127) return false;
		method_1852(value + c);
		return true;
	}

	@Override
	public boolean method_25404(int key, int scanCode, int modifiers) {
		if (!isFocused() || !field_22763 || key != 259 || value.isEmpty()) return false;
		method_1852(value.substring(0, value.length() - 1));
		return true;
	}

	@Override
	protected void method_48579(class_332 g, int mouseX, int mouseY, float partialTick) {
		int x = method_46426(), y = method_46427();
		g.method_25294(x - 1, y - 1, x + field_22758 + 1, y + field_22759 + 1, isFocused() ? 0xFFFFFFFF : 0xFFA0A0A0);
		g.method_25294(x, y, x + field_22758, y + field_22759, 0xFF000000);
		g.method_51433(font, font.method_27523(value, field_22758 - 8), x + 4, y + (field_22759 - 8) / 2, textColor, true);
	}
}
