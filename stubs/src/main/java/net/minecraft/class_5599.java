// Stand-in for the game's entity model set (EntityModelSet): the layer definitions by layer location, baked on request.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Supplier;

public class class_5599 {
	private static final Map<class_5601, Supplier<class_5607>> LAYERS = new HashMap<>(Map.of(
			class_5602.field_27577, () -> class_5607.method_32110(class_591.method_32028(class_5605.field_27715, false), 64, 64),
			class_5602.field_27581, () -> class_5607.method_32110(class_591.method_32028(class_5605.field_27715, true), 64, 64),
			class_5602.field_27579, () -> class_5607.method_32110(class_572.method_32011(new class_5605(0.5F), 0.0F), 64, 32),
			class_5602.field_27580, () -> class_5607.method_32110(class_572.method_32011(new class_5605(1.0F), 0.0F), 64, 32),
			class_5602.field_27673, class_614::createBodyLayer));

	public static void register(class_5601 layer, Supplier<class_5607> definition) { LAYERS.put(layer, definition); }

	public class_630 method_32072(class_5601 layer) {
		Supplier<class_5607> definition = LAYERS.get(layer);
		if (definition == null) throw new IllegalArgumentException("No model for layer " + layer);
		return definition.get().method_32109();
	}
}
