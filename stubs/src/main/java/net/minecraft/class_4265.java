// Stand-in for the game's scrolling list of widget rows (ContainerObjectSelectionList): rows of a fixed height between a top and a bottom, scrolled by the wheel.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import org.jetbrains.annotations.Nullable;

public abstract class class_4265<E extends class_4265.class_4266<E>> implements class_4069, class_4068, class_6379 {
	protected final int itemHeight;
	public int field_22742, listTop, listBottom, listLeft, listRight;
	private final List<E> children = new ArrayList<>();
	private double scroll;
	@Nullable
	private E focused;

	public class_4265(class_310 client, int width, int height, int top, int bottom, int itemHeight) {
		this.field_22742 = width;
		this.listTop = top;
		this.listBottom = bottom;
		this.itemHeight = itemHeight;
		this.listLeft = 0;
		this.listRight = width;
	}

	protected int method_25321(E entry) {
		children.add(entry);
		return children.size() - 1;
	}

	@Override
	public List<E> method_25396() { return children; }

	public int method_25322() { return 220; }

	protected int method_25329() { return field_22742 / 2 + 124; }

	public int getRowLeft() { return listLeft + field_22742 / 2 - method_25322() / 2 + 2; }

	private int rowTop(int index) { return listTop + 4 - (int) scroll + index * itemHeight; }

	private int maxScroll() { return Math.max(0, children.size() * itemHeight + 4 - (listBottom - listTop - 4)); }

	@Nullable
	private E entryAt(double x, double y) {
		int index = (int) Math.floor((y - listTop - 4 + scroll) / itemHeight);
		int left = getRowLeft();
		return x >= left && x < left + method_25322() && y >= listTop && y < listBottom && index >= 0 && index < children.size() ? children.get(index) : null;
	}

	@Override
	public void method_25394(class_332 g, int mouseX, int mouseY, float partialTick) {
		g.method_44379(listLeft, listTop, listRight, listBottom);
		E hovered = entryAt(mouseX, mouseY);
		for (int i = 0; i < children.size(); i++) {
			int top = rowTop(i);
			if (top + itemHeight < listTop || top > listBottom) continue;
			E entry = children.get(i);
			entry.method_25343(g, i, top, getRowLeft(), method_25322(), itemHeight - 4, mouseX, mouseY, entry == hovered, partialTick);
		}
		g.method_44380();
		if (maxScroll() > 0) {
			int x = method_25329(), height = listBottom - listTop;
			// The game also caps the bar at the list height less eight; only the 32-pixel floor is
			// kept here.
			int bar = Math.max(32, height * height / (children.size() * itemHeight + 4));
			int y = listTop + (int) (scroll * (height - bar) / maxScroll());
			g.method_25294(x, listTop, x + 6, listBottom, 0xFF000000);
			g.method_25294(x, y, x + 6, y + bar, 0xFF808080);
		}
	}

	@Override
	public boolean isMouseOver(double x, double y) { return y >= listTop && y < listBottom && x >= listLeft && x < listRight; }

	@Override
	public boolean method_25402(double x, double y, int button) {
		// Clicks on the scroll bar are not handled, so unlike the game the bar cannot be dragged;
		// only a row that accepts the click takes focus.
		E entry = entryAt(x, y);
		if (entry == null || !entry.method_25402(x, y, button)) return false;
		focusChild(entry);
		return true;
	}

	@Override
	public boolean method_25401(double x, double y, double delta) {
		scroll = class_3532.method_15350(scroll - delta * itemHeight / 2.0, 0.0, maxScroll());
		return true;
	}

	@Nullable
	public E method_25336() { return focused; }

	@Nullable
	@Override
	public class_364 method_25399() { return focused; }

	@Override
	@SuppressWarnings("unchecked")
	public void focusChild(@Nullable class_364 listener) {
		if (focused != null) focused.setFocused(false);
		focused = (E) listener;
		if (focused != null) focused.setFocused(true);
	}

	public abstract static class class_4266<E extends class_4266<E>> extends class_362 {
		public abstract void method_25343(class_332 g, int index, int top, int left, int width, int height, int mouseX, int mouseY, boolean hovered, float partialTick);

		public abstract List<? extends class_6379> method_37025();
	}
}
