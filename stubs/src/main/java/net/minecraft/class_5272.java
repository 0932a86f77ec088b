// Stand-in for the game's item properties (ItemProperties): the named property functions of each item, read by item model overrides.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;
import org.jetbrains.annotations.Nullable;

public class class_5272 {
	private static final Map<class_1792, Map<class_2960, class_6395>> PROPERTIES = new HashMap<>();

	public static void register(class_1792 item, class_2960 id, class_6395 property) { PROPERTIES.computeIfAbsent(item, i -> new HashMap<>()).put(id, property); }

	@Nullable
	public static class_6395 method_27878(class_1792 item, class_2960 id) { return PROPERTIES.getOrDefault(item, Map.of()).get(id); }
}
