package net.evrarex.scr.client;

import java.util.ArrayList;
import java.util.List;

import net.evrarex.scr.SCRConfig;
import net.evrarex.scr.registry.SCRParticles;
import net.minecraft.class_243;
import net.minecraft.class_310;
import net.minecraft.class_3532;
import net.minecraft.class_5819;
import net.minecraft.class_638;
import net.minecraft.class_758;

import org.jetbrains.annotations.Nullable;

// Niebla de Requiem: zonas circulares temporales y el encierro rectangular de ROME.
public final class RequiemFogClient {

    /**
     * Target fog color as RGB. fogColor never blends more than 75% of the way toward it.
     */
    private static final float[] TINT = {0.66F, 0.62F, 0.72F};
    /**
     * Fade lengths in ticks for zones and the ROME ramp. The per-tick ROME steps 0.033333335 and
     * 0.016666668 are 1/30 and 1/60.
     */
    private static final int FADE_IN = 30;
    private static final int FADE_OUT = 60;

    /**
     * start and end are level game-time ticks, with end = start + ticks.
     */
    private record Zone(class_243 center, float radius, long start, long end) {}

    private static final List<Zone> ZONES = new ArrayList<>();

    // Encierro de ROME: niebla plena dentro del rectángulo; fuera se desvanece en ROME_EDGE bloques.
    private static int romeMinX, romeMinZ, romeMaxX, romeMaxZ;
    private static int romeFloor;

    /**
     * -1 keeps now < romeUntil false for any non-negative game time, so romeK only falls.
     */
    private static long romeUntil = -1L;
    /**
     * Current enclosure strength in 0..1. Only onClientTick and clear change it.
     */
    private static float romeK = 0f;
    /**
     * Compared by identity each tick to detect a world or dimension change.
     */
    private static class_638 lastLevel;
    private static final float ROME_EDGE = 8f; // desvanecimiento al salir por los bordes

    private RequiemFogClient() {}

    /**
     * Does nothing when no level is loaded. A zone shorter than FADE_IN never reaches full
     * strength.
     */
    public static void add(class_243 center, float radius, int ticks) {
        var level = class_310.method_1551().field_1687;
        if (level == null) return;
        long now = level.method_8510();
        ZONES.add(new Zone(center, radius, now, now + ticks));
    }

    // Activa el encierro para todo el alcance de ROME [minX..maxX]×[minZ..maxZ].
    public static void setRome(int minX, int minZ, int maxX, int maxZ, int floorY, int ticks) {
        var level = class_310.method_1551().field_1687;
        if (level == null) return;
        romeMinX = minX;
        romeMinZ = minZ;
        // The +1 counts the whole max block as inside. For minX=0 and maxX=9, inside spans x in
        // [0,10].
        romeMaxX = maxX + 1;
        romeMaxZ = maxZ + 1;
        romeFloor = floorY;
        romeUntil = level.method_8510() + ticks;
    }

    // Distancia horizontal desde (x,z) hasta el interior de ROME (0 = dentro).
    private static double outsideRome(double x, double z) {
        // Inside the box both terms are negative, so the clamp below gives 0. This is the largest
        // axis gap, not a Euclidean distance: 3 out on X and 2 out on Z gives 3.
        double dx = Math.max(romeMinX - x, x - romeMaxX);
        double dz = Math.max(romeMinZ - z, z - romeMaxZ);
        return Math.max(0, Math.max(dx, dz));
    }

    private static float intensity(class_243 pos, long now) {
        // Enclosure fog falls linearly outside the box. Being 4 blocks out with ROME_EDGE 8 gives
        // romeK * 0.5.
        float k = romeK <= 0f ? 0f
                : romeK * class_3532.method_15363(1f - (float) outsideRome(pos.field_1352, pos.field_1350) / ROME_EDGE, 0f, 1f);
        for (var z : ZONES) {
            double d = pos.method_1022(z.center());
            if (d > z.radius()) continue;
            // Ramps up over FADE_IN and down over FADE_OUT, so 15 ticks after start gives 0.5. It
            // is negative before start, and the max below then ignores it.
            float fade = Math.min(1f, Math.min((now - z.start()) / (float) FADE_IN, (z.end() - now) / (float) FADE_OUT));
            // Soft 4-block rim: 0 at the radius, full from 4 blocks inside it.
            float edge = (float) class_3532.method_15350((z.radius() - d) / 4.0, 0, 1);
            // The strongest source wins. Overlapping zones and ROME never add up.
            k = Math.max(k, fade * edge);
        }
        return class_3532.method_15363(k, 0f, 1f);
    }

    // Intensidad de la niebla en la posición de la cámara; 0 si no hay niebla activa.
    private static float currentIntensity() {
        class_310 mc = class_310.method_1551();
        // Uses the camera position, not the player, and skips the work when no fog source is
        // active.
        return mc.field_1687 == null || (ZONES.isEmpty() && romeK <= 0f) ? 0f
                : intensity(mc.field_1773.method_19418().method_19326(), mc.field_1687.method_8510());
    }

    // Acerca near/far de la niebla según la intensidad; far nunca pasa de la distancia configurada.
    public static float @Nullable [] fogPlanes(class_758.class_4596 mode, float near, float far) {
        float k = currentIntensity();
        // null means the caller keeps its own planes. Only mode field_20946 is changed.
        if (k <= 0f || mode != class_758.class_4596.field_20946) return null;
        return new float[] {
                class_3532.method_16439(k, near, 0f),
                class_3532.method_16439(k, far, Math.min(SCRConfig.get(SCRConfig.FOG_DISTANCE), far))
        };
    }

    // Mezcla el color de la niebla hacia TINT (atenuado al 75 %); false si no hay niebla.
    public static boolean fogColor(float[] rgb) {
        // At full intensity each channel moves 75% of the way to TINT.
        float k = currentIntensity() * 0.75f;
        if (k <= 0f) return false;
        // Writes into rgb in place, so rgb needs at least 3 entries.
        for (int i = 0; i < 3; i++) {
            rgb[i] = class_3532.method_16439(k, rgb[i], TINT[i]);
        }
        return true;
    }

    // Intensidad 0..1 del encierro.
    public static float romeIntensity() {
        return romeK;
    }

    // Interruptor en vivo: off = sin partículas de niebla.
    public static boolean particles = true;

    /**
     * Nothing runs without a level or player, or while method_1493() is true, so fades and expiry
     * stop then too.
     */
    public static void onClientTick(class_310 mc) {
        if (mc.field_1687 == null || mc.field_1724 == null || mc.method_1493()) return;
        if (mc.field_1687 != lastLevel) { // otro mundo/dimensión: no se arrastra niebla
            lastLevel = mc.field_1687;
            clear();
        }
        long now = mc.field_1687.method_8510();
        // Drops ended zones and zones starting more than 20 ticks ahead, which happens if game
        // time moves backwards.
        ZONES.removeIf(z -> now >= z.end() || now < z.start() - 20);
        class_5819 random = mc.field_1687.field_9229;
        class_243 eye = mc.field_1724.method_33571();

        // Fundido del encierro: entra en FADE_IN ticks y sale en FADE_OUT ticks.
        romeK = class_3532.method_15363(romeK + (now < romeUntil ? 0.033333335f : -0.016666668f), 0f, 1f);

        // romeK and zone expiry are already updated, so turning particles off never freezes the
        // fog itself.
        if (!particles || !SCRConfig.get(SCRConfig.FOG_PARTICLES)) return;

        if (romeK > 0f) {
            // Capa baja alrededor del jugador, sólo dentro de ROME
            for (int i = 0; i < 12 * romeK; i++) {
                // Tries up to 12*romeK spawns in an 80×80 square around the eye. Points outside
                // ROME are discarded, not moved.
                double x = eye.field_1352 + (random.method_43058() - 0.5) * 80;
                double z = eye.field_1350 + (random.method_43058() - 0.5) * 80;
                if (outsideRome(x, z) > 0) continue; // nada fuera del área
                // Never below romeFloor. y lies in [max(floor, eye-6), that + 10).
                double y = Math.max(romeFloor, eye.field_1351 - 6) + random.method_43058() * 10;
                mc.field_1687.method_8466(SCRParticles.REQUIEM_FOG.get(), false, x, y, z,
                        (random.method_43058() - 0.5) * 0.02, random.method_43058() * 0.005, (random.method_43058() - 0.5) * 0.02);
            }
            // Cortina de vapor sobre los bordes de ROME
            for (int i = 0; i < 6 * romeK; i++) {
                boolean alongX = random.method_43056();
                // One coordinate sits on a ROME edge and the other is random. The check below
                // discards points past the ends of that edge.
                double x = alongX ? eye.field_1352 + (random.method_43058() - 0.5) * 80 : (random.method_43056() ? romeMinX : romeMaxX);
                double z = alongX ? (random.method_43056() ? romeMinZ : romeMaxZ) : eye.field_1350 + (random.method_43058() - 0.5) * 80;
                if (x < romeMinX || x > romeMaxX || z < romeMinZ || z > romeMaxZ) continue;
                // Measured at eye height, so this is a 48-block horizontal limit.
                if (eye.method_1028(x, eye.field_1351, z) > 48 * 48) continue;
                mc.field_1687.method_8466(SCRParticles.REQUIEM_FOG.get(), false, x, romeFloor - 1 + random.method_43058() * 9, z,
                        0, random.method_43058() * 0.005, 0);
            }
        }

        // Niebla de cada zona: pared en el borde y relleno por dentro
        for (var z : ZONES) {
            // Zones more than 64 blocks beyond their own radius spawn nothing.
            if (eye.method_1022(z.center()) > z.radius() + 64) continue;
            float fade = Math.min(1f, Math.min((now - z.start()) / (float) FADE_IN, (z.end() - now) / (float) FADE_OUT));
            // Up to 40 attempts per tick. A fractional count rounds up, so 0.5 still spawns one.
            float count = 40 * fade;
            for (int i = 0; i < count; i++) {
                double a = random.method_43058() * ((float) Math.PI * 2.0f);
                // About 60% form the wall and the rest fill the disc.
                boolean wall = random.method_43057() < 0.6f;
                // The wall uses 0.92–1.02 of the radius. sqrt spreads the fill evenly over the
                // area instead of bunching at the center.
                double rr = wall ? z.radius() * (0.92 + random.method_43058() * 0.1)
                        : Math.sqrt(random.method_43058()) * z.radius();
                double x = z.center().field_1352 + Math.cos(a) * rr;
                double zz = z.center().field_1350 + Math.sin(a) * rr;
                double y = z.center().field_1351 + (wall ? -1 + random.method_43058() * 7 : random.method_43058() * 4);
                if (eye.method_1028(x, y, zz) > 48 * 48) continue;
                mc.field_1687.method_8466(SCRParticles.REQUIEM_FOG.get(), true, x, y, zz,
                        (random.method_43058() - 0.5) * 0.02, random.method_43058() * 0.005, (random.method_43058() - 0.5) * 0.02); // asciende despacio
            }
        }
    }

    /**
     * Also forgets the level, so the next tick treats the current one as new.
     */
    public static void forget() {
        lastLevel = null;
        clear();
    }

    /**
     * lastLevel and the ROME bounds stay. The -1 deadline and romeK 0 make the bounds inactive.
     */
    public static void clear() {
        ZONES.clear();
        romeUntil = -1L;
        romeK = 0f;
    }
}
