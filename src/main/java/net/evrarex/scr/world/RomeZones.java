package net.evrarex.scr.world;

import it.unimi.dsi.fastutil.longs.LongSet;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.evrarex.scr.SCRMod;
import net.minecraft.class_1297;
import net.minecraft.class_1923;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_3195;
import net.minecraft.class_3218;
import net.minecraft.class_3341;
import net.minecraft.class_3443;
import net.minecraft.class_3449;
import net.minecraft.class_5321;
import net.minecraft.class_7924;

import org.jetbrains.annotations.Nullable;

/**
 * The boxes of the Rome structures, per dimension. Each zone is read from the Rome structure
 * references and cached in memory. None of this persists - it re-learns.
 */
public final class RomeZones {
    public static final class_5321<class_3195> ROME =
            class_5321.method_29179(class_7924.field_41246, SCRMod.id("rome"));

    private static final Map<class_5321<class_1937>, List<class_3341>> KNOWN = new HashMap<>();

    /** {@code -Dscr.rome.legacy=true} turns the underground and plan checks off. */
    static final boolean LEGACY = Boolean.getBoolean("scr.rome.legacy");

    private RomeZones() {}

    /** The Rome zone containing this position, or {@code null} when the position lies outside every
     *  Rome the server has confirmed. */
    public static @Nullable class_3341 zoneAt(class_3218 level, class_2338 pos) {
        List<class_3341> known = KNOWN.computeIfAbsent(level.method_27983(), d -> new ArrayList<>());
        for (class_3341 zone : known) {
            if (inPlan(zone, pos.method_10263(), pos.method_10260())) return zone;
        }
        // A position outside every known zone is not yet confirmed Rome; ask the Rome structure
        // references of its loaded chunk.
        if (!level.method_8477(pos)) return null;
        class_3195 rome = level.method_30349().method_30530(class_7924.field_41246).method_29107(ROME);
        if (rome == null) return null;
        LongSet refs = level.method_27056().method_41037(pos).get(rome);
        if (refs == null || refs.isEmpty()) return null;
        for (class_3449 start : level.method_27056()
                .method_41035(new class_1923(pos), s -> s == rome)) {
            if (!start.method_16657()) continue;
            class_3341 zone = exactBox(start);
            // Learned here or by remember(), a zone is queued for cleanup the first time it is seen.
            remember(level, zone);
            if (inPlan(zone, pos.method_10263(), pos.method_10260())) return zone;
        }
        return null;
    }

    /** The union of the start's piece boxes, or the start's own bounding box when it has no
     *  pieces. */
    private static class_3341 exactBox(class_3449 start) {
        return class_3341.method_35413(start.method_14963().stream()
                .map(class_3443::method_14935).toList())
                .orElse(start.method_14969());
    }

    /** Whether a zone has the footprint of the full Rome layout. */
    public static boolean isRome(class_3341 bounds) {
        // Only an exact size match counts, so a box smaller than the layout is never a full Rome.
        return bounds.method_35414() == RomeLayout.get().sizeX
                && bounds.method_14663() == RomeLayout.get().sizeZ;
    }

    /** Remember a zone and queue it for cleanup the first time it is seen. */
    public static void remember(class_3218 level, class_3341 zone) {
        List<class_3341> known = KNOWN.computeIfAbsent(level.method_27983(), d -> new ArrayList<>());
        if (!known.contains(zone)) {
            known.add(zone);
            RomeCleanup.queueZone(level, zone);
        }
    }

    /** The zones confirmed so far on a dimension. */
    public static List<class_3341> known(class_3218 level) {
        // This is a copy, so callers cannot change the cache, and asking about an unseen dimension
        // adds no entry.
        return List.copyOf(KNOWN.getOrDefault(level.method_27983(), List.of()));
    }

    /** Whether an entity stands inside a confirmed Rome zone of its own dimension. */
    public static boolean inZone(class_1297 entity) {
        return entity.method_37908() instanceof class_3218 level
                && zoneAt(level, entity.method_24515()) != null;
    }

    /** Whether a position lies below the street of a full Rome zone; always false in legacy mode. */
    public static boolean isUnderground(class_3341 bounds, double blockX, double blockY, double blockZ) {
        if (LEGACY) return false;
        return isBelowStreet(bounds, blockX, blockY, blockZ);
    }

    /** A position inside the plan of a full Rome zone, below the street level and outside the
     *  ellipse around the layout's centre. */
    public static boolean isBelowStreet(class_3341 bounds, double blockX, double blockY, double blockZ) {
        if (!isRome(bounds) || !inPlan(bounds, blockX, blockZ)) return false;
        // Only y below minY + floorY - 1 is underground: with minY 60 and floorY 10, y 68
        // qualifies and y 69 does not.
        if (blockY >= bounds.method_35416() + RomeLayout.get().floorY - 1) return false;
        // The ellipse is centred 104 blocks in from the box's minimum x and z, with half-width 31
        // along x and 21 along z. A point 31 blocks east of that centre gives ax = 1, az = 0 and a
        // sum of 1, which is not above 1, so it still counts as inside the ellipse.
        double ax = (blockX - bounds.method_35415() - 104.0) / 31.0;
        double az = (blockZ - bounds.method_35417() - 104.0) / 21.0;
        return ax * ax + az * az > 1.0;
    }

    /** Whether a position lies in a zone with the full Rome layout; always false in legacy mode. */
    public static boolean isRomePlan(class_3218 level, class_2338 pos) {
        if (LEGACY) return false;
        class_3341 zone = zoneAt(level, pos);
        return zone != null && isRome(zone);
    }

    /** Whether a block position lies below the street of the Rome zone containing it. */
    public static boolean isUnderground(class_3218 level, class_2338 pos) {
        class_3341 zone = zoneAt(level, pos);
        return zone != null
                && isUnderground(zone, pos.method_10263() + 0.5, pos.method_10264(), pos.method_10260() + 0.5);
    }

    /** Plan footprint test: x/z inside the box, ignoring the vertical extent. */
    public static boolean inPlan(class_3341 bounds, double x, double z) {
        // The max corner is inclusive, hence the +1 on doubles: for min 0 and max 9, x 9.5 is
        // inside and x 10 is not.
        return x >= bounds.method_35415() && x < bounds.method_35418() + 1
                && z >= bounds.method_35417() && z < bounds.method_35420() + 1;
    }

    /** Forgets every confirmed zone. */
    public static void clear() {
        // After this, zones are re-learned and remember() queues cleanup again for every zone it
        // is given.
        KNOWN.clear();
    }
}
