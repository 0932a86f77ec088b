// Stand-in for Forge's mod loading context (ModLoadingContext): the context of the mod being constructed, keeping the extension points it registers.
package net.minecraftforge.fml;

import java.util.Map;
import java.util.Optional;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Supplier;

public final class ModLoadingContext {
	private static final Map<String, ModLoadingContext> MODS = new ConcurrentHashMap<>();
	private static String active;
	private final Map<Class<?>, Supplier<?>> extensions = new ConcurrentHashMap<>();

	private ModLoadingContext() {}

	/**
	 * Forge's get() gives a per-thread context at any time, but this stub throws outside a mod's
	 * constructor.
	 */
	public static ModLoadingContext get() {
		if (active == null) throw new IllegalStateException("No mod is being constructed");
		return MODS.computeIfAbsent(active, id -> new ModLoadingContext());
	}

	static void activate(String modId) { active = modId; }

	public <T> void registerExtensionPoint(Class<T> point, Supplier<T> extension) { extensions.put(point, extension); }

	public static <T> Optional<T> extension(String modId, Class<T> point) {
		ModLoadingContext context = MODS.get(modId);
		return context == null || !context.extensions.containsKey(point) ? Optional.empty() : Optional.of(point.cast(context.extensions.get(point).get()));
	}
}
