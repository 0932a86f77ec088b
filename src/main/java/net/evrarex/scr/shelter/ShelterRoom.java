package net.evrarex.scr.shelter;

import net.evrarex.scr.SCRMod;
import net.minecraft.class_1534;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_243;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3492;
import net.minecraft.class_3499;
import net.minecraft.class_5321;
import net.minecraft.class_7923;
import net.minecraft.class_7924;

/**
 * La Coco Jumbo: una sala por tortuga, a 64 bloques una de otra en X dentro
 * de su propia dimensión (slot = X / 64).
 */
public final class ShelterRoom {

    /** Dimensión propia: el overworld queda limpio. */
    public static final class_5321<class_1937> DIM = class_5321.method_29179(
            class_7924.field_41223, SCRMod.id("coco_jumbo"));

    /** Plantilla de estructura de la sala. */
    private static final class_2960 TEMPLATE = SCRMod.id("coco_jumbo_room");

    /** Separación entre salas. */
    static final int SPACING = 64;

    /** Altura del suelo de la sala. */
    static final int Y = 64;

    /** Punto de aparición, relativo al origen de la sala. */
    private static final class_243 ARRIVAL = new class_243(7.5, 1.07, 4.5);

    /** Asiento frente a la tele, relativo al origen de la sala. */
    private static final class_243 TV_SEAT = new class_243(7.5, 1.07, 3.5);

    /** Cabecera de la cama de la plantilla. */
    public static final class_2338 BED_HEAD = new class_2338(13, 1, 11);

    /** Qué hay en un bloque de la sala: cada aparato tiene su uso. */
    public enum Spot { NONE, TV, FRIDGE, BED, JEWEL }

    private ShelterRoom() {}

    /** Esquina de la sala de {@code slot}: ancla de la plantilla. */
    public static class_2338 origin(int slot) {
        // Rooms sit in a row along X at z = 0. For example, slot 2 gives (128, 64, 0).
        return new class_2338(slot * SPACING, Y, 0);
    }

    /** Sala a la que pertenece {@code pos}: la del tramo de X en que cae. */
    public static int slotOf(class_2338 pos) {
        // floorDiv keeps negative X in negative slots. For example, x = -1 gives -1 where plain
        // division would give 0, and x = 127 gives 1.
        return Math.floorDiv(pos.method_10263(), SPACING);
    }

    public static class_243 arrival(int slot) {
        // Slot 1 gives (64, 64, 0) + (7.5, 1.07, 4.5) = (71.5, 65.07, 4.5).
        return class_243.method_24954(origin(slot)).method_1019(ARRIVAL);
    }

    public static class_243 tvSeat(int slot) {
        return class_243.method_24954(origin(slot)).method_1019(TV_SEAT);
    }

    /** Qué hay en {@code pos}, según sus coordenadas relativas a la sala. */
    public static Spot spot(class_2338 pos) {
        // Relative x is always 0..63. Z stays absolute because every room starts at z = 0.
        int x = pos.method_10263() - slotOf(pos) * SPACING;
        int y = pos.method_10264() - Y;
        int z = pos.method_10260();
        // Pantallas: la pared frontal y un bloque lateral.
        if (z == 1 && x >= 5 && x <= 9 && y >= 1 && y <= 5
                || x == 9 && y == 1 && z == 2) return Spot.TV;
        // Nevera: módulo frontal de dos alturas más su bloque contiguo.
        if (x == 13 && z == 1 && (y == 1 || y == 2)
                || x == 13 && y == 2 && z == 2) return Spot.FRIDGE;
        // Cama: cabecera y pies.
        if (x == 13 && y == 1 && (z == 10 || z == 11)) return Spot.BED;
        // Plataforma elevada del centro.
        if (y == 7 && x >= 5 && x <= 9 && z >= 4 && z <= 8) return Spot.JEWEL;
        // The dimension is not checked, so a position in any world with matching relative
        // coordinates gets the same Spot.
        return Spot.NONE;
    }

    /** Cabecera de la cama en la sala de {@code slot}. */
    public static class_2338 bed(int slot) {
        // Slot 0 gives (13, 65, 11), which spot() classifies as BED.
        return origin(slot).method_10081(BED_HEAD);
    }

    /** Pega la plantilla de la sala y cuelga sus pinturas. */
    static void build(class_3218 room, int slot) {
        class_3499 template = room.method_14183()
                .method_15094(TEMPLATE).orElse(null);
        // Without the template, nothing is pasted and no paintings are hung.
        if (template == null) {
            SCRMod.LOGGER.error("[SCR] Coco Jumbo: falta la plantilla {}", TEMPLATE);
            return;
        }

        class_2338 origin = origin(slot);
        // Carga el chunk antes de pegar la plantilla.
        room.method_22350(origin);
        // Origin serves as both position and pivot, with default placement (no rotation or
        // mirror); flag 2 sends the changes to clients.
        template.method_15172(room, origin, origin,
                new class_3492(), room.field_9229, 2);

        // Pinturas vanilla colgadas en las paredes de la sala.
        painting(room, origin.method_10069(1, 4, 6), class_2350.field_11034, "kebab");
        // Paintings are spawned after the paste so the walls they hang on already exist. Each call
        // spawns a new set, so a room should be built once; markBuilt reports whether a room is
        // new.
        painting(room, origin.method_10069(13, 4, 6), class_2350.field_11039, "aztec");
        painting(room, origin.method_10069(3, 4, 11), class_2350.field_11043, "plant");
        painting(room, origin.method_10069(11, 4, 11), class_2350.field_11043, "wasteland");
        painting(room, origin.method_10069(2, 4, 1), class_2350.field_11035, "bomb");
        painting(room, origin.method_10069(12, 4, 1), class_2350.field_11035, "alban");

        SCRMod.ability("Coco Jumbo: sala {} construida en {}", slot, origin.method_23854());
    }

    private static void painting(class_3218 room, class_2338 at, class_2350 facing, String variant) {
        // The variant name has no namespace, so it resolves under "minecraft". An unknown variant
        // is skipped silently.
        class_7923.field_41182
                .method_40264(class_5321.method_29179(class_7924.field_41209, new class_2960(variant)))
                .ifPresent(v -> room.method_8649(new class_1534(room, at, facing, v)));
    }
}
