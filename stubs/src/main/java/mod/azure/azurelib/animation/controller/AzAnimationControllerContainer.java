// Stand-in for AzureLib's controller container (AzAnimationControllerContainer): an animator's controllers by name.
package mod.azure.azurelib.animation.controller;

import java.util.LinkedHashMap;
import java.util.Map;

public final class AzAnimationControllerContainer<T> {
	private final Map<String, AzAnimationController<T>> controllers = new LinkedHashMap<>();

	public synchronized AzAnimationController<T> getOrNull(String name) { return controllers.get(name); }

	public synchronized AzAnimationController<T> getOrCreate(String name) { return controllers.computeIfAbsent(name, n -> new AzAnimationController<>()); }
}
