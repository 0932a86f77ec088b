// Stand-in for the game's particle engine (ParticleEngine): providers by particle type, with sprites from the particle JSON; makes, ticks and drops particles.
package net.minecraft;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.jetbrains.annotations.Nullable;

public class class_702 {
	private static final Map<class_2396<?>, class_4091<?>> REGISTRATIONS = new HashMap<>();
	private final class_3300 resources;
	private final Map<class_2396<?>, class_707<?>> providers = new HashMap<>();
	private final List<class_703> particles = new ArrayList<>();
	private class_638 level;

	public class_702(class_638 level, class_3300 resources) {
		this.level = level;
		this.resources = resources;
	}

	public static <T extends class_2394> void method_3055(class_2396<T> type, class_4091<T> registration) { REGISTRATIONS.put(type, registration); }

	public void method_3045(class_638 level) {
		this.level = level;
		particles.clear();
	}

	@Nullable
	@SuppressWarnings("unchecked")
	public class_703 method_3056(class_2394 options, double x, double y, double z, double xd, double yd, double zd) {
		class_707<class_2394> provider = (class_707<class_2394>) providers.computeIfAbsent(options.method_10295(), type -> {
			class_4091<?> registration = REGISTRATIONS.get(type);
			return registration == null ? null : registration.create(sprites(class_7923.field_41180.method_10221(type)));
		});
		class_703 particle = provider == null || level == null ? null : provider.method_3090(options, level, x, y, z, xd, yd, zd);
		if (particle != null) particles.add(particle);
		return particle;
	}

	public void method_3057() {
		for (class_703 particle : List.copyOf(particles)) particle.method_3070();
		particles.removeIf(p -> !p.method_3086());
	}

	public List<class_703> particles() { return particles; }

	private class_4002 sprites(class_2960 type) {
		List<class_1058> sprites = new ArrayList<>();
		try (InputStream in = resources.open(new class_2960(type.method_12836(), "particles/" + type.method_12832() + ".json"))) {
			for (JsonElement texture : JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject().getAsJsonArray("textures"))
				sprites.add(new class_1058(class_2960.method_12829(texture.getAsString())));
		} catch (IOException | RuntimeException e) {
			sprites.clear();
		}
		if (sprites.isEmpty()) sprites.add(new class_1058(type));
		return new class_4002() {
			@Override
			public class_1058 method_18138(int age, int lifetime) { return sprites.get(Math.min(age, lifetime) * (sprites.size() - 1) / Math.max(1, lifetime)); }

			@Override
			public class_1058 method_18139(class_5819 random) { return sprites.get(random.method_43048(sprites.size())); }
		};
	}

	@FunctionalInterface
	public interface class_4091<T extends class_2394> {
		class_707<T> create(class_4002 sprites);
	}
}
