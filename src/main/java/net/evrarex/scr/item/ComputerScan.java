package net.evrarex.scr.item;

import com.mojang.datafixers.util.Pair;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.BiFunction;
import java.util.function.Supplier;

import net.evrarex.scr.SCRConfig;
import net.evrarex.scr.SCRMod;
import net.evrarex.scr.net.SCRNet;
import net.evrarex.scr.world.RomeZones;
import net.minecraft.class_1799;
import net.minecraft.class_2338;
import net.minecraft.class_2378;
import net.minecraft.class_2794;
import net.minecraft.class_2960;
import net.minecraft.class_3195;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3341;
import net.minecraft.class_5321;
import net.minecraft.class_6862;
import net.minecraft.class_6880;
import net.minecraft.class_6885;
import net.minecraft.class_7924;

import org.jetbrains.annotations.Nullable;

/**
 * Finds Rome and the jcraft structures a Passione computer has unlocked. Answers already in
 * {@link ComputerCache} are sent at once; missing ones are searched on a background thread and
 * the completed scan is sent again.
 */
public final class ComputerScan {
    /** Structure tag holding Rome's structures. */
    public static final class_6862<class_3195> ROME = class_6862.method_40092(class_7924.field_41246, SCRMod.id("rome"));

    /**
     * The "#" prefix keeps Rome's cache key apart from plain structure ids such as
     * "jcraft:monastery", which share the same cache.
     */
    private static final String ROME_ID = "#" + String.valueOf(ROME.comp_327());

    /** Search radius, in chunks, for the jcraft structures. */
    private static final int JCRAFT_RADIUS = 6;

    /** Single daemon thread for the slow structure searches, so the server tick never waits on them. */
    private static ExecutorService searcher = newSearch();

    /**
     * The thread is a daemon, so a search still running never keeps the JVM alive at shutdown.
     */
    private static ExecutorService newSearch() {
        return Executors.newSingleThreadExecutor(runnable -> {
            Thread thread = new Thread(runnable, "SCR laptop search");
            thread.setDaemon(true);
            return thread;
        });
    }

    /**
     * shutdownNow drops queued searches and interrupts the running one. A fresh executor replaces
     * it so a later server in the same process can still search.
     */
    public static void onServerStopping() {
        searcher.shutdownNow();
        searcher = newSearch();
    }

    private ComputerScan() {}

    /**
     * Sends the cached findings at once, then, if anything was missing, searches on the
     * searcher thread and sends the completed scan back from the server thread.
     */
    public static void send(class_3218 level, class_3222 player, int computerLevel, class_1799 stack) {
        // Position, yaw, known zones and route are read here on the server thread. The background
        // search then works from where the player stood when the panel opened.
        class_2338 pos = player.method_24515();
        float yaw = player.method_36454();
        List<class_3341> known = RomeZones.known(level);
        ComputerData.Entry route = PassioneComputerItem.route(stack, level);

        // This first pass only reads the cache, so it never blocks the tick.
        ComputerData now = build(level, pos, yaw, computerLevel, known, false, route);
        SCRNet.sendComputer(player, now, false);
        // Keep the remembered Rome while it is still being searched for and not yet known.
        if (!now.searching() || now.rome() != null) {
            PassioneComputerItem.rememberRome(stack, level, now.rome());
        }
        if (!now.searching()) return; // every answer came from cache; nothing to resend

        // Only reached when at least one answer was missing from the cache.
        searcher.execute(() -> {
            long began = System.nanoTime();
            ComputerData done;
            try {
                done = build(level, pos, yaw, computerLevel, known, true, route);
            } catch (RuntimeException e) {
                SCRMod.LOGGER.error("[SCR] Computadora: fall\u00f3 la b\u00fasqueda desde {}", pos.method_23854(), e);
                return;
            }
            SCRMod.ability("Computadora: {} (nivel {}) busca desde {} -> Roma {} y {} estructuras en {} ms, en segundo plano ({})",
                    player.method_5477().getString(), computerLevel, pos.method_23854(),
                    done.rome() == null ? "no encontrada" : done.rome()[0] + " " + done.rome()[1],
                    done.entries().size(), (System.nanoTime() - began) / 1_000_000L, ComputerCache.get(level).stats());
            // The stack and player are touched only back on the server thread. The stack always
            // gets the result, but the resend is skipped when the player check fails.
            level.method_8503().execute(() -> {
                PassioneComputerItem.rememberRome(stack, level, done.rome());
                if (!player.method_14239()) SCRNet.sendComputer(player, done, true);
            });
        });
    }

    private static ComputerData build(class_3218 level, class_2338 pos, float yaw, int computerLevel,
                                      List<class_3341> known, boolean search, @Nullable ComputerData.Entry route) {
        class_2794 generator = level.method_14178().method_12129();
        class_2378<class_3195> registry = level.method_30349().method_30530(class_7924.field_41246);
        ComputerCache cache = ComputerCache.get(level);
        // This is a one-element array because the lambda can only capture effectively final
        // locals.
        boolean[] missing = {false};

        // A search runs (and caches) the finder; otherwise only cached answers are used and
        // any missing one marks the scan as still searching.
        BiFunction<String, Supplier<int[]>, int[]> lookup = (id, finder) -> {
            if (search) {
                // When the server check fails, the finder is not run and the answer is null.
                return level.method_8503().method_3806() ? cache.find(pos, id, finder) : null;
            }
            int[] saved = cache.peek(pos, id);
            // Only an absent entry counts as missing. A stored entry whose length is not 2 reads
            // as "nothing found" and does not trigger a search.
            missing[0] |= saved == null;
            return saved != null && saved.length == 2 ? saved : null;
        };
        int[] rome = lookup.apply(ROME_ID, () -> {
            Optional<class_6885.class_6888<class_3195>> set = registry.method_40266(ROME);
            if (set.isEmpty()) return null;
            Pair<class_2338, class_6880<class_3195>> near = generator.method_12103(
                    level, set.get(), pos, 8, false);
            return coords(near);
        });
        // Known Rome zones win when they are closer than the searched one.
        for (class_3341 box : known) {
            // This compares the zone box's centre with y set to the player's height, so only
            // horizontal distance counts. For example, from (0, 0) a zone at (100, 0) beats a
            // searched Rome at (300, 400).
            int x = box.method_22874().method_10263();
            int z = box.method_22874().method_10260();
            if (rome == null || pos.method_40081(x, pos.method_10264(), z)
                    < pos.method_40081(rome[0], pos.method_10264(), rome[1])) rome = new int[]{x, z};
        }

        List<ComputerData.Entry> entries = new ArrayList<>();
        // With the config switch off, this loop is empty and only Rome is looked up.
        for (String id : SCRConfig.get(SCRConfig.LAPTOP_JCRAFT_STRUCTURES) ? ComputerUpgrades.unlocked(computerLevel) : List.<String>of()) {
            int[] found = lookup.apply(id, () -> {
                Optional<class_6880.class_6883<class_3195>> structure = registry.method_40264(
                        class_5321.method_29179(class_7924.field_41246, new class_2960(id)));
                if (structure.isEmpty()) return null;
                Pair<class_2338, class_6880<class_3195>> near = generator.method_12103(
                        level, class_6885.method_40246(structure.get()), pos, JCRAFT_RADIUS, false);
                return coords(near);
            });
            // Structures that were not found are left out of the list rather than sent empty.
            if (found != null) entries.add(new ComputerData.Entry(id, found[0], found[1]));
        }
        // missing[0] becomes the searching flag. A search build never sets it, so the resend is
        // final.
        return new ComputerData(pos.method_10263(), pos.method_10260(), yaw, computerLevel, rome, entries, missing[0], route);
    }

    @Nullable
    private static int[] coords(@Nullable Pair<class_2338, class_6880<class_3195>> found) {
        // Only x and z are kept; the height is dropped.
        return found == null ? null : new int[]{found.getFirst().method_10263(), found.getFirst().method_10260()};
    }
}
