// Stand-in for the game's container event handler base (AbstractContainerEventHandler): keeps the focused child.
package net.minecraft;

import org.jetbrains.annotations.Nullable;

public abstract class class_362 implements class_4069 {
	@Nullable
	class_364 focused;

	@Nullable
	@Override
	public class_364 method_25399() { return focused; }

	@Override
	public void focusChild(@Nullable class_364 listener) {
		if (focused != null) focused.setFocused(false);
		focused = listener;
		if (focused != null) focused.setFocused(true);
	}
}
