// Stand-in for the game's data loading: JSON files read from data/<ns>/<folder>/ on the class path (a dimension's type among them), and the structures of data/<ns>/worldgen/structure/ decoded by their type's codec into the structure registry.
package net.minecraft.server;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.serialization.JsonOps;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_3195;
import net.minecraft.class_7923;
import net.minecraft.class_7924;
import net.minecraft.client.main.Main;

public final class Worldgen {
	public static synchronized void load() {
		class_2378<class_3195> structures = class_7923.lookup(class_7924.field_41246);
		for (String id : Main.ids("worldgen/structure")) {
			class_2960 location = new class_2960(id);
			if (structures.containsKey(location)) continue;
			JsonObject json = read(id, "worldgen/structure");
			class_3195 structure = class_7923.STRUCTURE_TYPES.method_10223(new class_2960(json.get("type").getAsString())).codec().parse(JsonOps.INSTANCE, json).result()
					.orElseThrow(() -> new IllegalStateException("Couldn't read structure " + id));
			class_2378.register(structures, location, structure);
		}
	}

	public static JsonObject dimensionType(class_2960 dimension) {
		JsonObject json = read(dimension.toString(), "dimension");
		return json == null ? null : read(json.get("type").getAsString(), "dimension_type");
	}

	public static JsonObject read(String id, String folder) {
		class_2960 location = new class_2960(id);
		String path = "data/" + location.method_12836() + "/" + folder + "/" + location.method_12832() + ".json";
		try (InputStream in = Thread.currentThread().getContextClassLoader().getResourceAsStream(path)) {
			if (in == null) return null;
			return JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}
}
