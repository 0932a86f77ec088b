package net.evrarex.scr.item;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Supplier;

import net.minecraft.class_18;
import net.minecraft.class_2338;
import net.minecraft.class_2487;
import net.minecraft.class_2499;
import net.minecraft.class_2520;
import net.minecraft.class_3218;

import org.jetbrains.annotations.Nullable;

/**
 * Search results saved with the world, so a restart does not repeat them. One entry per
 * 1024-block cell and search id; a search that found nothing is remembered too.
 */
public final class ComputerCache extends class_18 {

    private static final String NAME = "jcraft_scr_computer_cache";
    /**
     * Cells use floorDiv, so negative coordinates stay separate: x -1 is cell -1, 0 to 1023 is
     * cell 0, 1024 is cell 1.
     */
    public static final int CELL = 1024;

	private final Map<String, int[]> results = new ConcurrentHashMap<>();
	private int hits;
	private int misses;

    public static ComputerCache get(class_3218 level) {
        return level.method_17983().method_17924(
                ComputerCache::load, ComputerCache::new, NAME);
    }

    private static String key(class_2338 pos, String id) {
        // The key is "cellX,cellZ|id": position (1500, -10) with id "a" gives "1,-1|a".
        return Math.floorDiv(pos.method_10263(), CELL) + "," + Math.floorDiv(pos.method_10260(), CELL) + "|" + id;
    }

    /** Never searches: null means not known yet, an empty array a search that found nothing. */
    @Nullable
    public int[] peek(class_2338 pos, String id) {
        return results.get(key(pos, id));
    }

    /**
     * Runs the search only once per cell and id. A search that finds nothing is cached as an empty
     * array, so it is not repeated; for it this returns null.
     */
	@Nullable
	public int[] find(class_2338 pos, String id, Supplier<int[]> search) {
		String key = key(pos, id);
		int[] xz = results.get(key);
		if (xz == null) {
			misses++;
			int[] sought = search.get();
			// A null result is stored as an empty array, so a search that found nothing is not run
			// again.
			xz = sought == null ? new int[0] : sought;
			results.put(key, xz);
			// Marks the data as changed so the new entry is saved with the world.
			method_80();
		} else hits++;
		// Only a two-element x,z result counts as found; anything else comes back as null.
		return xz.length == 2 ? xz : null;
	}

	/** New searches and cached answers since the last call; resets both counters. */
	public String stats() {
		String s = misses + " nuevas, " + hits + " de memoria";
		misses = 0;
		hits = 0;
		return s;
	}

    private static ComputerCache load(class_2487 tag) {
        ComputerCache cache = new ComputerCache();
        // Type 10 means compound entries; any other type yields an empty list.
        for (class_2520 element : tag.method_10554("Results", 10)) {
            class_2487 entry = (class_2487) element;
            cache.results.put(entry.method_10558("K"),
                    entry.method_10577("None") ? new int[0]
                            : new int[]{entry.method_10550("X"), entry.method_10550("Z")});
        }
        return cache;
    }

    @Override
    public class_2487 method_75(class_2487 tag) {
        class_2499 list = new class_2499();
        results.forEach((key, xz) -> {
            class_2487 entry = new class_2487();
            entry.method_10582("K", key);
            // Any result other than two values is saved as "None" and loads back as an empty
            // array.
            if (xz.length == 2) {
                entry.method_10569("X", xz[0]);
                entry.method_10569("Z", xz[1]);
            } else entry.method_10556("None", true);
            list.add(entry);
        });
        tag.method_10566("Results", list);
        return tag;
    }
}
