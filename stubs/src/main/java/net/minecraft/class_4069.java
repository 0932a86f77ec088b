// Stand-in for the game's container event handler (ContainerEventHandler): passes mouse and key events to its children and keeps the focused one.
package net.minecraft;

import java.util.List;
import java.util.Optional;
import org.jetbrains.annotations.Nullable;

public interface class_4069 extends class_364 {
	List<? extends class_364> method_25396();

	@Nullable
	class_364 method_25399();

	void focusChild(@Nullable class_364 focused);

	default Optional<class_364> getChildAt(double x, double y) {
		for (class_364 child : method_25396()) if (child.isMouseOver(x, y)) return Optional.of(child);
		return Optional.empty();
	}

	@Override
	default boolean method_25402(double x, double y, int button) {
		// A child taking the click is focused but, unlike the game, no dragging starts, so drag
		// events are never passed on.
		for (class_364 child : method_25396()) {
			if (!child.method_25402(x, y, button)) continue;
			focusChild(child);
			return true;
		}
		return false;
	}

	@Override
	default boolean mouseReleased(double x, double y, int button) {
		return getChildAt(x, y).filter(child -> child.mouseReleased(x, y, button)).isPresent();
	}

	@Override
	default boolean method_25401(double x, double y, double delta) { return getChildAt(x, y).filter(child -> child.method_25401(x, y, delta)).isPresent(); }

	@Override
	default boolean method_25404(int key, int scanCode, int modifiers) { return method_25399() != null && method_25399().method_25404(key, scanCode, modifiers); }

	@Override
	default boolean charTyped(char c, int modifiers) { return method_25399() != null && method_25399().charTyped(c, modifiers); }
}
