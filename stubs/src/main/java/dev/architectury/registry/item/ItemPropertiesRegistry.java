// Stand-in for Architectury's item properties registry (ItemPropertiesRegistry): adds a named property function to an item.
package dev.architectury.registry.item;

import net.minecraft.class_1092;
import net.minecraft.class_1935;
import net.minecraft.class_2960;
import net.minecraft.class_6395;

public final class ItemPropertiesRegistry {
	public static void register(class_1935 item, class_2960 id, class_6395 property) { class_1092.registerProperty(item.asItem(), id, property); }
}
