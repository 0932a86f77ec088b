// Stand-in for the game's structure manager (StructureManager): the structure starts of a level and the chunks that reference them.
package net.minecraft;

import it.unimi.dsi.fastutil.longs.LongOpenHashSet;
import it.unimi.dsi.fastutil.longs.LongSet;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

/**
 * Keeps starts and chunk references in its own maps and places pieces when a start is added or a
 * chunk is passed in, whereas the game's StructureManager reads starts and references from chunk
 * data, and pieces are placed during chunk generation.
 */
public class class_5138 {
	private final class_3218 level;
	private final Map<Long, Map<class_3195, class_3449>> starts = new LinkedHashMap<>();
	private final Map<Long, Map<class_3195, LongSet>> references = new HashMap<>();

	public class_5138(class_3218 level) { this.level = level; }

	public synchronized void addStart(class_3449 start) {
		long origin = start.getChunkPos().method_8324();
		starts.computeIfAbsent(origin, k -> new LinkedHashMap<>()).put(start.getStructure(), start);
		class_3341 box = start.method_14969();
		for (int x = box.method_35415() >> 4; x <= box.method_35418() >> 4; x++)
			for (int z = box.method_35417() >> 4; z <= box.method_35420() >> 4; z++) {
				references.computeIfAbsent(class_1923.method_8331(x, z), k -> new LinkedHashMap<>()).computeIfAbsent(start.getStructure(), k -> new LongOpenHashSet()).add(origin);
				if (level.method_8393(x, z)) place(start, level.method_8497(x, z));
			}
	}

	public synchronized List<class_3449> starts() {
		List<class_3449> all = new ArrayList<>();
		for (Map<class_3195, class_3449> map : starts.values()) all.addAll(map.values());
		return all;
	}

	public synchronized Map<class_3195, LongSet> method_41037(class_2338 pos) {
		return references.getOrDefault(class_1923.method_8331(pos.method_10263() >> 4, pos.method_10260() >> 4), Map.of());
	}

	public synchronized List<class_3449> method_41035(class_1923 chunk, Predicate<class_3195> filter) {
		List<class_3449> found = new ArrayList<>();
		Map<class_3195, LongSet> refs = references.getOrDefault(chunk.method_8324(), Map.of());
		refs.forEach((structure, origins) -> {
			if (!filter.test(structure)) return;
			for (long origin : origins) {
				class_3449 start = starts.getOrDefault(origin, Map.of()).get(structure);
				if (start != null) found.add(start);
			}
		});
		return found;
	}

	void placeInChunk(class_2818 chunk) {
		Map<class_3195, LongSet> refs = references.get(chunk.method_12004().method_8324());
		if (refs == null) return;
		for (class_3449 start : method_41035(chunk.method_12004(), s -> true)) place(start, chunk);
	}

	private void place(class_3449 start, class_2818 chunk) {
		class_1923 pos = chunk.method_12004();
		class_3341 chunkBox = new class_3341(pos.method_8326(), level.method_31607(), pos.method_8328(), pos.method_8327(), level.method_31600() - 1, pos.method_8329());
		start.placeInChunk(level, this, level.method_14178().method_12129(), level.field_9229, chunkBox, pos);
	}
}
