package net.evrarex.scr.shelter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.evrarex.scr.SCRConfig;
import net.evrarex.scr.SCRMod;
import net.evrarex.scr.boss.CocoJumboEntity;
import net.evrarex.scr.boss.RequiemBossEntity;
import net.evrarex.scr.platform.SCRPlatform;
import net.evrarex.scr.registry.SCRTriggers;
import net.evrarex.scr.world.RomeBossState;
import net.minecraft.class_124;
import net.minecraft.class_1268;
import net.minecraft.class_1282;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1531;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1844;
import net.minecraft.class_1847;
import net.minecraft.class_1928;
import net.minecraft.class_1934;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_238;
import net.minecraft.class_239;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_2487;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3341;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3532;
import net.minecraft.class_3959;
import net.minecraft.class_3965;
import net.minecraft.class_5321;
import net.minecraft.class_7924;
import net.minecraft.class_8103;
import net.minecraft.server.MinecraftServer;

import org.jetbrains.annotations.Nullable;

/**
 * Refugio temporal de Coco Jumbo.
 *
 * Reglas:
 *  - La tortuga "se come" al jugador y lo lleva a una sala especial por un tiempo breve.
 *  - Dentro solo se usa el mobiliario (click derecho a bloques en TurtleShelter#onRightClickBlock)
 *    y se espera a que acabe el tiempo.
 *  - Una sala por tortuga (ShelterState); la sesión guarda tortuga, dimensión, sala, zona y timer.
 *  - Al terminar el tiempo (o si la tortuga se va) se sale al lado de la tortuga (si sigue viva),
 *    donde estaba la última vez (ShelterState.remember) o en la cama/spawn.
 */
public final class TurtleShelter {
    private static final String KEY = "jcraft_scr_shelter";           // { ...estado de sesión }
    private static final String COOLDOWN = "jcraft_scr_shelter_cd";   // long: no re-entrar hasta aquí
    /**
     * 120 ticks, which is 6 seconds.
     */
    private static final int TV_TICKS = 20 * 6; // duración de una emisión
    private static final int SLEEP_TICKS = 100;
    /**
     * Passed to takeFood as the fridge capacity.
     */
    private static final int FRIDGE_MAX = 4;

    private TurtleShelter() {}

    private static long now(MinecraftServer server) {
        return server.method_30002().method_8510();
    }

    @Nullable
    private static class_2487 session(class_3222 player) {
        return SCRPlatform.data(player).method_10545(KEY) ? SCRPlatform.data(player).method_10562(KEY) : null;
    }

    /**
     * Decided by dimension alone, with or without a session.
     */
    public static boolean inShelter(class_1657 player) {
        return player.method_37908().method_27983() == ShelterRoom.DIM;
    }

    /* -------------------------------------------------------- Entrar / salir */

    /** Invita a la tortuga a meterse en casa: el jugador entra por unos segundos. */
    public static boolean enter(class_3222 player, CocoJumboEntity turtle) {
        if (!SCRConfig.get(SCRConfig.TURTLE_SHELTER)) return false;
        // An existing session means the player is already inside, so a second entry is refused.
        if (session(player) != null) return false; // ya está adentro

        MinecraftServer server = player.method_5682();
        long now = now(server);
        long cd = SCRPlatform.data(player).method_10537(COOLDOWN);
        if (now < cd) {
            player.method_7353(class_2561.method_43469("message.jcraft_scr.shelter.cooldown",
                    new Object[]{(cd - now + 19) / 20}).method_27692(class_124.field_1065), true);
            // Returning true consumes the interaction even though the player stays outside.
            return true; // consumimos la interacción aunque no entre
        }

        class_3218 room = server.method_3847(ShelterRoom.DIM);
        if (room == null) {
            SCRMod.LOGGER.error("[SCR] Coco Jumbo: no existe la dimensión {}", ShelterRoom.DIM.method_29177());
            return false;
        }

        // Slot de la sala: uno por tortuga.
        ShelterState state = ShelterState.get(server);
        // Remembered before entering, so exit has a position even if the turtle is gone by then.
        remember(turtle); // su posición real ya queda guardada
        int slot = state.slot(turtle.method_5667());
        if (state.markBuilt(slot)) {
            ShelterRoom.build(room, slot); // la sala de este slot aún no estaba construida
        }

        class_2487 s = new class_2487();
        s.method_25927("turtle", turtle.method_5667());
        s.method_10582("dim", turtle.method_37908().method_27983().method_29177().toString());
        s.method_10569("slot", slot);
        // Seconds times 20 ticks: 30 s gives now + 600.
        s.method_10544("until", now + (long) SCRConfig.get(SCRConfig.TURTLE_SHELTER_SECONDS) * 20L);
        var zone = turtle.zone();
        // Stored as six ints; startTv accepts only an array of exactly six.
        if (zone != null) s.method_10539("zone", new int[]{zone.method_35415(), zone.method_35416(), zone.method_35417(), zone.method_35418(), zone.method_35419(), zone.method_35420()});
        SCRPlatform.data(player).method_10566(KEY, s);

        // Animación de la transformación + "se come" al jugador.
        shrink(player.method_51469(), player.method_19538(), turtle.method_19538());
        // Dismount before the cross-dimension teleport.
        player.method_5848(); // se baja de lo que esté montando
        class_243 at = ShelterRoom.arrival(slot);
        player.method_14251(room, at.field_1352, at.field_1351, at.field_1350, 0, 0);
        room.method_43128(null, at.field_1352, at.field_1351, at.field_1350,
                class_3417.field_43154, class_3419.field_15248, 1.0F, 1.4F);
        player.method_7353(class_2561.method_43469("message.jcraft_scr.shelter.enter",
                new Object[]{SCRConfig.get(SCRConfig.TURTLE_SHELTER_SECONDS)}).method_27692(class_124.field_1065), false);
        SCRMod.ability("Coco Jumbo: {} entra a la sala {}", player.method_5477().getString(), slot);
        SCRTriggers.fire(player, "shelter");
        return true;
    }

    /** Saca al jugador y lo "vomita" cerca de la tortuga (o donde estaba). */
    public static void exit(class_3222 player, String why) {
        class_2487 s = session(player);
        MinecraftServer server = player.method_5682();
        // The TV is ended first so the saved game mode is restored and the camera removed before
        // the teleport.
        if (s != null && s.method_10577("tv")) endTv(player, s, false);
        // Wake the player before the teleport.
        if (player.method_6113()) player.method_7358(true, false);

        // ¿Dónde está la tortuga ahora?
        Target target = s == null ? null : turtleTarget(server, s.method_25926("turtle"), player);
        // The bed is used only when both the bed position and its level exist; otherwise the
        // overworld spawn is used, 0.6 above the block.
        if (target == null) {
            // Sin tortuga ni posición recordada: a su cama, o al spawn del overworld.
            class_3218 spawnLevel = server.method_3847(player.method_26281());
            class_2338 bed = player.method_26280();
            class_3218 level = spawnLevel != null && bed != null ? spawnLevel : server.method_30002();
            class_2338 at = bed != null && spawnLevel != null ? bed : level.method_43126();
            target = new Target(level, class_243.method_24955(at).method_1031(0, 0.6, 0));
        }

        // The session is cleared and the cooldown set before the teleport. Example: a 30 s
        // cooldown gives now + 600 ticks.
        SCRPlatform.data(player).method_10551(KEY);
        SCRPlatform.data(player).method_10544(COOLDOWN, now(server) + (long) SCRConfig.get(SCRConfig.TURTLE_SHELTER_COOLDOWN) * 20L);
        player.method_6016(class_1294.field_5924);
        player.method_14251(target.level(), target.pos().field_1352, target.pos().field_1351, target.pos().field_1350, player.method_36454(), 0);
        player.field_6017 = 0; // sin daño de caída al salir
        target.level().method_14199(class_2398.field_11207, target.pos().field_1352, target.pos().field_1351 + 1, target.pos().field_1350, 25, 0.3, 0.6, 0.3, 0.08);
        target.level().method_43128(null, target.pos().field_1352, target.pos().field_1351, target.pos().field_1350,
                class_3417.field_26980, class_3419.field_15248, 1.5F, 0.7F);
        SCRMod.ability("Coco Jumbo: {} sale ({}) en {} {}", player.method_5477().getString(), why,
                target.level().method_27983().method_29177(), class_2338.method_49638(target.pos()).method_23854());
    }

    private record Target(class_3218 level, class_243 pos) {}

    /** Posición actual de la tortuga (viva) o su última posición conocida; null si no hay ninguna. */
    @Nullable
    private static Target turtleTarget(MinecraftServer server, UUID id, class_3222 leaving) {
        for (class_3218 level : server.method_3738()) {
            // Every level is searched by UUID, and only a living turtle counts.
            if (level.method_14190(id) instanceof CocoJumboEntity turtle && turtle.method_5805()) {
                class_1657 carrier = turtle.carrier();
                // When someone other than the leaving player carries the turtle, the exit point is
                // 0.9 blocks beside that carrier; if the leaving player is the carrier, the point
                // is just above the turtle.
                if (carrier != null && carrier != leaving) {
                    // 0.017453292 converts degrees to radians; the +90 rotates the offset to the
                    // carrier's side.
                    float r = (carrier.field_6283 + 90f) * 0.017453292F;
                    return new Target(level, carrier.method_19538().method_1031(-class_3532.method_15374(r) * 0.9, 0, class_3532.method_15362(r) * 0.9));
                }
                return new Target(level, turtle.method_19538().method_1031(0, 0.1, 0)); // suelta: justo encima
            }
        }
        // Fallback to the remembered position; if that dimension is not loaded, the result is
        // null.
        ShelterState.Last last = ShelterState.get(server).last(id);
        if (last != null) {
            class_3218 level = server.method_3847(class_5321.method_29179(class_7924.field_41223, last.dim()));
            if (level != null) return new Target(level, new class_243(last.x(), last.y() + 0.1, last.z()));
        }
        return null;
    }

    /** La tortuga se fue: saca a todos los jugadores cuya sesión es con ella. */
    public static void turtleGone(MinecraftServer server, UUID turtle) {
        for (class_3222 player : server.method_3760().method_14571()) {
            class_2487 s = session(player);
            // The turtle key is checked before it is read.
            if (s != null && s.method_25928("turtle") && s.method_25926("turtle").equals(turtle)) {
                player.method_7353(class_2561.method_43471("message.jcraft_scr.shelter.gone").method_27692(class_124.field_1065), false);
                exit(player, "la tortuga se fue");
            }
        }
    }

    /* -------------------------------------------------------- Ciclo por tick */

    /** Guarda la última posición conocida de la tortuga. */
    public static void remember(CocoJumboEntity turtle) {
        // Without a server there is no ShelterState to write to.
        if (turtle.method_5682() == null) return;
        ShelterState.get(turtle.method_5682()).remember(turtle.method_5667(),
                turtle.method_37908().method_27983().method_29177(),
                turtle.method_23317(), turtle.method_23318(), turtle.method_23321());
    }

    private static void shrink(class_3218 level, class_243 from, class_243 to) {
        for (int i = 0; i <= 12; i++) {
            // 13 points from 1 block above the player to 0.3 above the turtle, at fractions i/12.
            class_243 at = from.method_1031(0, 1, 0).method_35590(to.method_1031(0, 0.3, 0), i / 12.0);
            level.method_14199(class_2398.field_11207, at.field_1352, at.field_1351, at.field_1350, 2, 0.1, 0.1, 0.1, 0.01);
        }
        level.method_14199(class_2398.field_11215, from.field_1352, from.field_1351 + 1, from.field_1350, 40, 0.4, 0.8, 0.4, 0.6);
        level.method_43128(null, from.field_1352, from.field_1351, from.field_1350, class_3417.field_14890, class_3419.field_15248, 1.0F, 1.7F);
    }

    public static void onServerTick(MinecraftServer server) {
        int tick = server.method_3780();
        // Iterates over a snapshot, so the loop is unaffected if the list changes while exit moves
        // players.
        for (class_3222 player : List.copyOf(server.method_3760().method_14571())) {
            tickPlayer(player, tick);
        }
    }

    private static void tickPlayer(class_3222 player, int tick) {
        class_2487 s = session(player);
        boolean inside = inShelter(player);
        // Checked once per second; Creative and spectator players may stay without a session.
        if (s == null) {
            // En la sala sin sesión (y sin ser Creativo ni espectador): sacarlo.
            if (inside && !player.method_7337() && !player.method_7325() && tick % 20 == 0) exit(player, "sin visita");
            return;
        }
        MinecraftServer server = player.method_5682();
        long now = now(server);
        long left = s.method_10537("until") - now;

        // While the TV is on the player is in another dimension, so this branch must run before
        // the inside check; otherwise the session would be closed and the cooldown started
        // mid-broadcast.
        if (s.method_10577("tv")) {
            boolean letGo = tvTick(player, s, tick);
            // The room seat is restored only while time remains; when time is up, endTv restores
            // the saved game mode first and exit then moves the player out.
            if (left <= 0 || now >= s.method_10537("tvUntil") || letGo) endTv(player, s, left > 0);
            if (left <= 0) exit(player, "se acabó el tiempo");
            return;
        }
        // Leaving by any other route than exit closes the session without teleporting, but still
        // starts the cooldown.
        if (!inside) {
            // Ya no está en la sala: cerrar la sesión y empezar el cooldown.
            SCRPlatform.data(player).method_10551(KEY);
            SCRPlatform.data(player).method_10544(COOLDOWN, now + (long) SCRConfig.get(SCRConfig.TURTLE_SHELTER_COOLDOWN) * 20L);
            return;
        }
        if (left <= 0) { exit(player, "se acabó el tiempo"); return; }
        // Red de seguridad: abajo del piso de la sala vuelve a poner al jugador en su punto de llegada.
        if (player.method_23318() < 64.5 && !player.method_7325()) {
            SCRMod.ability("Coco Jumbo: {} cayó bajo el piso de la sala (y={}); vuelve",
                    player.method_5477().getString(), Math.round(player.method_23318()));
            class_243 at = ShelterRoom.arrival(s.method_10550("slot"));
            player.method_5859(at.field_1352, at.field_1351, at.field_1350);
            player.field_6017 = 0; // sin daño de la caída
        }

        if (tick % 20 == 0) {
            // Barra de acción con cuenta regresiva; al final en rojo.
            player.method_7353(class_2561.method_43469("message.jcraft_scr.shelter.time", new Object[]{(left + 19) / 20})
                    .method_27692(left <= 20L * 5 ? class_124.field_1061 : class_124.field_1065), true);
            // Mantener el efecto del refugio mientras dure la visita.
            if (!player.method_6059(class_1294.field_5924))
                player.method_6092(new class_1293(class_1294.field_5924, 60, 0, true, false, true));
        }
        // ¿Durmió lo suficiente? Intentar que amanezca.
        if (player.method_6113() && player.method_7276() && tick % 20 == 0) trySkipNight(server);
    }

    /* -------------------------------------------------------- Interacción en la sala */

    /** Solo se usa el mobiliario; todo lo demás queda bloqueado. */
    public static boolean onRightClickBlock(class_1657 player, class_1268 hand, class_2338 pos) {
        // false means the click is not handled here; Creative while sneaking keeps normal
        // building.
        if (!inShelter(player) || (player.method_7337() && player.method_5715())) return false; // creativo agachado: construir
        // Only the main hand of a server player acts, so one click triggers furniture once; every
        // other case is still blocked.
        if (!(player instanceof class_3222 p) || hand != class_1268.field_5808) return true;    // se bloquea todo lo demás
        class_2487 s = session(p);
        switch (ShelterRoom.spot(pos)) {
            case JEWEL -> exit(p, "tocó la joya");
            case FRIDGE -> fridge(p, ShelterRoom.slotOf(pos));
            // The TV needs a session because it reads dim, zone and slot from it.
            case TV -> { if (s != null) startTv(p, s); }
            case BED -> sleep(p, ShelterRoom.slotOf(pos));
            default -> {} // sin efecto
        }
        return true;
    }

    private static void fridge(class_3222 player, int slot) {
        MinecraftServer server = player.method_5682();
        long refill = (long) SCRConfig.get(SCRConfig.TURTLE_FRIDGE_REFILL) * 20L;
        // A wait of 0 or more means the fridge is empty and gives the ticks until refill; a
        // negative value means food was handed out.
        long wait = ShelterState.get(server).takeFood(slot, now(server), FRIDGE_MAX, refill);
        class_3218 level = player.method_51469();
        class_243 at = player.method_19538();
        if (wait >= 0) {
            player.method_7353(class_2561.method_43469("message.jcraft_scr.shelter.fridge", new Object[]{(wait + 19) / 20})
                    .method_27692(class_124.field_1080), true);
            level.method_43128(null, at.field_1352, at.field_1351, at.field_1350, class_3417.field_14819, class_3419.field_15245, 0.6F, 1.4F);
            return;
        }
        // Seven equal outcomes: the first two items get 2/7 each, and the other three get 1/7
        // each.
        class_1799 food = switch (player.method_6051().method_43048(7)) {
            case 0, 1 -> class_1844.method_8061(new class_1799(class_1802.field_8574), class_1847.field_8963);
            case 2, 3 -> new class_1799(class_1802.field_20417);
            case 4 -> new class_1799(class_1802.field_8176, 2);
            case 5 -> new class_1799(class_1802.field_8229, 2);
            default -> new class_1799(class_1802.field_8741);
        };
        // Read before the insert, which may use up the stack.
        String what = food.toString();
        // Whatever does not fit in the inventory is dropped.
        if (!player.method_31548().method_7394(food)) player.method_7328(food, false);
        level.method_43128(null, at.field_1352, at.field_1351, at.field_1350, class_3417.field_14567, class_3419.field_15245, 0.6F, 1.4F);
        SCRMod.ability("Coco Jumbo: {} saca del refri {}", player.method_5477().getString(), what);
    }

    /* -------------------------------------------------------- La tele = cámara al jefe de la zona */

    private static void startTv(class_3222 player, class_2487 s) {
        MinecraftServer server = player.method_5682();
        class_3218 rome = server.method_3847(class_5321.method_29179(class_7924.field_41223,
                new class_2960(s.method_10558("dim"))));
        // A session without zone yields no box, so the TV reports that there is no boss.
        int[] z = s.method_10561("zone");
        var zone = z.length == 6 ? new class_3341(z[0], z[1], z[2], z[3], z[4], z[5]) : null;
        class_2338 boss = rome != null && zone != null && !RomeBossState.get(rome).isDead(zone)
                ? RomeBossState.get(rome).bossPos(zone) : null;
        if (boss == null) {
            player.method_7353(class_2561.method_43471("message.jcraft_scr.shelter.tv_none")
                    .method_27692(class_124.field_1080), true);
            player.method_51469().method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(),
                    class_3417.field_14708.comp_349(), class_3419.field_15245, 0.5F, 0.5F);
            return;
        }
        // Enganchado a la pantalla: cámara + modo espectador; al salir se restaura el modo.
        s.method_10556("tv", true);
        // tvCam stays false until tvTick has spawned a camera.
        s.method_10556("tvCam", false); // la cámara se crea en el siguiente tick
        s.method_10544("tvUntil", now(server) + TV_TICKS);
        // The current game mode is saved so endTv can restore it after spectator mode.
        s.method_10569("tvMode", player.field_13974.method_14257().method_8379());
        if (player.method_6113()) player.method_7358(true, false); // deshacer la cama
        player.method_7336(class_1934.field_9219);
        // Cerca del jefe, un poco arriba, mirando hacia abajo.
        player.method_14251(rome, boss.method_10263() + 0.5, boss.method_10264() + 3, boss.method_10260() - 3.5, 0, 35);
        player.method_7353(class_2561.method_43471("message.jcraft_scr.shelter.tv").method_27692(class_124.field_1065), true);
        SCRMod.ability("Coco Jumbo: {} mira la tele (jefe en {})", player.method_5477().getString(), boss.method_23854());
    }

    /** Cámara (armor stand) activa de cada jugador que mira la tele. */
    private static final Map<UUID, class_1531> CAMERAS = new HashMap<>();
    private static final String CAMERA_TAG = "jcraft_scr_tv_camera";

    /** true si hay que CORTAR la emisión ya (la cámara se fue o el jefe no aparece). */
    private static boolean tvTick(class_3222 player, class_2487 s, int tick) {
        class_3218 level = player.method_51469();

        class_1531 cam = CAMERAS.get(player.method_5667());
        // Before the first camera exists, cam is null by design, so the missing camera only counts
        // once tvCam is true.
        if (s.method_10577("tvCam") && (cam == null || cam.method_31481() || player.method_14242() != cam))
            return true; // la cámara desapareció o ya no se mira por ella: fuera de la tele
        // Only living bosses inside a 64-block box around the player are counted.
        List<RequiemBossEntity> bosses = level.method_8390(RequiemBossEntity.class,
                new class_238(player.method_24515()).method_1014(64), class_1297::method_5805);
        if (bosses.isEmpty()) {
            long tvEnd = s.method_10537("tvUntil");
            // tvUntil minus TV_TICKS is the start tick, so the broadcast is cut once more than 20
            // ticks pass with no live boss nearby.
            return now(player.method_5682()) > tvEnd - TV_TICKS + 20; // 1s de gracia
        }

        RequiemBossEntity boss = bosses.get(0);
        // Detrás del jefe y un poco arriba, acercada por raycast (no atraviesa paredes).
        class_243 eye = boss.method_33571();
        // Offset of 4.5 blocks opposite the boss's facing and 2.8 up, measured from its eyes.
        class_243 back = class_243.method_1030(0, boss.field_6283).method_1021(-4.5).method_1031(0, 2.8, 0);
        class_3965 hit = level.method_17742(new class_3959(eye, eye.method_1019(back),
                class_3959.class_3960.field_17558, class_3959.class_242.field_1348, boss));
        // On a hit the camera sits 0.4 blocks back from the hit point toward the boss, so it does
        // not end up inside the wall.
        class_243 at = hit.method_17783() == class_239.class_240.field_1333 ? eye.method_1019(back)
                : hit.method_17784().method_1020(back.method_1029().method_1021(0.4));
        // Ángulos para mirar desde la cámara hacia los ojos del jefe.
        class_243 look = eye.method_1020(at);
        // 57.2957… converts radians to degrees; subtracting 90 turns atan2(z, x) into Minecraft
        // yaw.
        float yaw = (float) (class_3532.method_15349(look.field_1350, look.field_1352) * 57.2957763671875) - 90f;
        // Pitch is the negative elevation angle over the horizontal distance, so a target above
        // gives a negative pitch.
        float pitch = (float) -(class_3532.method_15349(look.field_1351, look.method_37267()) * 57.2957763671875);

        // The existing camera is reused; a new one is spawned only if it is missing or removed.
        if (cam != null && !cam.method_31481()) {
            cam.method_5808(at.field_1352, at.field_1351, at.field_1350, yaw, pitch);
            cam.method_5847(yaw);
        } else {
            class_2487 camNbt = new class_2487();
            camNbt.method_10582("id", "minecraft:armor_stand");
            camNbt.method_10556("Marker", true);     // sin hitbox
            camNbt.method_10556("Invisible", true);
            camNbt.method_10556("NoGravity", true);
            camNbt.method_10556("Invulnerable", true);
            camNbt.method_10556("Silent", true);
            class_1297 entity = class_1299.method_17842(camNbt, level, x -> {
                x.method_5808(at.field_1352, at.field_1351, at.field_1350, yaw, pitch);
                return x;
            });
            // tvCam is set only when the spawn succeeds; if it fails, the next tick tries again.
            if (entity instanceof class_1531 made && level.method_8649(made)) {
                // The tag is added after the stand has joined the level, so blocksJoin does not
                // reject it at spawn; a tagged stand that later joins without being in CAMERAS is
                // rejected.
                made.method_5780(CAMERA_TAG);
                made.method_5847(yaw);  // cabeza alineada con la mirada
                CAMERAS.put(player.method_5667(), made);
                player.method_14224(made);
                s.method_10556("tvCam", true);
            }
        }
        return false;
    }

    /** Salir de la tele. {@code backToRoom}: volver a la silla frente a la tele en la sala. */
    private static void endTv(class_3222 player, class_2487 s, boolean backToRoom) {
        s.method_10556("tv", false);
        class_3218 room = player.method_5682().method_3847(ShelterRoom.DIM);
        // Restored before the teleport and before the view returns to the player.
        player.method_7336(class_1934.method_8384(s.method_10550("tvMode")));
        if (backToRoom && room != null) {
            class_243 at = ShelterRoom.tvSeat(s.method_10550("slot"));
            player.method_14251(room, at.field_1352, at.field_1351, at.field_1350, 180f, 0f);
        }
        player.method_14224(player); // la cámara vuelve al propio jugador
        // Removed from the map before the stand is discarded.
        class_1531 cam = CAMERAS.remove(player.method_5667());
        if (cam != null) cam.method_31472();
    }

    /** Al salir del server: quitar su cámara. */
    public static void onLogout(class_1657 player) {
        class_1531 cam = CAMERAS.remove(player.method_5667());
        if (cam != null) cam.method_31472();
    }

    /** Limpiar al cerrar server/mundo. */
    public static void forget() {
        CAMERAS.clear();
    }

    /** Rechaza cámaras huérfanas: con la etiqueta de cámara pero sin jugador que las use. */
    public static boolean blocksJoin(class_1297 entity, class_1937 level) {
        // Applies on the server side only.
        return !level.method_8608()
                && entity.method_5752().contains(CAMERA_TAG)
                && !CAMERAS.containsValue(entity);
    }

    private static void sleep(class_3222 player, int slot) {
        // The day check uses the overworld, whichever dimension the bed is in.
        if (player.method_5682().method_30002().method_8530()) { // es de día en el overworld: no se duerme
            player.method_7353(class_2561.method_43471("message.jcraft_scr.shelter.day"), true);
            return;
        }
        if (!player.method_6113()) player.method_18403(ShelterRoom.bed(slot));
    }

    /**
     * Amanece si duermen suficientes jugadores del overworld y de la sala, según la regla de
     * porcentaje de jugadores durmiendo (al menos uno).
     */
    private static void trySkipNight(MinecraftServer server) {
        class_3218 overworld = server.method_30002();
        if (overworld.method_8530()) return;
        int total = 0;
        int sleeping = 0;
        for (class_3222 player : server.method_3760().method_14571()) {
            // Spectators are excluded; players in the overworld and in any shelter room count
            // together.
            if (!player.method_7325() && (player.method_37908() == overworld || inShelter(player))) {
                total++;
                if (player.method_7276()) sleeping++;
            }
        }
        int pct = overworld.method_8450().method_8356(class_1928.field_28357);
        // Needs at least one sleeper and never divides by zero players. Example: 3 players at 50 %
        // gives ceil(1.5) = 2.
        if (total != 0 && sleeping >= Math.max(1, class_3532.method_15386(total * pct / 100.0F))) {
            long day = overworld.method_8532();
            // Jumps to the next multiple of 24000: day 30000 becomes 48000.
            overworld.method_29199(day + 24000L - day % 24000L);
            for (class_3222 player : server.method_3760().method_14571()) {
                // Every sleeping player is woken, in any dimension.
                if (player.method_6113()) player.method_7358(false, true);
            }
            SCRMod.ability("Coco Jumbo: amanece (durmieron {} de {})", sleeping, total);
        }
    }

    /* -------------------------------------------------------- Bloqueos */

    /** ¿Bloquear interacción/ataque de entidades? Dentro de la sala, salvo en Creativa. */
    public static boolean blocksAction(@Nullable class_1297 entity) {
        return entity instanceof class_1657 player && inShelter(player) && !player.method_7337();
    }

    /** Invulnerabilidad dentro de la sala y mientras mira la tele. */
    public static boolean blocksDamage(class_1309 target, class_1282 source) {
        return target instanceof class_3222 player
                && (inShelter(player)
                    || (session(player) != null && session(player).method_10577("tv")))
                && !source.method_48789(class_8103.field_42242); // el daño que ignora invulnerabilidad se respeta
    }

    /** Segundos restantes de la sesión (-1 si no hay sesión). */
    public static long secondsLeft(class_3222 player) {
        class_2487 s = session(player);
        // Integer division rounds toward zero, unlike the rounded-up on-screen seconds; it may be
        // 0 or negative once time is up.
        return s == null ? -1 : (s.method_10537("until") - now(player.method_5682())) / 20;
    }

    public static long cooldownLeft(class_3222 player) {
        // Clamped so an expired cooldown reads 0.
        return Math.max(0, (SCRPlatform.data(player).method_10537(COOLDOWN) - now(player.method_5682())) / 20);
    }
}
