package net.evrarex.scr.ability;

import com.mojang.authlib.GameProfile;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

import net.evrarex.scr.SCRMod;
import net.evrarex.scr.net.SCRNet;
import net.evrarex.scr.platform.SCRPlatform;
import net.minecraft.class_124;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2499;
import net.minecraft.class_2561;
import net.minecraft.class_2735;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.server.MinecraftServer;

/**
 * Requiem: empareja a los jugadores y les intercambia el inventario durante un tiempo.
 */
public final class RequiemBodies {

    /**
     * Persistent data key holding the partner's UUID; it survives a restart, and onLogin uses it
     * to undo a leftover swap.
     */
    private static final String PARTNER_KEY = "jcraft_scr_body_partner";
    /** Pares cambiados (player -> partner y viceversa), con su fin de efecto en tick de server. */
    private static final Map<UUID, Swap> ACTIVE = new HashMap<>();

    /**
     * The same record is stored under both UUIDs; other(id) returns whichever member is not id.
     */
    private record Swap(class_3222 first, class_3222 second, long endTick) {
        class_3222 other(UUID id) { return first.method_5667().equals(id) ? second : first; }
    }

    private RequiemBodies() {}

    /** Junta a los jugadores de a dos y cambia sus cuerpos durante {@code ticks} ticks de server. */
    public static void pair(class_3218 level, List<class_3222> players, int ticks) {
        // Skips players already in a live pair and those whose data still carries a partner mark
        // from an unfinished swap.
        List<class_3222> free = new ArrayList<>(players.stream()
                .filter(p -> !ACTIVE.containsKey(p.method_5667())
                        && !SCRPlatform.data(p).method_25928(PARTNER_KEY))
                .toList());
        // Con un solo jugador libre no hay pareja; la propiedad scr.autotest.fakepartner le arma
        // una falsa para pruebas.
        if (free.size() == 1 && Boolean.getBoolean("scr.autotest.fakepartner")) {
            free.add(fakePartner(level, free.get(0)));
        }
        // The shuffle is seeded from the level's random. With an odd count the last player stays
        // unpaired: 5 free players give pairs (0,1) and (2,3), and index 4 is left out.
        Collections.shuffle(free, new Random(level.field_9229.method_43055()));
        for (int i = 0; i + 1 < free.size(); i += 2) {
            // endTick is an absolute server tick: at tick 1000 with ticks 600 the pair is restored
            // at tick 1600.
            start(level.method_8503(), free.get(i), free.get(i + 1), level.method_8503().method_3780() + ticks);
        }
    }

    /**
     * Order: inventories first, then both map entries and both disk marks, then the clients and
     * the chat messages.
     */
    private static void start(MinecraftServer server, class_3222 a, class_3222 b, long endTick) {
        swapInventories(a, b);
        Swap swap = new Swap(a, b, endTick);
        ACTIVE.put(a.method_5667(), swap);
        ACTIVE.put(b.method_5667(), swap);
        // Marcas en data persistente: si el juego cierra durante el cambio, el pareo sobrevive en disco.
        SCRPlatform.data(a).method_25927(PARTNER_KEY, b.method_5667());
        SCRPlatform.data(b).method_25927(PARTNER_KEY, a.method_5667());
        SCRNet.sendBodies(server, a.method_5667(), b.method_5667());
        SCRNet.sendBodies(server, b.method_5667(), a.method_5667());
        tell(a, "message.jcraft_scr.requiem.swapped", b);
        tell(b, "message.jcraft_scr.requiem.swapped", a);
        SCRMod.ability("Requiem: {} <-> {} cambian de cuerpo", a.method_5477().getString(),
                b.method_5477().getString());
    }

    /** Deshace el intercambio del par al que pertenece el jugador. */
    public static void restore(class_3222 player) {
        // Either member's UUID finds the pair. Both entries are removed before anything else, so a
        // later call for the other member returns early and the pair is not swapped back twice.
        Swap swap = ACTIVE.get(player.method_5667());
        if (swap == null) return;
        ACTIVE.remove(swap.first().method_5667());
        ACTIVE.remove(swap.second().method_5667());
        // Se usan las instancias actuales de los jugadores por si alguno volvió a conectarse.
        MinecraftServer server = player.method_5682();
        // Looks the players up by UUID; when there is no server or the player is offline, the
        // stored instance is used.
        class_3222 a = current(server, swap.first());
        class_3222 b = current(server, swap.second());
        // The exchange is symmetric, so repeating it gives each player their own inventory and
        // slot again.
        swapInventories(a, b);
        SCRPlatform.data(a).method_10551(PARTNER_KEY);
        SCRPlatform.data(b).method_10551(PARTNER_KEY);
        if (server != null) {
            SCRNet.sendBodies(server, a.method_5667(), null);
            SCRNet.sendBodies(server, b.method_5667(), null);
        }
        tell(a, "message.jcraft_scr.requiem.restored", null);
        tell(b, "message.jcraft_scr.requiem.restored", null);
        SCRMod.ability("Requiem: {} y {} vuelven a su cuerpo", a.method_5477().getString(),
                b.method_5477().getString());
    }

    /** Llamar cada tick de server: cumple los efectos que vencieron. */
    public static void tick(MinecraftServer server) {
        if (ACTIVE.isEmpty()) return;
        // Iterates a copy because restore removes entries. Every pair is in the map twice, and the
        // containsKey check restores it only once.
        for (Swap swap : List.copyOf(ACTIVE.values())) {
            if (server.method_3780() >= swap.endTick() && ACTIVE.containsKey(swap.first().method_5667())) {
                restore(swap.first());
            }
        }
    }

    /** Deshace todos los intercambios activos. */
    public static void restoreAll() {
        for (Swap swap : List.copyOf(ACTIVE.values())) {
            if (ACTIVE.containsKey(swap.first().method_5667())) restore(swap.first());
        }
        ACTIVE.clear();
    }

    /** Login: reenvía los pares activos al cliente y repara pareos persistentes que un cierre dejó a
     *  medias (data con pareo, pero sin la entrada en memoria). */
    public static void onLogin(class_3222 player) {
        MinecraftServer server = player.method_5682();
        if (server == null) return;
        // A joining client missed the earlier packets, so every live pair is sent to it.
        for (Swap swap : ACTIVE.values()) {
            // El cliente que se une no estaba cuando se enviaron los paquetes: se los mandamos aparte.
            SCRNet.sendBodiesTo(player, swap.first().method_5667(), swap.second().method_5667());
            SCRNet.sendBodiesTo(player, swap.second().method_5667(), swap.first().method_5667());
        }
        // Repair runs only for a player who has a mark on disk but no entry in memory.
        if (!SCRPlatform.data(player).method_25928(PARTNER_KEY)
                || ACTIVE.containsKey(player.method_5667())) {
            return;
        }
        // If the partner is offline nothing happens; the same check runs again when the partner
        // logs in.
        class_3222 partner = server.method_3760().method_14602(
                SCRPlatform.data(player).method_25926(PARTNER_KEY));
        // Reparar solo si los dos siguen apuntando entre sí.
        if (partner != null && SCRPlatform.data(partner).method_25928(PARTNER_KEY)
                && player.method_5667().equals(SCRPlatform.data(partner).method_25926(PARTNER_KEY))) {
            SCRMod.LOGGER.warn("[SCR] Requiem: {} y {} quedaron cambiados (¿cierre del servidor?): "
                    + "se deshace", player.method_5477().getString(), partner.method_5477().getString());
            // A pair with endTick 0 is restored at once, which swaps the inventories back to their
            // owners.
            ACTIVE.put(player.method_5667(), new Swap(player, partner, 0));
            ACTIVE.put(partner.method_5667(), ACTIVE.get(player.method_5667()));
            restore(player); // endTick 0 ya se cumplió
        }
    }

    public static boolean isSwapped(class_3222 player) {
        return ACTIVE.containsKey(player.method_5667());
    }

    private static class_3222 current(MinecraftServer server, class_3222 stored) {
        class_3222 now = server == null ? null
                : server.method_3760().method_14602(stored.method_5667());
        return now != null ? now : stored;
    }

    /** Intercambia el inventario completo y la ranura seleccionada entre dos jugadores. */
    private static void swapInventories(class_3222 a, class_3222 b) {
        a.method_7346();
        b.method_7346();
        // Both inventories and both selected slots are read before either is cleared. Clearing
        // first would make the second copy read the other player's items.
        class_2499 ia = a.method_31548().method_7384(new class_2499());
        class_2499 ib = b.method_31548().method_7384(new class_2499());
        int sa = a.method_31548().field_7545;
        int sb = b.method_31548().field_7545;
        a.method_31548().method_5448();
        b.method_31548().method_5448();
        a.method_31548().method_7397(ib);
        b.method_31548().method_7397(ia);
        a.method_31548().field_7545 = sb;
        b.method_31548().field_7545 = sa;
        // Syncs each player's inventory screen after the swap; the packets then send each client
        // its new selected slot.
        a.field_7498.method_34252();
        b.field_7498.method_34252();
        a.field_13987.method_14364(new class_2735(sb));
        b.field_13987.method_14364(new class_2735(sa));
    }

    /**
     * With no other player, the second message argument is an empty string.
     */
    private static void tell(class_3222 player, String key, class_3222 other) {
        player.method_43496(class_2561.method_43469(key, player.method_5476(),
                other == null ? "" : other.method_5476())
                .method_27695(class_124.field_1076, class_124.field_1056));
    }

    /** Partner fantasma para pruebas: FakePlayer con su inventario, colocado donde está el otro. */
    private static class_3222 fakePartner(class_3218 level, class_3222 near) {
        // A fixed UUID gives the test partner the same identity on every run.
        class_3222 fake = SCRPlatform.fakePlayer(level,
                new GameProfile(UUID.fromString("5c0c0a77-5c0c-4a77-8a77-5c0c0a770001"), "Romano"));
        fake.method_31548().method_5448();
        fake.method_31548().method_5447(0,
                new class_1799(class_1802.field_8463, 3));
        fake.method_31548().method_5447(4, new class_1799(class_1802.field_8229, 16));
        fake.method_31548().field_7548.set(3, new class_1799(class_1802.field_8862));
        // Placed at the real player's position before the pair starts.
        fake.method_5814(near.method_23317(), near.method_23318(), near.method_23321());
        return fake;
    }
}
