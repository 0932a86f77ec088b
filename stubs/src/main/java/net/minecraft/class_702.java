// Stand-in for the game's particle engine (ParticleEngine): providers by particle type; makes, ticks and drops particles.
package net.minecraft;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.jetbrains.annotations.Nullable;

public class class_702 {
	private static final Map<class_2396<?>, class_4091<?>> REGISTRATIONS = new HashMap<>();
	private final Map<class_2396<?>, class_707<?>> providers = new HashMap<>();
	private final List<class_703> particles = new ArrayList<>();
	private class_638 level;

	public class_702(class_638 level) { this.level = level; }

	public static <T extends class_2394> void register(class_2396<T> type, class_4091<T> registration) { REGISTRATIONS.put(type, registration); }

	public void setLevel(class_638 level) {
		this.level = level;
		particles.clear();
	}

	/**
	 * Providers come lazily from a static table with empty sprites, and particles join at once
	 * uncapped; the game queues new particles, capping each render type at 16384.
	 */
	@Nullable
	@SuppressWarnings("unchecked")
	public class_703 spawn(class_2394 options, double x, double y, double z, double xd, double yd, double zd) {
		class_707<class_2394> provider = (class_707<class_2394>) providers.computeIfAbsent(options.method_10295(), type -> {
			class_4091<?> registration = REGISTRATIONS.get(type);
			return registration == null ? null : registration.create(new class_4002() {});
		});
		class_703 particle = provider == null || level == null ? null : provider.method_3090(options, level, x, y, z, xd, yd, zd);
		if (particle != null) particles.add(particle);
		return particle;
	}

	public void tick() {
		for (class_703 particle : List.copyOf(particles)) particle.method_3070();
		particles.removeIf(p -> !p.isAlive());
	}

	public List<class_703> particles() { return particles; }

	@FunctionalInterface
	public interface class_4091<T extends class_2394> {
		class_707<T> create(class_4002 sprites);
	}
}
