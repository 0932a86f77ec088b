// Stand-in for Fabric API's model manager helper (BakedModelManagerHelper): an extra model by id, if a plugin added it when the manager's models loaded.
package net.fabricmc.fabric.api.client.model;

import java.util.Collections;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;
import net.fabricmc.fabric.api.client.model.loading.v1.ModelLoadingPlugin;
import net.minecraft.class_1087;
import net.minecraft.class_1092;
import net.minecraft.class_2960;
import org.jetbrains.annotations.Nullable;

public final class BakedModelManagerHelper {
	private static final Map<class_1092, Set<class_2960>> EXTRA = Collections.synchronizedMap(new WeakHashMap<>());

	@Nullable
	public static class_1087 getModel(class_1092 manager, class_2960 id) { return EXTRA.computeIfAbsent(manager, m -> ModelLoadingPlugin.extraModels()).contains(id) ? manager.getModel(id) : null; }
}
