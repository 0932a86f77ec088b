// Stand-in for the game's block list (Blocks): the vanilla blocks the mod names, registered by id with their block tags; unknown ids read from templates get a plain block.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;

public final class class_2246 {
	private static final Map<class_2960, class_2248> UNKNOWN = new LinkedHashMap<>();

	public static final class_2248 field_10124 = register("air", class_4970.class_2251.method_9637().air());
	public static final class_2248 field_10340 = register("stone", class_4970.class_2251.method_9637().method_9632(1.5F));
	public static final class_2248 field_10566 = register("dirt", class_4970.class_2251.method_9637().method_9632(0.5F));
	public static final class_2248 field_10458 = register("stone_bricks", class_4970.class_2251.method_9637().method_9632(1.5F));
	public static final class_2248 field_10037 = register("spruce_log", class_4970.class_2251.method_9637().method_9632(2.0F), "minecraft:logs");
	public static final class_2248 field_10010 = register("dark_oak_log", class_4970.class_2251.method_9637().method_9632(2.0F), "minecraft:logs");
	public static final class_2248 field_10436 = register("birch_log", class_4970.class_2251.method_9637().method_9632(2.0F), "minecraft:logs");
	public static final class_2248 field_10503 = register("oak_leaves", class_4970.class_2251.method_9637().method_9632(0.2F).method_22488(), "minecraft:leaves");
	public static final class_2248 field_10035 = register("dark_oak_leaves", class_4970.class_2251.method_9637().method_9632(0.2F).method_22488(), "minecraft:leaves");
	public static final class_2248 field_28673 = register("azalea_leaves", class_4970.class_2251.method_9637().method_9632(0.2F).method_22488(), "minecraft:leaves");
	public static final class_2248 field_28674 = register("flowering_azalea_leaves", class_4970.class_2251.method_9637().method_9632(0.2F).method_22488(), "minecraft:leaves");
	public static final class_2248 field_10597 = register("vine", class_4970.class_2251.method_9637().attached().replaceable());
	public static final class_2248 field_20421 = register("bee_nest", class_4970.class_2251.method_9637().method_9632(0.3F));
	public static final class_2248 field_10302 = register("cocoa", class_4970.class_2251.method_9637().attached());
	public static final class_2248 field_37546 = register("mangrove_propagule", class_4970.class_2251.method_9637().attached());
	public static final class_2248 field_28680 = register("azalea", class_4970.class_2251.method_9637().plant());
	public static final class_2248 field_10479 = register("grass", class_4970.class_2251.method_9637().plant().replaceable());
	public static final class_2248 field_10214 = register("tall_grass", class_4970.class_2251.method_9637().plant().replaceable());
	public static final class_2248 field_10112 = register("fern", class_4970.class_2251.method_9637().plant().replaceable());
	public static final class_2248 field_10313 = register("large_fern", class_4970.class_2251.method_9637().plant().replaceable());
	public static final class_2248 field_10428 = register("dead_bush", class_4970.class_2251.method_9637().plant().replaceable());
	public static final class_2248 field_16999 = register("sweet_berry_bush", class_4970.class_2251.method_9637().plant());
	public static final class_2248 field_10251 = register("brown_mushroom", class_4970.class_2251.method_9637().plant());
	public static final class_2248 field_10559 = register("red_mushroom", class_4970.class_2251.method_9637().plant());
	public static final class_2248 WATER = register("water", class_4970.class_2251.method_9637().liquid(class_3611.WATER));
	public static final class_2248 LAVA = register("lava", class_4970.class_2251.method_9637().liquid(class_3611.LAVA));

	private static class_2248 register(String id, class_4970.class_2251 properties, String... tags) {
		class_2248 block = new class_2248(properties);
		// Tags are fixed here from the listed names, while the game binds block tags from data
		// pack tag files.
		for (String tag : tags) block.tags.add(new class_2960(tag));
		return class_2378.register(class_7923.BLOCKS, new class_2960("minecraft", id), block);
	}

	static synchronized class_2248 byId(class_2960 id) {
		if (class_7923.BLOCKS.containsKey(id)) return class_7923.BLOCKS.method_10223(id);
		// An unregistered id gets a new plain block, cached so that id keeps mapping to the same
		// object; the game's block registry gives air for an id it lacks.
		return UNKNOWN.computeIfAbsent(id, k -> new class_2248(class_4970.class_2251.method_9637()));
	}

	static class_2960 idOf(class_2248 block) {
		java.util.Optional<class_5321<class_2248>> key = class_7923.BLOCKS.getResourceKey(block);
		if (key.isPresent()) return key.get().method_29177();
		for (Map.Entry<class_2960, class_2248> e : UNKNOWN.entrySet()) if (e.getValue() == block) return e.getKey();
		return null;
	}
}
