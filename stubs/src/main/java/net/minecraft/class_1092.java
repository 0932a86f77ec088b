// Stand-in for the game's model manager (ModelManager): item and extra models loaded from the resources' model JSON, or the missing model (on Forge, only item models and the additional models registered are baked); an item model's overrides pick another model by the named property functions registered for the item.
package net.minecraft;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import net.minecraft.client.ClientLoaderHooks;

public class class_1092 {
	private static final Map<class_1792, Map<class_2960, class_6395>> PROPERTIES = new HashMap<>();
	private final class_3300 resources;
	private final Map<class_2960, class_1087> models = new HashMap<>();
	private final class_1087 missing = new Model(new class_2960("minecraft", "builtin/missing"), null, List.of());
	private final Set<class_2960> additional = ClientLoaderHooks.additionalModels();

	public class_1092(class_3300 resources) { this.resources = resources; }

	public static void registerProperty(class_1792 item, class_2960 id, class_6395 property) { PROPERTIES.computeIfAbsent(item, i -> new HashMap<>()).put(id, property); }

	public static class_6395 itemProperty(class_1792 item, class_2960 id) { return PROPERTIES.getOrDefault(item, Map.of()).get(id); }

	public class_1087 getModel(class_2960 id) { return additional == null || baked(id) ? models.computeIfAbsent(id, this::load) : missing; }

	private boolean baked(class_2960 id) {
		String path = id instanceof class_1091 variant ? variant.getVariant().equals("inventory") ? id.method_12832() : null : id.method_12832().startsWith("item/") ? id.method_12832().substring(5) : null;
		return additional.contains(id) || path != null && class_7923.field_41178.containsKey(new class_2960(id.method_12836(), path));
	}

	private class_1087 load(class_2960 id) {
		String path = id instanceof class_1091 variant && variant.getVariant().equals("inventory") ? "item/" + id.method_12832() : id.method_12832();
		try (InputStream in = resources.open(new class_2960(id.method_12836(), "models/" + path + ".json"))) {
			JsonObject json = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
			JsonObject textures = json.has("textures") ? json.getAsJsonObject("textures") : new JsonObject();
			// Only this file's own layer0 or particle texture counts; a parent is never followed
			// and a # reference gives no texture, whereas the game resolves both through the
			// model's parent chain.
			String texture = textures.has("layer0") ? textures.get("layer0").getAsString() : textures.has("particle") ? textures.get("particle").getAsString() : null;
			class_2960 location = texture == null || texture.startsWith("#") ? null : class_2960.method_12829(texture);
			List<Choice> overrides = new ArrayList<>();
			if (json.has("overrides")) for (JsonElement e : json.getAsJsonArray("overrides")) {
				Map<class_2960, Float> predicate = new HashMap<>();
				e.getAsJsonObject().getAsJsonObject("predicate").entrySet().forEach(p -> predicate.put(new class_2960(p.getKey()), p.getValue().getAsFloat()));
				overrides.add(new Choice(predicate, new class_2960(e.getAsJsonObject().get("model").getAsString())));
			}
			return new Model(id, location == null ? null : new class_2960(location.method_12836(), "textures/" + location.method_12832() + ".png"), overrides);
		} catch (IOException | RuntimeException e) {
			return missing;
		}
	}

	public class_1087 resolve(class_1087 model, class_1799 stack, class_638 level, class_1309 holder) {
		if (!(model instanceof Model own)) return model;
		// Overrides are tried in file order and the first match wins; the game checks them from
		// last to first, so there the last matching override wins.
		for (Choice o : own.overrides()) {
			boolean matches = true;
			for (Map.Entry<class_2960, Float> p : o.predicate().entrySet()) {
				class_6395 property = itemProperty(stack.method_7909(), p.getKey());
				matches &= property != null && property.unclampedCall(stack, level, holder, 0) >= p.getValue();
			}
			if (matches) return models.computeIfAbsent(o.model(), this::load);
		}
		return model;
	}

	private record Choice(Map<class_2960, Float> predicate, class_2960 model) {}

	private record Model(class_2960 id, class_2960 texture, List<Choice> overrides) implements class_1087 {}
}
