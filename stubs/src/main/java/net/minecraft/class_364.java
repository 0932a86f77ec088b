// Stand-in for the game's GUI event listener (GuiEventListener): mouse, key and focus callbacks, ignored unless overridden.
package net.minecraft;

public interface class_364 {
	default boolean method_25402(double x, double y, int button) { return false; }

	default boolean mouseReleased(double x, double y, int button) { return false; }

	default boolean method_25403(double x, double y, int button, double dragX, double dragY) { return false; }

	default boolean method_25401(double x, double y, double delta) { return false; }

	default boolean method_25404(int key, int scanCode, int modifiers) { return false; }

	default boolean charTyped(char c, int modifiers) { return false; }

	default boolean isMouseOver(double x, double y) { return false; }

	default void setFocused(boolean focused) {}
}
