// Stand-in for Architectury's model layer registry (EntityModelLayerRegistry): adds a layer definition to the game's model set.
package dev.architectury.registry.client.level.entity;

import java.util.function.Supplier;
import net.minecraft.class_5617;
import net.minecraft.class_5601;
import net.minecraft.class_5607;

public final class EntityModelLayerRegistry {
	public static void register(class_5601 layer, Supplier<class_5607> definition) { class_5617.class_5618.register(layer, definition); }
}
