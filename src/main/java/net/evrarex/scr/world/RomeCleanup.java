/*
 * Clears natural tree blocks and unsupported plants from Rome zones a few chunks at a time,
 * keeping what the tile templates placed. queue and queueZone add chunk keys to a per-level deque,
 * and a matching set stops duplicates. tick pops up to CHUNKS_PER_TICK keys and hands loaded
 * chunks to clean. Saved state holds two chunk sets: done marks chunks already scanned so clean
 * skips them. cleaned marks chunks that markOldCleaned reopens, so their next scan puts missing
 * Rome trees back instead of removing anything.
 */
package net.evrarex.scr.world;

import it.unimi.dsi.fastutil.longs.Long2ObjectMap;
import it.unimi.dsi.fastutil.longs.Long2ObjectOpenHashMap;
import it.unimi.dsi.fastutil.longs.LongOpenHashSet;
import it.unimi.dsi.fastutil.longs.LongSet;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.HashMap;
import java.util.Map;

import net.evrarex.scr.SCRMod;
import net.minecraft.class_18;
import net.minecraft.class_1923;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2487;
import net.minecraft.class_2501;
import net.minecraft.class_2680;
import net.minecraft.class_2818;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3341;
import net.minecraft.class_3492;
import net.minecraft.class_3499;

/**
 * Limpieza diferida de la zona de Roma.
 *
 * Los chunks en cola se revisan con un presupuesto por tick: se quitan los restos de árboles naturales
 * y las plantas que ya no pueden sostenerse. Se conserva lo que puso la plantilla de cada tile; en los
 * chunks marcados como limpiados antes, se devuelven los árboles de Roma que falten.
 */
public final class RomeCleanup extends class_18 {
	private static final String NAME = "jcraft_scr_rome_cleanup";
	private static final int ABOVE = 24;
	private static final int CHUNKS_PER_TICK = 2;
	private static final class_2248[] ROME_TREES = {
			class_2246.field_10037, class_2246.field_10010, class_2246.field_10436,
			class_2246.field_10035, class_2246.field_28673, class_2246.field_28674,
			class_2246.field_10503
	};

	/**
	 * These maps live outside saved data: forget clears the two queue maps but leaves TEMPLATE
	 * cached.
	 */
	private static final Map<class_3218, Deque<Long>> QUEUE = new HashMap<>();
	private static final Map<class_3218, LongSet> QUEUED = new HashMap<>();
	private static final Map<class_2960, Map<class_2248, Long2ObjectMap<class_2680>>> TEMPLATE = new HashMap<>();

	private final LongSet cleaned = new LongOpenHashSet();
	private final LongSet done = new LongOpenHashSet();

	private RomeCleanup() {
	}

	private static RomeCleanup get(class_3218 level) {
		return level.method_17983().method_17924(RomeCleanup::load, RomeCleanup::new, NAME);
	}

	private static RomeCleanup load(class_2487 tag) {
		RomeCleanup data = new RomeCleanup();
		for (long chunk : tag.method_10565("cleaned")) {
			data.cleaned.add(chunk);
		}
		for (long chunk : tag.method_10565("done")) {
			data.done.add(chunk);
		}
		return data;
	}

	@Override
	public class_2487 method_75(class_2487 tag) {
		tag.method_10566("cleaned", new class_2501(cleaned.toLongArray()));
		tag.method_10566("done", new class_2501(done.toLongArray()));
		return tag;
	}

	public static void queue(class_3218 level, class_1923 pos) {
		if (QUEUED.computeIfAbsent(level, unused -> new LongOpenHashSet()).add(pos.method_8324())) {
			QUEUE.computeIfAbsent(level, unused -> new ArrayDeque<>()).add(pos.method_8324());
		}
	}

	public static void queueZone(class_3218 level, class_3341 zone) {
		// Shifting block bounds right by 4 gives chunk coordinates, so a zone from x 0 to 207
		// covers chunks 0 through 12; unloaded chunks are skipped, not queued.
		for (int x = zone.method_35415() >> 4; x <= zone.method_35418() >> 4; x++) {
			for (int z = zone.method_35417() >> 4; z <= zone.method_35420() >> 4; z++) {
				if (level.method_8393(x, z)) {
					queue(level, new class_1923(x, z));
				}
			}
		}
	}

	public static void tick(class_3218 level) {
		if (RomeZones.LEGACY) {
			return;
		}
		Deque<Long> queue = QUEUE.get(level);
		for (int i = 0; queue != null && i < CHUNKS_PER_TICK && !queue.isEmpty(); i++) {
			class_1923 pos = new class_1923(queue.poll());
			// The key leaves QUEUED before the load check, so a chunk dropped here for being
			// unloaded can be queued again later.
			QUEUED.get(level).remove(pos.method_8324());
			if (!level.method_8393(pos.field_9181, pos.field_9180)) {
				continue;
			}
			clean(level, level.method_8497(pos.field_9181, pos.field_9180), pos);
		}
	}

	public static int cleanedChunks(class_3218 level) {
		return get(level).done.size();
	}

	public static void markOldCleaned(class_3218 level, class_1923 pos) {
		RomeCleanup data = get(level);
		data.cleaned.add(pos.method_8324());
		// Leaving done lets clean run on the chunk again, and being in cleaned switches that run
		// to restoring trees.
		data.done.remove(pos.method_8324());
		data.method_80();
	}

	public static void forget() {
		QUEUE.clear();
		QUEUED.clear();
	}

	private static void clean(class_3218 level, class_2818 chunk, class_1923 pos) {
		RomeCleanup data = get(level);
		if (data.done.contains(pos.method_8324())) {
			return;
		}
		class_3341 zone = null;
		// The chunk center is tried first, then the four corners, at y 64, so a chunk only partly
		// inside a zone still matches if any sample falls in it.
		for (int[] sample : new int[][] {{8, 8}, {0, 0}, {15, 0}, {0, 15}, {15, 15}}) {
			zone = RomeZones.zoneAt(level, new class_2338(pos.method_33939(sample[0]), 64, pos.method_33941(sample[1])));
			if (zone != null) {
				break;
			}
		}
		if (zone == null || !RomeZones.isRome(zone)) {
			return;
		}
		boolean restore = data.cleaned.contains(pos.method_8324());
		int restored = restore ? restoreTrees(level, zone, pos) : 0;
		// With the default layout and a zone whose min Y is 0, the scan runs from y 11 (floorY 12
		// minus 1) up to the zone's max Y plus 24, capped one below level.method_31600().
		int fromY = zone.method_35416() + RomeLayout.get().floorY - 1;
		int toY = Math.min(zone.method_35419() + ABOVE, level.method_31600() - 1);
		class_2338.class_2339 cursor = new class_2338.class_2339();
		// Sin los cuatro vecinos cargados, los bloques del borde se quitan sin avisar a los vecinos.
		boolean sidesLoaded = level.method_8393(pos.field_9181 - 1, pos.field_9180)
				&& level.method_8393(pos.field_9181 + 1, pos.field_9180)
				&& level.method_8393(pos.field_9181, pos.field_9180 - 1)
				&& level.method_8393(pos.field_9181, pos.field_9180 + 1);
		int removed = 0;
		int plants = 0;
		// x and z run over the intersection of the chunk's columns and the zone, so nothing
		// outside the zone is touched.
		for (int x = Math.max(pos.method_8326(), zone.method_35415()); x <= Math.min(pos.method_8327(), zone.method_35418()); x++) {
			for (int z = Math.max(pos.method_8328(), zone.method_35417()); z <= Math.min(pos.method_8329(), zone.method_35420()); z++) {
				for (int y = fromY; y <= toY; y++) {
					class_2680 state = chunk.method_8320(cursor.method_10103(x, y, z));
					if (state.method_26215()) {
						continue;
					}
					// A block is kept in restore mode, when it is not a tree remnant, or when its
					// tile template holds the same block at that cell. A kept plant is still
					// removed when state.method_26184 fails at its position.
					if (restore || !isTreeRemnant(state) || placedByRome(level, zone, cursor, state)) {
						if (isPlant(state) && !state.method_26184(level, cursor)) {
							level.method_8652(cursor, class_2246.field_10124.method_9564(), 2);
							plants++;
						}
						continue;
					}
					boolean edge = x == pos.method_8326() || x == pos.method_8327()
							|| z == pos.method_8328() || z == pos.method_8329();
					// Only cells on the chunk border drop to flag 2 when a side is unloaded;
					// interior cells use flag 3 either way.
					level.method_8652(cursor, class_2246.field_10124.method_9564(), !sidesLoaded && edge ? 2 : 3);
					removed++;
				}
			}
		}
		// The chunk joins done even when nothing changed, so it is not rescanned unless
		// markOldCleaned removes it again.
		data.done.add(pos.method_8324());
		data.method_80();
		if (removed > 0 || plants > 0 || restored > 0) {
			SCRMod.ability("Roma: chunk {} revisado: {} bloques de árboles naturales y {} plantas quitados, {} de Roma devueltos", pos, removed, plants, restored);
		}
	}

	private static int restoreTrees(class_3218 level, class_3341 zone, class_1923 pos) {
		RomeLayout layout = RomeLayout.get();
		class_2338.class_2339 cursor = new class_2338.class_2339();
		int restored = 0;
		for (int tx = 0; tx < layout.tilesX(); tx++) {
			for (int tz = 0; tz < layout.tilesZ(); tz++) {
				// Tile origin: with tile 52 and zone min X 0, tile 1 spans x 52 to 103. Tiles
				// whose span misses the chunk are skipped, so a chunk at x 48 to 63 checks only
				// tiles 0 and 1.
				int ox = zone.method_35415() + tx * layout.tile;
				int oz = zone.method_35417() + tz * layout.tile;
				if (ox > pos.method_8327() || ox + layout.tile <= pos.method_8326()
						|| oz > pos.method_8329() || oz + layout.tile <= pos.method_8328()) {
					continue;
				}
				for (class_2248 block : ROME_TREES) {
					for (var entry : template(level, tx, tz, block).long2ObjectEntrySet()) {
						long rel = entry.getLongKey();
						cursor.method_10103(ox + class_2338.method_10061(rel),
								zone.method_35416() + class_2338.method_10071(rel),
								oz + class_2338.method_10083(rel));
						// Template cells can lie in a neighbouring chunk, so only cells whose
						// block coordinates shift to this chunk are placed.
						if (cursor.method_10263() >> 4 != pos.field_9181 || cursor.method_10260() >> 4 != pos.field_9180) {
							continue;
						}
						// Only cells whose current state passes method_26215, the same test the
						// scan uses to skip a cell, are filled, so restoring never replaces
						// another block.
						if (level.method_8320(cursor).method_26215()) {
							level.method_8652(cursor, entry.getValue(), 2);
							restored++;
						}
					}
				}
			}
		}
		return restored;
	}

	// Si la plantilla del tile tiene este bloque en esta celda, lo puso Roma y no se quita.
	public static boolean placedByRome(class_3218 level, class_3341 zone, class_2338 pos, class_2680 state) {
		RomeLayout layout = RomeLayout.get();
		int dx = pos.method_10263() - zone.method_35415();
		int dz = pos.method_10260() - zone.method_35417();
		// Negative offsets are rejected before dividing, because integer division rounds toward
		// zero and dx -5 would otherwise map to tile 0.
		if (dx < 0 || dz < 0) {
			return false;
		}
		// With tile 52, dx 60 gives tile 1 and local x 8. The lookup key packs that local x, the
		// height above zone min Y and the local z.
		int tx = dx / layout.tile;
		int tz = dz / layout.tile;
		if (tx >= layout.tilesX() || tz >= layout.tilesZ()) {
			return false;
		}
		return template(level, tx, tz, state.method_26204())
				.containsKey(class_2338.method_10064(dx - tx * layout.tile,
						pos.method_10264() - zone.method_35416(),
						dz - tz * layout.tile));
	}

	private static Long2ObjectMap<class_2680> template(class_3218 level, int tx, int tz, class_2248 block) {
		class_2960 id = SCRMod.id("rome/tile_" + tx + "_" + tz);
		// A missing structure logs an error and caches an empty map, so the error appears once per
		// tile and block, and later lookups return false or place nothing.
		return TEMPLATE.computeIfAbsent(id, unused -> new HashMap<>()).computeIfAbsent(block, unused -> {
			Long2ObjectMap<class_2680> out = new Long2ObjectOpenHashMap<>();
			class_3499 structure = level.method_8503().method_27727().method_15094(id).orElse(null);
			if (structure == null) {
				SCRMod.LOGGER.error("[SCR] Roma: falta la plantilla {}", id);
				return out;
			}
			for (class_3499.class_3501 info : structure.method_16445(class_2338.field_10980, new class_3492(), block)) {
				// Keyed by the packed position method_16445 reports for each matching block
				// relative to class_2338.field_10980, with the state to restore as value.
				out.put(info.comp_1341().method_10063(), info.comp_1342());
			}
			return out;
		});
	}

	/**
	 * Matches either of two block tags or one of five listed blocks.
	 */
	public static boolean isTreeRemnant(class_2680 s) {
		return s.method_26164(net.minecraft.class_3481.field_15475)
				|| s.method_26164(net.minecraft.class_3481.field_15503)
				|| s.method_27852(class_2246.field_10597)
				|| s.method_27852(class_2246.field_20421)
				|| s.method_27852(class_2246.field_10302)
				|| s.method_27852(class_2246.field_37546)
				|| s.method_27852(class_2246.field_28680);
	}

	/**
	 * Matches eight listed blocks or either of two block tags. clean only tests it on blocks it
	 * has decided to keep.
	 */
	public static boolean isPlant(class_2680 s) {
		return s.method_27852(class_2246.field_10479)
				|| s.method_27852(class_2246.field_10214)
				|| s.method_27852(class_2246.field_10112)
				|| s.method_27852(class_2246.field_10313)
				|| s.method_27852(class_2246.field_10428)
				|| s.method_27852(class_2246.field_16999)
				|| s.method_26164(net.minecraft.class_3481.field_15480)
				|| s.method_26164(net.minecraft.class_3481.field_20338)
				|| s.method_27852(class_2246.field_10251)
				|| s.method_27852(class_2246.field_10559);
	}
}
