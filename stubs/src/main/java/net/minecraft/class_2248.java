// Stand-in for the game's block (Block): its state definition, default state and placement callbacks.
package net.minecraft;

import java.util.HashSet;
import java.util.Set;

public class class_2248 extends class_4970 implements class_1935 {
	protected final class_2689<class_2248, class_2680> field_10647;
	private class_2680 defaultState;
	final Set<class_2960> tags = new HashSet<>();
	class_1792 item;

	public class_2248(class_4970.class_2251 properties) {
		super(properties);
		class_2689.class_2690<class_2248, class_2680> builder = new class_2689.class_2690<>(this);
		method_9515(builder);
		this.field_10647 = builder.create(class_2680::new);
		this.defaultState = field_10647.method_11664();
	}

	protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {}

	protected final void method_9590(class_2680 state) { this.defaultState = state; }

	public final class_2680 method_9564() { return defaultState; }

	public class_2689<class_2248, class_2680> getStateDefinition() { return field_10647; }

	public class_2680 method_9605(class_1750 context) { return method_9564(); }

	public void method_9567(class_1937 level, class_2338 pos, class_2680 state, class_1309 placer, class_1799 stack) {}

	public class_1799 method_9574(class_1922 level, class_2338 pos, class_2680 state) { return new class_1799(this); }

	public static class_265 method_9541(double x1, double y1, double z1, double x2, double y2, double z2) {
		return class_265.box(x1 / 16.0, y1 / 16.0, z1 / 16.0, x2 / 16.0, y2 / 16.0, z2 / 16.0);
	}

	@Override
	public class_1792 asItem() { return item != null ? item : class_1802.AIR; }

	/**
	 * Only the first item bound sticks here; in the game each later block item replaces the
	 * earlier one in the block-to-item map.
	 */
	public void bindItem(class_1792 item) { if (this.item == null) this.item = item; }
}
