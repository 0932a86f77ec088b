package net.evrarex.scr.boss;

import net.evrarex.scr.SCRMod;
import net.evrarex.scr.world.RomeBossState;
import net.evrarex.scr.world.RomeLayout;
import net.minecraft.class_2338;
import net.minecraft.class_2561;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3341;
import net.minecraft.class_3532;
import net.minecraft.class_5819;

import org.jetbrains.annotations.Nullable;

/**
 * Guía en voz de Polnareff hacia el jefe de una zona, por la barra de
 * acciones o por el chat.
 */
public final class PolnareffHints {

    /** Distancia bajo la cual el jefe está cerca. */
    private static final int NEAR = 12;
    /** Distancia bajo la cual el jefe está a media distancia. */
    private static final int MID = 50;

    /** Lugares de Roma por caja X/Z en plano, relativa a la zona. */
    private static final Place[] PLACES = {
            new Place("arch", 12, 132, 46, 154),        // el arco
            new Place("fountain", 95, 8, 113, 24),      // la fuente del norte
            new Place("temple", 2, 46, 32, 74),         // el templo
            new Place("via_sacra", 0, 124, 33, 131),    // la vía sacra
            new Place("fori", 0, 34, 75, 42),           // los fori imperiales
            new Place("gregorio", 25, 155, 33, 207),
            new Place("labicana", 182, 100, 207, 108),
            new Place("north_street", 0, 13, 207, 19),  // la calle norte
            new Place("south_street", 34, 189, 207, 195),
            new Place("gardens", 0, 43, 45, 123),
            new Place("gardens", 140, 34, 183, 80),
            new Place("gardens", 150, 140, 183, 168),
            new Place("east_houses", 184, 34, 207, 168),
    };

    /**
     * Returns 0 inside the box, otherwise the straight-line distance to its nearest edge. For
     * example, (50, 140) against the arch box (12..46, 132..154) gives dx 4 and dz 0, so 4.
     */
    private record Place(String id, int x0, int z0, int x1, int z1) {
        double dist(int x, int z) {
            int dx = Math.max(0, Math.max(x0 - x, x - x1));
            int dz = Math.max(0, Math.max(z0 - z, z - z1));
            return Math.sqrt(dx * dx + dz * dz);
        }
    }

    private PolnareffHints() {
    }

    /** Un dictado de Polnareff al jugador, en barra de acciones o en el chat. */
    public static void say(class_3222 player, boolean actionBar, String key, Object... args) {
        // The player's name goes first, so the caller's args start at index 1 of the translation.
        Object[] a = new Object[args.length + 1];
        a[0] = player.method_5476();
        System.arraycopy(args, 0, a, 1, args.length);
        class_2561 text = class_2561.method_43469(key, a);
        // La barra va al log de depuración; el chat, a la ruta "ability".
        if (actionBar) SCRMod.LOGGER.debug("[SCR] Polnareff a {} (barra): {}", player.method_5477().getString(), text.getString());
        else SCRMod.ability("Polnareff a {} (chat): {}", player.method_5477().getString(), text.getString());
        player.method_7353(SCRChat.line(SCRChat.Who.POLNAREFF, text), actionBar);
    }

    /** Dice al jugador hacia dónde, en qué lugar y a cuántos metros está el jefe de la zona. */
    public static void where(class_3218 sl, class_3222 player, class_3341 zone, boolean actionBar, boolean teleported) {
        class_2338 boss = RomeBossState.get(sl).bossPos(zone);
        // An unknown position and a dead boss both give the "unknown" line.
        if (boss == null || RomeBossState.get(sl).isDead(zone)) {
            say(player, actionBar, "message.jcraft_scr.coco.unknown");
            return;
        }
        class_5819 r = sl.field_9229;
        double dx = boss.method_10263() + 0.5 - player.method_23317();
        double dz = boss.method_10260() + 0.5 - player.method_23321();
        double dist = Math.sqrt(dx * dx + dz * dz);
        class_2561 dir = class_2561.method_43471("message.jcraft_scr.coco.dir." + direction(player.method_36454(), dx, dz));
        class_2561 place = class_2561.method_43471("message.jcraft_scr.rome.place." + place(zone, boss));
        // Distances under 50 blocks are rounded to 5, others to 10, and never below the step: 3
        // becomes 5, 47 becomes 45, 137 becomes 140.
        int step = dist < 50 ? 5 : 10; // la precisión se pierde según te alejas
        String meters = Integer.toString(Math.max(step, (int) Math.round(dist / step) * step));
        if (teleported) {
            say(player, actionBar, "message.jcraft_scr.coco.teleport", dir, place, meters);
        } else if (dist < NEAR) {
            // One of three variants, 0 to 2, is chosen at random.
            say(player, actionBar, "message.jcraft_scr.coco.near." + r.method_43048(3), dir);
        } else {
            say(player, actionBar, "message.jcraft_scr.coco." + (dist < MID ? "mid." : "far.") + r.method_43048(3), dir, place, meters);
        }
    }

    /** Sector de 45° (0 a 7) hacia dx/dz, relativo a la mirada del jugador. */
    static int direction(float lookYaw, double dx, double dz) {
        // atan2(-dx, dz) puts the target's angle in the same yaw convention as lookYaw, with 0
        // toward +Z. The relative angle is wrapped to -180..180, split into 45° steps and taken
        // mod 8: straight ahead gives 0, straight behind gives 4, and -90° gives -2, which becomes
        // 6.
        float deg = (float) Math.toDegrees(Math.atan2(-dx, dz));
        return Math.floorMod(Math.round(class_3532.method_15393(deg - lookYaw) / 45f), 8);
    }

    /** Lugar de Roma más cercano: {@code colosseum}, uno de PLACES o {@code street}. */
    static String place(class_3341 zone, class_2338 at) {
        RomeLayout layout = RomeLayout.get();
        // Named places apply only to zones that match the full layout on both X and Z.
        if (zone.method_35414() != layout.sizeX || zone.method_14663() != layout.sizeZ) return "street";
        int x = at.method_10263() - zone.method_35415();
        int z = at.method_10260() - zone.method_35417();
        // Dentro de la elipse del coliseo.
        double ex = (x - 104) / 58.0;
        // The ellipse is centred at (104, 104) with half-axes 58 and 48; the 1.25 threshold
        // stretches these by about 1.12, to roughly 65 and 54.
        double ez = (z - 104) / 48.0;
        if (ex * ex + ez * ez < 1.25) return "colosseum";
        Place best = null;
        double bestD = Double.MAX_VALUE;
        // A strict < keeps the earlier entry on ties, so the temple wins over the gardens box that
        // contains it.
        for (Place p : PLACES) {
            double d = p.dist(x, z);
            if (d < bestD) {
                bestD = d;
                best = p;
            }
        }
        // Lejos de todo lugar: calle.
        if (best == null || bestD > 30) return "street";
        return best.id();
    }

    /** ¿Puede recibir guía? Vivo y no espectador. */
    static boolean listens(@Nullable class_3222 p) {
        return p != null && p.method_5805() && !p.method_7325();
    }
}
