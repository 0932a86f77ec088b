// Stand-in for the game's loot data manager (LootDataManager): the loot tables the data packs hold (pools of item entries with chance conditions), each offered to the loader's listeners as it loads.
package net.minecraft;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import net.minecraft.server.LoaderHooks;

public class class_60 {
	private final Map<class_2960, class_52> tables = new HashMap<>();

	/**
	 * Loads the listed tables once from the classpath, reading only entry names and chance
	 * conditions; the game reads whole tables from data packs on reload.
	 */
	public class_60(Iterable<String> ids) {
		class_3300 resources = id -> {
			InputStream in = class_60.class.getClassLoader().getResourceAsStream("data/" + id.method_12836() + "/" + id.method_12832());
			if (in == null) throw new FileNotFoundException(id.toString());
			return in;
		};
		for (String name : ids) {
			class_2960 id = new class_2960(name);
			class_52.class_53 table = new class_52.class_53();
			try (InputStreamReader in = new InputStreamReader(resources.open(new class_2960(id.method_12836(), "loot_tables/" + id.method_12832() + ".json")), StandardCharsets.UTF_8)) {
				JsonObject json = JsonParser.parseReader(in).getAsJsonObject();
				if (json.has("pools")) for (JsonElement element : json.getAsJsonArray("pools")) {
					JsonObject pool = element.getAsJsonObject();
					class_55.class_56 builder = class_55.method_347();
					for (JsonElement entry : pool.getAsJsonArray("entries")) builder.method_351(class_77.method_411(class_7923.field_41178.method_10223(new class_2960(entry.getAsJsonObject().get("name").getAsString()))));
					if (pool.has("conditions")) for (JsonElement condition : pool.getAsJsonArray("conditions")) builder.method_356(class_219.method_932(condition.getAsJsonObject().get("chance").getAsFloat()));
					table.method_336(builder);
				}
			} catch (IOException e) {
				throw new UncheckedIOException(e);
			}
			LoaderHooks.lootTableLoaded(resources, this, id, table);
			class_52 built = table.build();
			built.id = id;
			tables.put(id, built);
		}
	}

	/**
	 * Misses get a new empty table each call, not the game's shared one.
	 */
	public class_52 getLootTable(class_2960 id) { return tables.getOrDefault(id, new class_52.class_53().build()); }
}
