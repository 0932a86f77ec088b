// Stand-in for Architectury's attribute registry (EntityAttributeRegistry): fills the game's default attributes per entity type.
package dev.architectury.registry.level.entity;

import java.util.function.Supplier;

import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_5132;
import net.minecraft.AttributeDefaults;

public final class EntityAttributeRegistry {
	public static void register(Supplier<? extends class_1299<? extends class_1309>> type, Supplier<class_5132.class_5133> attributes) {
		AttributeDefaults.put(type.get(), attributes.get().build());
	}
}
