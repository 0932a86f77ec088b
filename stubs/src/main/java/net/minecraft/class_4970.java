// Stand-in for the game's block behaviour (BlockBehaviour): properties and the overridable block callbacks.
package net.minecraft;

import java.util.List;

public abstract class class_4970 {
	protected final class_2251 properties;

	protected class_4970(class_2251 properties) { this.properties = properties; }

	public class_265 method_9530(class_2680 state, class_1922 level, class_2338 pos, class_3726 context) {
		return properties.air || !properties.collision ? class_265.empty() : class_265.block();
	}

	public class_265 collisionShape(class_2680 state, class_1922 level, class_2338 pos, class_3726 context) {
		return properties.collision ? method_9530(state, level, pos, context) : class_265.empty();
	}

	public class_2464 method_9604(class_2680 state) { return properties.air ? class_2464.INVISIBLE : class_2464.field_11458; }

	public class_1269 method_9534(class_2680 state, class_1937 level, class_2338 pos, class_1657 player, class_1268 hand, class_3965 hit) {
		return class_1269.field_5811;
	}

	/**
	 * Always drops one of the block's own item without reading any loot table, whereas the game's
	 * getDrops rolls the block's loot table.
	 */
	public List<class_1799> method_9560(class_2680 state, class_8567.class_8568 params) {
		class_1792 item = ((class_2248) this).asItem();
		return item == class_1802.AIR || properties.air ? List.of() : List.of(new class_1799(item));
	}

	public boolean canSurvive(class_2680 state, class_1922 level, class_2338 pos) {
		if (!properties.needsSupport) return true;
		class_2680 below = level.method_8320(pos.method_10074());
		return !below.method_26215() && below.method_26227().method_15769();
	}

	public static class class_2251 {
		class_3620 mapColor = class_3620.field_16008;
		boolean collision = true;
		boolean air;
		boolean replaceable;
		boolean needsSupport;
		class_3611 fluid = class_3611.EMPTY;

		public static class_2251 method_9637() { return new class_2251(); }

		public class_2251 method_31710(class_3620 color) { this.mapColor = color; return this; }

		/**
		 * The strength is ignored here, whereas the game's strength sets destroy time and
		 * explosion resistance.
		 */
		public class_2251 method_9632(float strength) { return this; }

		public class_2251 method_9626(class_2498 sound) { return this; }

		public class_2251 method_22488() { return this; }

		class_2251 air() { this.air = true; this.collision = false; this.replaceable = true; return this; }

		class_2251 plant() { this.collision = false; this.needsSupport = true; return this; }

		class_2251 replaceable() { this.replaceable = true; return this; }

		class_2251 attached() { this.collision = false; return this; }

		class_2251 liquid(class_3611 fluid) { this.fluid = fluid; this.collision = false; this.replaceable = true; return this; }
	}
}
