// Stand-in for the game's entity renderer table (EntityRenderers): the providers registered per entity type.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;

public class class_5619 {
	private static final Map<class_1299<?>, class_5617<?>> PROVIDERS = new LinkedHashMap<>();

	public static <T extends class_1297> void method_32173(class_1299<? extends T> type, class_5617<T> provider) { PROVIDERS.put(type, provider); }

	public static Map<class_1299<?>, class_897<?>> method_32176(class_5617.class_5618 context) {
		Map<class_1299<?>, class_897<?>> renderers = new LinkedHashMap<>();
		PROVIDERS.forEach((type, provider) -> renderers.put(type, provider.create(context)));
		return renderers;
	}
}
