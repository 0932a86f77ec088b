// Stand-in for the game's data storage (DimensionDataStorage): a level's saved data by name, kept as NBT when saved.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Function;
import java.util.function.Supplier;

public class class_26 {
	private final Map<String, class_18> cache = new LinkedHashMap<>();
	/**
	 * Saved tags stay in this map, while the game writes each to a file in the level's data
	 * folder.
	 */
	private final Map<String, class_2487> saved = new LinkedHashMap<>();

	@SuppressWarnings("unchecked")
	public <T extends class_18> T method_17924(Function<class_2487, T> load, Supplier<T> create, String name) {
		class_18 data = cache.get(name);
		if (data == null) {
			class_2487 tag = saved.get(name);
			data = tag != null ? load.apply(tag.method_10562("data")) : create.get();
			cache.put(name, data);
		}
		return (T) data;
	}

	public void saveAll() {
		cache.forEach((name, data) -> {
			if (!data.isDirty()) return;
			class_2487 tag = new class_2487();
			tag.method_10566("data", data.method_75(new class_2487()));
			saved.put(name, tag);
			data.setDirty(false);
		});
	}

	public void forget() { cache.clear(); }

	public Map<String, class_2487> saved() { return saved; }
}
