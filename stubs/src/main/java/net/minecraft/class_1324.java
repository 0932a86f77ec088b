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
		this.baseValue = attribute.method_26858();
	}

	public double method_6201() { return baseValue; }

	public void method_6192(double baseValue) { this.baseValue = baseValue; }

	public double method_6194() {
		double value = baseValue;
		for (class_1322 m : modifiers.values()) if (m.method_6182() == class_1322.class_1323.field_6328) value += m.method_6186();
		double result = value;
		for (class_1322 m : modifiers.values()) if (m.method_6182() == class_1322.class_1323.field_6330) result += value * m.method_6186();
		for (class_1322 m : modifiers.values()) if (m.method_6182() == class_1322.class_1323.field_6331) result *= 1.0 + m.method_6186();
		return attribute.method_6165(result);
	}

	@Nullable
	public class_1322 method_6199(UUID id) { return modifiers.get(id); }

	public void method_26837(class_1322 modifier) {
		if (modifiers.putIfAbsent(modifier.method_6189(), modifier) != null) throw new IllegalArgumentException("Modifier is already applied on this attribute!");
	}

	public void method_26835(class_1322 modifier) {
		method_26837(modifier);
		permanent.add(modifier.method_6189());
	}

	public void method_6200(UUID id) {
		modifiers.remove(id);
		permanent.remove(id);
	}

	public void method_6202(class_1322 modifier) { method_6200(modifier.method_6189()); }

	public class_2487 method_26858() {
		class_2487 tag = new class_2487();
		tag.method_10582("Name", String.valueOf(class_7923.field_41190.method_10221(attribute)));
		tag.method_10549("Base", baseValue);
		class_2499 list = new class_2499();
		for (UUID id : permanent) list.add(modifiers.get(id).method_26860());
		if (!list.isEmpty()) tag.method_10566("Modifiers", list);
		return tag;
	}

	public void method_26838(class_2487 tag) {
		this.baseValue = tag.method_10574("Base");
		class_2499 list = tag.method_10554("Modifiers", 10);
		for (int i = 0; i < list.size(); i++) {
			class_1322 modifier = class_1322.method_26859(list.method_10602(i));
			method_6200(modifier.method_6189());
			method_26835(modifier);
		}
	}
}
