// Stand-in for the game's scrolling list of widget rows (ContainerObjectSelectionList): rows of a fixed height between a top and a bottom, with a scroll bar when they overflow.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import org.jetbrains.annotations.Nullable;

public abstract class class_4265<E extends class_4265.class_4266<E>> implements class_4069, class_4068, class_6379 {
	protected final int field_22741;
	public int field_22742, field_19085, field_19086, field_19088, field_19087;
	private final List<E> children = new ArrayList<>();
	@Nullable
	private E focused;

	public class_4265(class_310 client, int width, int height, int top, int bottom, int itemHeight) {
		this.field_22742 = width;
		this.field_19085 = top;
		this.field_19086 = bottom;
		this.field_22741 = itemHeight;
		this.field_19088 = 0;
		this.field_19087 = width;
	}

	protected int method_25321(E entry) {
		children.add(entry);
		return children.size() - 1;
	}

	@Override
	public List<E> method_25396() { return children; }

	public int method_25322() { return 220; }

	protected int method_25329() { return field_22742 / 2 + 124; }

	public int method_25342() { return field_19088 + field_22742 / 2 - method_25322() / 2 + 2; }

	private int rowTop(int index) { return field_19085 + 4 + index * field_22741; }

	private int maxScroll() { return Math.max(0, children.size() * field_22741 + 4 - (field_19086 - field_19085 - 4)); }

	@Nullable
	private E entryAt(double x, double y) {
		int index = (int) Math.floor((y - field_19085 - 4) / field_22741);
		int left = method_25342();
		return x >= left && x < left + method_25322() && y >= field_19085 && y < field_19086 && index >= 0 && index < children.size() ? children.get(index) : null;
	}

	@Override
	public void method_25394(class_332 g, int mouseX, int mouseY, float partialTick) {
		g.method_44379(field_19088, field_19085, field_19087, field_19086);
		E hovered = entryAt(mouseX, mouseY);
		for (int i = 0; i < children.size(); i++) {
			int top = rowTop(i);
			if (top + field_22741 < field_19085 || top > field_19086) continue;
			E entry = children.get(i);
			entry.method_25343(g, i, top, method_25342(), method_25322(), field_22741 - 4, mouseX, mouseY, entry == hovered, partialTick);
		}
		g.method_44380();
		if (maxScroll() > 0) {
			int x = method_25329(), height = field_19086 - field_19085;
			int bar = Math.max(32, height * height / (children.size() * field_22741 + 4));
			g.method_25294(x, field_19085, x + 6, field_19086, 0xFF000000);
			g.method_25294(x, field_19085, x + 6, field_19085 + bar, 0xFF808080);
		}
	}

	@Override
	public boolean method_25405(double x, double y) { return y >= field_19085 && y < field_19086 && x >= field_19088 && x < field_19087; }

	@Override
	public boolean method_25402(double x, double y, int button) {
		E entry = entryAt(x, y);
		if (entry == null || !entry.method_25402(x, y, button)) return false;
		method_25395(entry);
		return true;
	}

	@Nullable
	public E method_25336() { return focused; }

	@Nullable
	@Override
	public class_364 method_25399() { return focused; }

	@Override
	@SuppressWarnings("unchecked")
	public void method_25395(@Nullable class_364 listener) {
		if (focused != null) focused.method_25365(false);
		focused = (E) listener;
		if (focused != null) focused.method_25365(true);
	}

	public abstract static class class_4266<E extends class_4266<E>> extends class_362 {
		public abstract void method_25343(class_332 g, int index, int top, int left, int width, int height, int mouseX, int mouseY, boolean hovered, float partialTick);

		public abstract List<? extends class_6379> method_37025();
	}
}
