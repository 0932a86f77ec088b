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
	public class_1324 getInstance(class_1320 attribute) {
		return instances.computeIfAbsent(attribute, supplier::createInstance);
	}

	public double getValue(class_1320 attribute) {
		class_1324 instance = instances.get(attribute);
		return instance != null ? instance.getValue() : supplier.getBaseValue(attribute);
	}

	public class_2499 save() {
		class_2499 list = new class_2499();
		for (class_1324 instance : instances.values()) if (instance != null) list.add(instance.save());
		return list;
	}

	public void load(class_2499 list) {
		for (int i = 0; i < list.size(); i++) {
			class_2487 tag = list.getCompound(i);
			class_2960 id = class_2960.method_12829(tag.method_10558("Name"));
			class_1320 attribute = id == null ? null : class_7923.ATTRIBUTES.method_10223(id);
			// Unknown attribute names are skipped silently here, whereas the game logs a warning
			// for each.
			class_1324 instance = attribute == null ? null : getInstance(attribute);
			if (instance != null) instance.load(tag);
		}
	}
}
