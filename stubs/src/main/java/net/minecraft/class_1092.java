// Stand-in for the game's model manager (ModelManager): item and extra models loaded from the resources' model JSON, or the missing model.
package net.minecraft;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public class class_1092 {
	private final class_3300 resources;
	private final Map<class_2960, class_1087> models = new HashMap<>();
	private final class_1087 missing = new Model(new class_2960("minecraft", "builtin/missing"), null);

	public class_1092(class_3300 resources) { this.resources = resources; }

	public class_1087 getModel(class_2960 id) { return models.computeIfAbsent(id, this::load); }

	private class_1087 load(class_2960 id) {
		String path = id instanceof class_1091 variant && variant.method_4740().equals("inventory") ? "item/" + id.method_12832() : id.method_12832();
		try (InputStream in = resources.open(new class_2960(id.method_12836(), "models/" + path + ".json"))) {
			JsonObject json = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
			JsonObject textures = json.has("textures") ? json.getAsJsonObject("textures") : new JsonObject();
			String texture = textures.has("layer0") ? textures.get("layer0").getAsString() : textures.has("particle") ? textures.get("particle").getAsString() : null;
			class_2960 location = texture == null || texture.startsWith("#") ? null : class_2960.method_12829(texture);
			return new Model(id, location == null ? null : new class_2960(location.method_12836(), "textures/" + location.method_12832() + ".png"));
		} catch (IOException | RuntimeException e) {
			return missing;
		}
	}

	private record Model(class_2960 id, class_2960 texture) implements class_1087 {}
}
