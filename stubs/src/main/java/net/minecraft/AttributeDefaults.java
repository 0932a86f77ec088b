// Stand-in for the game's default attributes (DefaultAttributes): the attribute supplier registered per entity type.
package net.minecraft;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class AttributeDefaults {
	private static final Map<class_1299<? extends class_1309>, class_5132> SUPPLIERS = new HashMap<>();

	static {
		put(class_1299.PLAYER, class_1657.createPlayerAttributes().build());
		put(class_1299.ARMOR_STAND, class_1309.createLivingAttributes().build());
		class_5132 monster = class_1588.createMonsterAttributes().method_26868(class_5134.field_23719, 0.23).build();
		for (class_1299<? extends class_1309> type : List.of(class_1299.field_6051, class_1299.field_6071, class_1299.field_6123, class_1299.field_6054, class_1299.field_6137, class_1299.field_6098, class_1299.field_6076,
				class_1299.field_6079, class_1299.field_6084, class_1299.field_6069, class_1299.field_6102, class_1299.field_23696, class_1299.field_22281, class_1299.field_25751, class_1299.field_6050, class_1299.field_6145,
				class_1299.field_6105, class_1299.field_6117, class_1299.field_6059, class_1299.field_6125, class_1299.field_6128, class_1299.field_21973, class_1299.CREEPER, class_1299.ENDERMAN)) put(type, monster);
		class_5132 animal = class_1308.method_26828().method_26868(class_5134.field_23716, 10.0).method_26868(class_5134.field_23719, 0.25).build();
		for (class_1299<? extends class_1309> type : List.of(class_1299.field_6077, class_1299.field_6093, class_1299.field_6085, class_1299.field_6132, class_1299.field_6074, class_1299.field_17714, class_1299.field_6081,
				class_1299.field_6055, class_1299.field_17943, class_1299.field_16281, class_1299.field_6104, class_1299.field_6143, class_1299.field_6139, class_1299.field_6075, class_1299.field_6048, class_1299.field_6067,
				class_1299.field_6057, class_1299.field_6114, class_1299.field_28402, class_1299.field_38384, class_1299.field_6140)) put(type, animal);
	}

	/**
	 * Types outside the lists above have no supplier here, so this throws for them, whereas the
	 * game registers default attributes for every living entity type.
	 */
	public static class_5132 forType(class_1299<? extends class_1309> type) {
		class_5132 supplier = SUPPLIERS.get(type);
		if (supplier == null) throw new IllegalStateException("No attributes registered for " + type);
		return supplier;
	}

	public static void put(class_1299<? extends class_1309> type, class_5132 supplier) { SUPPLIERS.put(type, supplier); }
}
