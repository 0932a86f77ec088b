// Stand-in for the game's attribute instance (AttributeInstance): base value plus modifiers.
package net.minecraft;

import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import org.jetbrains.annotations.Nullable;

public class class_1324 {
	private final class_1320 attribute;
	private final Map<UUID, class_1322> modifiers = new LinkedHashMap<>();
	private final Set<UUID> permanent = new HashSet<>();
	private double baseValue;

	public class_1324(class_1320 attribute) {
		this.attribute = attribute;
		this.baseValue = attribute.getDefaultValue();
	}

	public double method_6201() { return baseValue; }

	public void method_6192(double baseValue) { this.baseValue = baseValue; }

	/**
	 * The value is recomputed on every call, where the game caches it and recomputes only after a
	 * change marks it dirty.
	 */
	public double getValue() {
		double value = baseValue;
		for (class_1322 m : modifiers.values()) if (m.getOperation() == class_1322.class_1323.ADDITION) value += m.getAmount();
		double result = value;
		for (class_1322 m : modifiers.values()) if (m.getOperation() == class_1322.class_1323.MULTIPLY_BASE) result += value * m.getAmount();
		for (class_1322 m : modifiers.values()) if (m.getOperation() == class_1322.class_1323.field_6331) result *= 1.0 + m.getAmount();
		return attribute.sanitize(result);
	}

	@Nullable
	public class_1322 method_6199(UUID id) { return modifiers.get(id); }

	public void addTransientModifier(class_1322 modifier) {
		if (modifiers.putIfAbsent(modifier.getId(), modifier) != null) throw new IllegalArgumentException("Modifier is already applied on this attribute!");
	}

	public void method_26835(class_1322 modifier) {
		addTransientModifier(modifier);
		permanent.add(modifier.getId());
	}

	public void method_6200(UUID id) {
		modifiers.remove(id);
		permanent.remove(id);
	}

	public void removeModifier(class_1322 modifier) { method_6200(modifier.getId()); }

	public class_2487 save() {
		class_2487 tag = new class_2487();
		tag.method_10582("Name", String.valueOf(class_7923.ATTRIBUTES.method_10221(attribute)));
		tag.method_10549("Base", baseValue);
		class_2499 list = new class_2499();
		for (UUID id : permanent) list.add(modifiers.get(id).save());
		if (!list.isEmpty()) tag.method_10566("Modifiers", list);
		return tag;
	}

	public void load(class_2487 tag) {
		this.baseValue = tag.method_10574("Base");
		class_2499 list = tag.method_10554("Modifiers", 10);
		for (int i = 0; i < list.size(); i++) {
			class_1322 modifier = class_1322.load(list.getCompound(i));
			method_6200(modifier.getId());
			method_26835(modifier);
		}
	}
}
