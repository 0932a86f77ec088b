// Stand-in for the game's heightmap (Heightmap): which blocks count for each height type.
package net.minecraft;

import java.util.function.Predicate;

public class class_2902 {
	public enum class_2903 {
		field_13194(s -> !s.method_26215()),
		field_13195(s -> !s.method_26215() && s.method_26227().method_15769() && !s.method_45474()),
		field_13202(s -> !s.method_26215()),
		field_13203(s -> (!s.method_26215() && !s.method_45474() || !s.method_26227().method_15769()) && !s.method_26164(class_3481.field_15503));

		private final Predicate<class_2680> counts;

		class_2903(Predicate<class_2680> counts) { this.counts = counts; }

		public boolean isCounted(class_2680 state) { return counts.test(state); }
	}
}
