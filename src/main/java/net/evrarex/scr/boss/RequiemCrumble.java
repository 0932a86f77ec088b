package net.evrarex.scr.boss;

import net.evrarex.scr.SCRFx;
import net.minecraft.class_1309;
import net.minecraft.class_2246;
import net.minecraft.class_2388;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_3218;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_5743;

import org.joml.Vector3f;

/**
 * Cuándo cae cada pieza del requiem tras morir: el cuerpo se DESMORONA
 * hueso a hueso, con partículas y sonido en el tick de cada pieza.
 */
public final class RequiemCrumble {

    /** Ticks de la cinemática entera. */
    public static final int DURATION = 80;
    /** Tick del estallido final. */
    public static final int BURST = 70;

    /**
     * side is an offset along the body's sideways axis and height is measured above the feet.
     * Ticks ascend, and the last one equals BURST.
     */
    private record Piece(String bone, int tick, double side, double height) {}

    // Orden: extremos, miembros, cabeza, y el cuerpo al final.
    private static final Piece[] PIECES = {
            new Piece("leaf", 20, 0.0, 2.05),
            new Piece("hat", 23, 0.0, 1.92),
            new Piece("lower_armRight", 27, 0.45, 0.95),
            new Piece("lower_armLeft", 31, -0.45, 0.95),
            new Piece("armRight", 35, 0.4, 1.35),
            new Piece("armLeft", 39, -0.4, 1.35),
            new Piece("lower_legRight", 43, 0.15, 0.30),
            new Piece("lower_legLeft", 46, -0.15, 0.30),
            new Piece("head", 50, 0.0, 1.66),
            new Piece("legRight", 54, 0.15, 0.70),
            new Piece("legLeft", 57, -0.15, 0.70),
            new Piece("belt", 61, 0.0, 0.95),
            new Piece("upperBody", 65, 0.0, 1.35),
            new Piece("body", 70, 0.0, 1.05),
    };

    /** Polvo azul claro que pasa a blanco. */
    private static final class_5743 SOUL_LIGHT = new class_5743(
            new Vector3f(0.55f, 0.95f, 1.0f), new Vector3f(1.0f, 1.0f, 1.0f), 1.4f);

    /** Trozos de bloque que saltan al caer cada pieza. */
    private static final class_2388 SHARD =
            new class_2388(class_2398.field_11217, class_2246.field_10458.method_9564());

    private RequiemCrumble() {}

    /** ¿Ya cayó esta pieza a {@code deathTime} ticks de morir? */
    public static boolean hiddenAt(String bone, int deathTime) {
        // The first entry with that name decides, and unlisted bones are never hidden; "head"
        // still shows at tick 49 and is hidden from 50.
        for (Piece p : PIECES) {
            if (p.bone().equals(bone))
                return deathTime >= p.tick();
        }
        return false;
    }

    /** Nombres de TODOS los huesos listados. */
    public static String[] bones() {
        // Names are returned in the same order as PIECES.
        String[] names = new String[PIECES.length];
        for (int i = 0; i < PIECES.length; i++)
            names[i] = PIECES[i].bone();
        return names;
    }

    /** Efectos por tick de muerte: al caer cada pieza, shards, sangre y
     *  brillo azul; en BURST, un estallido final. */
    public static void tick(class_1309 boss, class_3218 sl, int t) {
        class_243 pos = boss.method_19538();
        // The opening sound plays once, on tick 1.
        if (t == 1)
            sl.method_43128(null, pos.field_1352, pos.field_1351, pos.field_1350, class_3417.field_23060, class_3419.field_15251, 3.0f, 0.6f);

        // Brillo continuo hasta el estallido, más denso al principio.
        if (t < BURST && t % 2 == 0) {
            // The glow runs on even ticks only: 6 particles before tick 20, when the first piece
            // falls, then 3.
            int soul = t < 20 ? 6 : 3;
            sl.method_14199(SOUL_LIGHT, pos.field_1352, pos.field_1351 + 1.1, pos.field_1350, soul, 0.3, 0.6, 0.3, 0.04);
            sl.method_14199(class_2398.field_11207,
                    pos.field_1352, pos.field_1351 + 1.2, pos.field_1350, 1, 0.3, 0.5, 0.3, 0.03);
        }

        // Cada pieza que cae en este tick, a su lado y altura según el giro del cuerpo.
        float yaw = boss.field_6283 * ((float) Math.PI / 180f);
        // Yaw is in radians, and (cos, sin) is perpendicular to the facing, so at yaw 0 a side of
        // 0.45 lands 0.45 blocks toward +X.
        double rx = Math.cos(yaw), rz = Math.sin(yaw);
        for (Piece p : PIECES) {
            // A piece's effects fire only if tick is called on exactly its tick; a skipped t skips
            // that piece.
            if (p.tick() != t)
                continue;
            double x = pos.field_1352 + rx * p.side();
            double y = pos.field_1351 + p.height();
            double z = pos.field_1350 + rz * p.side();
            // The sound's pitch varies randomly between 0.6 and 0.8.
            sl.method_14199(SHARD, x, y, z, 26, 0.15, 0.15, 0.15, 0.25);
            sl.method_14199(SCRFx.BLOOD, x, y, z, 8, 0.25, 0.25, 0.25, 0.08);
            sl.method_14199(SOUL_LIGHT, x, y, z, 6, 0.1, 0.1, 0.1, 0.08);
            sl.method_43128(null, x, y, z, class_3417.field_28968,
                    class_3419.field_15251, 1.4f, 0.6f + sl.field_9229.method_43057() * 0.2f);
        }

        // This is the same tick on which "body" falls, so both sets of effects fire together.
        if (t == BURST) {
            // Estallido final de luz y brillo.
            sl.method_14199(SOUL_LIGHT, pos.field_1352, pos.field_1351 + 1.0, pos.field_1350, 90, 0.2, 0.4, 0.2, 0.45);
            sl.method_14199(class_2398.field_11207,
                    pos.field_1352, pos.field_1351 + 1.0, pos.field_1350, 50, 0.2, 0.4, 0.2, 0.4);
            sl.method_43128(null, pos.field_1352, pos.field_1351, pos.field_1350, class_3417.field_15188, class_3419.field_15251, 3.0f, 0.6f);
            sl.method_43128(null, pos.field_1352, pos.field_1351, pos.field_1350, class_3417.field_19344, class_3419.field_15251, 3.0f, 0.5f);
        }
    }
}
