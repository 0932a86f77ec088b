// Stand-in for the game's attribute map (AttributeMap): the instances of one living entity, made from its supplier.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;
import org.jetbrains.annotations.Nullable;

public class class_5131 {
	private final class_5132 supplier;
	private final Map<class_1320, class_1324> instances = new HashMap<>();

	public class_5131(class_5132 supplier) { this.supplier = supplier; }

	@Nullable
	public class_1324 method_26842(class_1320 attribute) {
		return instances.computeIfAbsent(attribute, supplier::method_26864);
	}

	public double method_26852(class_1320 attribute) {
		class_1324 instance = instances.get(attribute);
		return instance != null ? instance.method_6194() : supplier.method_26865(attribute);
	}

	public class_2499 method_26854() {
		class_2499 list = new class_2499();
		for (class_1324 instance : instances.values()) if (instance != null) list.add(instance.method_26858());
		return list;
	}

	public void method_26850(class_2499 list) {
		for (int i = 0; i < list.size(); i++) {
			class_2487 tag = list.method_10602(i);
			class_2960 id = class_2960.method_12829(tag.method_10558("Name"));
			class_1320 attribute = id == null ? null : class_7923.field_41190.method_10223(id);
			class_1324 instance = attribute == null ? null : method_26842(attribute);
			if (instance != null) instance.method_26838(tag);
		}
	}
}
