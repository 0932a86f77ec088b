// Stand-in for Forge's loot modifier manager (LootModifierManager): reads the modifiers data/forge/loot_modifiers/global_loot_modifiers.json lists, each decoded by the codec its "type" names, and applies them to every roll.
package net.minecraftforge.common.loot;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.JsonOps;
import it.unimi.dsi.fastutil.objects.ObjectArrayList;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import net.minecraft.class_1799;
import net.minecraft.class_2960;
import net.minecraft.class_47;
import net.minecraft.class_7923;
import net.minecraftforge.registries.ForgeRegistries;

public final class LootModifierManager {
	private static List<IGlobalLootModifier> modifiers;

	public static synchronized List<IGlobalLootModifier> modifiers() {
		// The list is built on first use and kept for the life of the process, while Forge's
		// manager rebuilds it on each data reload.
		if (modifiers != null) return modifiers;
		ClassLoader loader = Thread.currentThread().getContextClassLoader();
		Map<class_2960, IGlobalLootModifier> found = new LinkedHashMap<>();
		try {
			// Lists come from every matching class path resource rather than from the loaded data
			// packs that Forge reads them from.
			for (URL list : Collections.list(loader.getResources("data/forge/loot_modifiers/global_loot_modifiers.json"))) {
				JsonObject json = read(list.openStream());
				if (json.has("replace") && json.get("replace").getAsBoolean()) found.clear();
				for (JsonElement entry : json.getAsJsonArray("entries")) {
					class_2960 id = new class_2960(entry.getAsString());
					InputStream in = loader.getResourceAsStream("data/" + id.method_12836() + "/loot_modifiers/" + id.method_12832() + ".json");
					if (in == null) throw new IllegalStateException("Missing loot modifier " + id);
					JsonObject modifier = read(in);
					Codec<? extends IGlobalLootModifier> codec = class_7923.lookup(ForgeRegistries.Keys.GLOBAL_LOOT_MODIFIER_SERIALIZERS).method_10223(new class_2960(modifier.get("type").getAsString()));
					if (codec == null) throw new IllegalStateException("Loot modifier " + id + " has an unknown type " + modifier.get("type"));
					DataResult<? extends IGlobalLootModifier> decoded = codec.parse(JsonOps.INSTANCE, modifier);
					found.put(id, decoded.result().orElseThrow(() -> new IllegalStateException("Could not decode loot modifier " + id + ": " + decoded.error().orElse(""))));
				}
			}
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
		return modifiers = List.copyOf(found.values());
	}

	public static List<class_1799> apply(List<class_1799> items, class_47 context) {
		ObjectArrayList<class_1799> loot = new ObjectArrayList<>(items);
		for (IGlobalLootModifier modifier : modifiers()) loot = modifier.apply(loot, context);
		return new ArrayList<>(loot);
	}

	private static JsonObject read(InputStream in) throws IOException {
		try (InputStreamReader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
			return JsonParser.parseReader(reader).getAsJsonObject();
		}
	}
}
