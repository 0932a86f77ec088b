// Stand-in for Architectury's entity renderer registry (EntityRendererRegistry): adds a renderer provider to the game's table for an entity type.
package dev.architectury.registry.client.level.entity;

import java.util.function.Supplier;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_5617;
import net.minecraft.class_898;

public final class EntityRendererRegistry {
	public static <T extends class_1297> void register(Supplier<? extends class_1299<? extends T>> type, class_5617<T> provider) { class_898.register(type.get(), provider); }
}
