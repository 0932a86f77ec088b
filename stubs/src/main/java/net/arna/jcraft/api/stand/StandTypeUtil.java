// Stand-in for JC's stand-type helpers: the none check and random stand types for arrows and mobs.
package net.arna.jcraft.api.stand;

import java.util.ArrayList;
import java.util.List;
import net.arna.jcraft.api.JRegistries;
import net.arna.jcraft.api.registry.JStandTypeRegistry;
import net.minecraft.class_1928;
import net.minecraft.class_5819;

public final class StandTypeUtil {
	private static final class_5819 RANDOM = class_5819.create();

	public static boolean isNone(StandType type) { return type == null || type == JStandTypeRegistry.NONE.get(); }

	public static StandType getRandomRegular(class_5819 random) { return pick(random, false); }

	public static StandType generateStandTypeForMob(class_1928 gameRules) { return pick(RANDOM, true); }

	private static StandType pick(class_5819 random, boolean evolutions) {
		List<StandType> types = new ArrayList<>();
		for (StandType type : JRegistries.STAND_TYPE_REGISTRY.registry())
			if (!isNone(type) && type.getEntityType() != null && (evolutions || !type.getData().isEvolution())) types.add(type);
		return types.isEmpty() ? JStandTypeRegistry.NONE.get() : types.get(random.method_43048(types.size()));
	}
}
