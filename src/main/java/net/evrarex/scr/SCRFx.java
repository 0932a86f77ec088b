/*
 * Holds five fixed particle palettes and three helpers that place particles on a server level in a
 * ring, a double helix or a column. Each palette fades from a start RGB to an end RGB at a given
 * size. Each helper loops over evenly spaced points and emits one particle per point with little
 * or no spread.
 */
package net.evrarex.scr;

import net.minecraft.class_1309;
import net.minecraft.class_2394;
import net.minecraft.class_243;
import net.minecraft.class_3218;
import net.minecraft.class_5743;

/** Colour palette and particle shape helpers. */
public final class SCRFx {

    private SCRFx() {}

    /**
     * Colours are 0-1 floats, fading from the first vector to the second, with the last number as
     * the size; e.g. BLOOD goes from bright red to dark red at 1.7.
     */
    public static final class_5743
            GOLD_TO_WHITE = new class_5743(new org.joml.Vector3f(1f, 0.82f, 0.30f), new org.joml.Vector3f(1f, 1f, 0.92f), 1.1f),
            PURPLE_TO_BLACK = new class_5743(new org.joml.Vector3f(0.55f, 0.12f, 0.85f), new org.joml.Vector3f(0.08f, 0.02f, 0.12f), 1.4f),
            VENOM = new class_5743(new org.joml.Vector3f(0.40f, 0.90f, 0.25f), new org.joml.Vector3f(0.45f, 0.08f, 0.70f), 0.9f),
            BLOOD = new class_5743(new org.joml.Vector3f(1f, 0.08f, 0.08f), new org.joml.Vector3f(0.25f, 0f, 0f), 1.7f),
            GHOST = new class_5743(new org.joml.Vector3f(0.82f, 0.62f, 1f), new org.joml.Vector3f(0.25f, 0.08f, 0.35f), 1.1f);

    /** A flat horizontal ring of particles around a point. */
    public static void ring(class_3218 level, class_2394 p, class_243 c, double r, double pointsPerBlock) {
        // The point count scales with the circumference: r=3 at 2 points per block gives
        // (int)(2π·3·2)=37, and small rings are floored at 8.
        int points = Math.max(8, (int) (Math.PI * 2 * r * pointsPerBlock));
        for (int i = 0; i < points; i++) {
            double a = Math.PI * 2 * i / points;
            // Y stays at the centre's height, so the ring is flat; the 0.02 vertical spread is the
            // only jitter.
            level.method_14199(p, c.field_1352 + Math.cos(a) * r, c.field_1351, c.field_1350 + Math.sin(a) * r, 1, 0, 0.02, 0, 0);
        }
    }

    /** A double helix wrapped around an entity in particles. */
    public static void helix(class_3218 level, class_2394 p, class_1309 e, int turns, int pointsPerTurn) {
        // The radius is half the entity's width plus 0.35, so the helix stays outside the body;
        // the height is the entity's height plus 0.2.
        double r = e.method_17681() * 0.5 + 0.35, h = e.method_17682() + 0.2;
        int points = turns * pointsPerTurn;
        for (int i = 0; i < points; i++) {
            // t runs from 0 to just under 1, so the strands climb from the feet upward, and the
            // angle covers `turns` full circles, e.g. 6π for turns=3.
            double t = (double) i / points, a = Math.PI * 2 * turns * t;
            for (int strand = 0; strand < 2; strand++) {
                // The second strand is offset by π, which places it directly opposite the first.
                double b = a + Math.PI * strand;
                level.method_14199(p, e.method_23317() + Math.cos(b) * r, e.method_23318() + t * h, e.method_23321() + Math.sin(b) * r, 1, 0, 0, 0, 0);
            }
        }
    }

    /** A vertical column of particles. */
    public static void column(class_3218 level, class_2394 p, class_243 c, double height, int count) {
        for (int i = 0; i < count; i++) {
            // Particles step up by height/count, so the top one sits below c.y + height; height 2
            // with count 4 gives offsets 0, 0.5, 1 and 1.5.
            level.method_14199(p, c.field_1352, c.field_1351 + height * i / count, c.field_1350, 1, 0.12, 0.05, 0.12, 0);
        }
    }
}
