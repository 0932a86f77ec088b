// Stand-in for the game's criteria triggers (CriteriaTriggers): the registered advancement triggers by id, and the advancements that listen to them.
package net.minecraft;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.LinkedHashMap;
import java.util.Map;

public final class class_174 {
	private static final Map<class_2960, class_4558<?>> TRIGGERS = new LinkedHashMap<>();

	public static <T extends class_4558<?>> T method_767(T trigger) {
		if (TRIGGERS.containsKey(trigger.method_794())) throw new IllegalArgumentException("Duplicate criterion id " + trigger.method_794());
		TRIGGERS.put(trigger.method_794(), trigger);
		return trigger;
	}

	public static void addAdvancement(class_2960 id, JsonObject json) {
		for (Map.Entry<String, JsonElement> entry : json.getAsJsonObject("criteria").entrySet()) {
			JsonObject criterion = entry.getValue().getAsJsonObject();
			class_4558<?> trigger = TRIGGERS.get(new class_2960(criterion.get("trigger").getAsString()));
			// Criteria naming an unregistered trigger are skipped here, while the game rejects
			// them when it reads an advancement.
			if (trigger != null) listen(trigger, id, entry.getKey(), criterion.has("conditions") ? criterion.getAsJsonObject("conditions") : new JsonObject());
		}
	}

	private static <T extends class_195> void listen(class_4558<T> trigger, class_2960 advancement, String name, JsonObject conditions) {
		trigger.addCriterion(advancement, name, trigger.createInstance(conditions, new class_5257()));
	}
}
