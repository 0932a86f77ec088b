// Stand-in for the game's mob effect (MobEffect): category, colour, attribute modifiers and tick hooks.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

public class class_1291 {
	private final Map<class_1320, class_1322> modifiers = new LinkedHashMap<>();
	private final class_4081 category;

	/**
	 * The colour argument is dropped in this stub; the game's effect keeps it.
	 */
	protected class_1291(class_4081 category, int color) {
		this.category = category;
	}

	public boolean method_5573() { return category == class_4081.field_18271; }

	public boolean method_5552(int duration, int amplifier) { return false; }

	public void method_5572(class_1309 entity, int amplifier) {}

	public class_1291 method_5566(class_1320 attribute, String uuid, double amount, class_1322.class_1323 operation) {
		modifiers.put(attribute, new class_1322(UUID.fromString(uuid), getDescriptionId() + " " + operation, amount, operation));
		return this;
	}

	public void addModifiers(class_1309 entity, class_5131 attributes, int amplifier) {
		for (Map.Entry<class_1320, class_1322> e : modifiers.entrySet()) {
			class_1324 instance = attributes.getInstance(e.getKey());
			if (instance == null) continue;
			class_1322 m = e.getValue();
			instance.removeModifier(m);
			instance.method_26835(new class_1322(m.getId(), m.getName() + " " + amplifier, m.getAmount() * (amplifier + 1), m.getOperation()));
		}
	}

	public void method_5562(class_1309 entity, class_5131 attributes, int amplifier) {
		for (Map.Entry<class_1320, class_1322> e : modifiers.entrySet()) {
			class_1324 instance = attributes.getInstance(e.getKey());
			if (instance != null) instance.removeModifier(e.getValue());
		}
	}

	public String getDescriptionId() {
		class_2960 key = class_7923.MOB_EFFECTS.method_10221(this);
		return key == null ? "effect.unregistered" : "effect." + key.method_12836() + "." + key.method_12832();
	}
}
