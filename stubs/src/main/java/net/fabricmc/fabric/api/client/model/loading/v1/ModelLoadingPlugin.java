// Stand-in for Fabric API's model loading plugin (ModelLoadingPlugin): registered plugins name the extra models to load with the others.
package net.fabricmc.fabric.api.client.model.loading.v1;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import net.minecraft.class_2960;

@FunctionalInterface
public interface ModelLoadingPlugin {
	List<ModelLoadingPlugin> PLUGINS = new CopyOnWriteArrayList<>();

	void onInitializeModelLoader(Context context);

	static void register(ModelLoadingPlugin plugin) { PLUGINS.add(plugin); }

	static Set<class_2960> extraModels() {
		Set<class_2960> ids = new LinkedHashSet<>();
		for (ModelLoadingPlugin plugin : PLUGINS) plugin.onInitializeModelLoader(more -> ids.addAll(List.of(more)));
		return ids;
	}

	@FunctionalInterface
	interface Context {
		void addModels(class_2960... ids);
	}
}
