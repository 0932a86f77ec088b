// Stand-in for AzureLib's controller container (AzAnimationControllerContainer): an animator's controllers by name.
package mod.azure.azurelib.animation.controller;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public final class AzAnimationControllerContainer<T> {
	private final Map<String, AzAnimationController<T>> controllers = new LinkedHashMap<>();

	public synchronized AzAnimationController<T> getOrNull(String name) { return controllers.get(name); }

	public synchronized AzAnimationController<T> getOrCreate(String name) { return controllers.computeIfAbsent(name, n -> new AzAnimationController<>()); }

	public synchronized List<AzAnimationController<T>> all() { return List.copyOf(controllers.values()); }

	public synchronized void copyFrom(AzAnimationControllerContainer<?> other) {
		other.controllers.forEach((name, controller) -> {
			AzAnimationController<T> own = getOrCreate(name);
			if (!Objects.equals(own.currentAnimation(), controller.currentAnimation())) own.play(controller.currentAnimation());
		});
	}
}
