package net.evrarex.scr.shelter;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import net.minecraft.class_18;
import net.minecraft.class_2338;
import net.minecraft.class_2487;
import net.minecraft.class_2499;
import net.minecraft.class_2520;
import net.minecraft.class_2960;
import net.minecraft.server.MinecraftServer;

/**
 * Estado persistente del refugio, guardado en la dimensión base (pertenece
 * al mundo, no a cada sala):
 *
 * <ul>
 *   <li>slot de sala de cada tortuga;</li>
 *   <li>{@code built}: salas ya construidas;</li>
 *   <li>dónde se quedó cada uno fuera, para devolverlo al mismo sitio;</li>
 *   <li>la nevera de cada sala (existencias y momento de la última recarga).</li>
 * </ul>
 */
final class ShelterState extends class_18 {

    /**
     * This is the saved-data file name; renaming it starts from an empty state.
     */
    private static final String NAME = "jcraft_scr_shelter";

    /** Dónde se quedó cada individuo fuera: devolución exacta. */
    record Last(class_2960 dim, double x, double y, double z) {}

    private final Map<UUID, Integer> slots = new HashMap<>();
    private final Set<Integer> built = new HashSet<>();
    private final Map<UUID, Last> last = new HashMap<>();
    /** slot → {existencias, momento de la última recarga}: diferido, sin tick. */
    private final Map<Integer, long[]> fridge = new HashMap<>();
    private int nextSlot;

    static ShelterState get(MinecraftServer server) {
        // The state is always loaded from the base dimension, so every caller shares one instance
        // whichever world it is in.
        return server.method_30002().method_17983()
                .method_17924(ShelterState::load, ShelterState::new, NAME);
    }

    int slot(UUID turtle) {
        // A turtle gets a slot once and keeps it. Slots are handed out as 0, 1, 2… in first-seen
        // order and never reused; the state is marked dirty only on a new assignment.
        return slots.computeIfAbsent(turtle, k -> {
            method_80();
            return nextSlot++;
        });
    }

    /** @return true si la sala es nueva (toca construir). */
    boolean markBuilt(int slot) {
        // Repeated calls for the same slot return false.
        method_80();
        return built.add(slot);
    }

    // --- devoluciones ---

    void remember(UUID turtle, class_2960 dim, double x, double y, double z) {
        Last before = last.get(turtle);
        // Solo se guarda si cambia la dimensión o el bloque.
        if (before == null || !before.dim().equals(dim)
                || class_2338.method_49637(before.x(), before.y(), before.z())
                .method_19455(class_2338.method_49637(x, y, z)) > 0) {
            last.put(turtle, new Last(dim, x, y, z));
            method_80();
        }
    }

    Last last(UUID turtle) {
        return last.get(turtle);
    }

    // --- nevera ---

    /**
     * Intenta sacar comida de la nevera de {@code slot} en {@code now}.
     *
     * @return -1 si se saca; si no, ticks hasta la próxima recarga.
     */
    long takeFood(int slot, long now, int max, long refill) {
        // A new fridge starts full, with its clock set to now.
        long[] f = fridge.computeIfAbsent(slot, k -> new long[]{max, now});
        // Recarga diferida: cada slot lleva su reloj, sin tick global.
        while (f[0] < max && now - f[1] >= refill) {
            f[0]++;
            f[1] += refill;
        }
        // Time spent full never counts toward later refills.
        if (f[0] >= max) f[1] = now; // tope: el reloj no acumula deuda
        method_80();
        // Continuing the example: when empty, this returns 100 - (1250 - 1200) = 50. A max of 0 or
        // less always lands here.
        if (f[0] <= 0) return refill - (now - f[1]);
        f[0]--;
        return -1;
    }

    private static ShelterState load(class_2487 tag) {
        ShelterState state = new ShelterState();
        // Missing keys read as 0 or empty. The 10 passed to the list reads is the compound tag
        // type.
        state.nextSlot = tag.method_10550("next");
        for (class_2520 t : tag.method_10554("turtles", 10)) {
            class_2487 c = (class_2487) t;
            UUID id = c.method_25926("id");
            state.slots.put(id, c.method_10550("slot"));
            // "dim" is present only when a return position was remembered.
            if (c.method_10545("dim")) state.last.put(id, new Last(
                    new class_2960(c.method_10558("dim")),
                    c.method_10574("x"), c.method_10574("y"), c.method_10574("z")));
        }
        for (int b : tag.method_10561("built")) state.built.add(b);
        for (class_2520 t : tag.method_10554("fridge", 10)) {
            class_2487 c = (class_2487) t;
            state.fridge.put(c.method_10550("slot"),
                    new long[]{c.method_10537("stock"), c.method_10537("at")});
        }
        return state;
    }

    @Override
    public class_2487 method_75(class_2487 tag) {
        tag.method_10569("next", nextSlot);
        class_2499 turtles = new class_2499();
        // Return positions are written only inside entries of turtles that have a slot.
        slots.forEach((id, slot) -> {
            class_2487 c = new class_2487();
            c.method_25927("id", id);
            c.method_10569("slot", slot);
            Last lastPos = last.get(id);
            if (lastPos != null) {
                c.method_10582("dim", lastPos.dim().toString());
                c.method_10549("x", lastPos.x());
                c.method_10549("y", lastPos.y());
                c.method_10549("z", lastPos.z());
            }
            turtles.add(c);
        });
        tag.method_10566("turtles", turtles);
        tag.method_10539("built", built.stream().mapToInt(Integer::intValue).toArray());
        class_2499 fridgeList = new class_2499();
        // Stock and clock are stored as longs, matching the long[] layout {stock, at}.
        fridge.forEach((slot, v) -> {
            class_2487 c = new class_2487();
            c.method_10569("slot", slot);
            c.method_10544("stock", v[0]);
            c.method_10544("at", v[1]);
            fridgeList.add(c);
        });
        tag.method_10566("fridge", fridgeList);
        return tag;
    }
}
