// Stand-in for the game's attribute supplier (AttributeSupplier): default attribute values of an entity type.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;
import org.jetbrains.annotations.Nullable;

public class class_5132 {
	private final Map<class_1320, Double> defaults;

	class_5132(Map<class_1320, Double> defaults) { this.defaults = Map.copyOf(defaults); }

	/**
	 * The game's createInstance also takes a callback that runs when the new instance changes;
	 * this stub takes none.
	 */
	@Nullable
	public class_1324 createInstance(class_1320 attribute) {
		Double base = defaults.get(attribute);
		if (base == null) return null;
		class_1324 instance = new class_1324(attribute);
		instance.method_6192(base);
		return instance;
	}

	public double getBaseValue(class_1320 attribute) {
		Double base = defaults.get(attribute);
		if (base == null) throw new IllegalArgumentException("Can't find attribute " + attribute.getDescriptionId());
		return base;
	}

	public static class_5132.class_5133 builder() { return new class_5132.class_5133(); }

	public static class class_5133 {
		private final Map<class_1320, Double> values = new LinkedHashMap<>();

		public class_5132.class_5133 add(class_1320 attribute) { return method_26868(attribute, attribute.getDefaultValue()); }

		public class_5132.class_5133 method_26868(class_1320 attribute, double value) {
			values.put(attribute, value);
			return this;
		}

		public class_5132 build() { return new class_5132(values); }
	}
}
