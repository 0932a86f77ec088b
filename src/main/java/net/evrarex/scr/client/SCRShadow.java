package net.evrarex.scr.client;

import net.evrarex.scr.SCRConfig;

/**
 * Ground shadow for Stands: a quad carrying the shadow texture, laid just above the ground
 * under the entity. It reaches from BACK behind the feet to LENGTH ahead, along the
 * horizontal direction from the camera turned by SIDE_ANGLE.
 */
public final class SCRShadow {

    private static final net.minecraft.class_2960 TEXTURE =
            net.minecraft.class_2960.method_12829("textures/misc/shadow.png");
    /** Offset of each long edge from the quad's axis. */
    private static final float WIDTH = 0.5f;
    private static final float LENGTH = 3.2f;
    private static final float BACK = 0.3f;
    private static final float ALPHA = 0.65f;
    /** Angle in degrees by which the quad is turned off the view direction;
     * {@code -Dscr.autotest.shadowAngle}, default 40. */
    private static final double SIDE_ANGLE = Math.toRadians(Double.parseDouble(
            System.getProperty("scr.autotest.shadowAngle", "40")));
    /**
     * Boolean.getBoolean is true only when the system property equals "true", ignoring case.
     */
    private static final boolean DEBUG = Boolean.getBoolean("scr.autotest.shadowLog");

    private SCRShadow() {}

    /** Draws the shadow in the entity's local space. */
    public static void render(net.minecraft.class_1297 entity, float partialTick,
                              net.minecraft.class_4587 pose, net.minecraft.class_4597 buffers) {
        // Invisible entity or shadow turned off in the config: nothing is drawn.
        if (entity.method_5767() || !SCRConfig.get(SCRConfig.STAND_SHADOW)) return;
        // The feet in world coordinates (interpolated, like the renderer).
        net.minecraft.class_243 feet = entity.method_30950(partialTick);
        Double ground = groundBelow(entity.method_37908(), feet);
        // Logs only when field_6012 is a multiple of 40, to limit output.
        if (DEBUG && entity.field_6012 % 40 == 0) {
            net.evrarex.scr.SCRMod.LOGGER.info("[SCR-SHADOW] {} pies={} suelo={}",
                    entity.method_5864(), feet, ground);
        }
        if (ground == null) return; // airborne or over the void: no ground, no shadow
        // Direction from the camera to the feet on the horizontal plane, turned by
        // SIDE_ANGLE; its perpendicular gives the width.
        net.minecraft.class_243 eye = net.minecraft.class_310.method_1551()
                .field_1773.method_19418().method_19326();
        double dx = feet.field_1352 - eye.field_1352;
        double dz = feet.field_1350 - eye.field_1350;
        double len = Math.sqrt(dx * dx + dz * dz);
        // With the camera straight above the feet there is no horizontal direction, so +Z is used.
        if (len < 0.001) { dx = 0; dz = 1; } else { dx /= len; dz /= len; }
        double cos = Math.cos(SIDE_ANGLE), sin = Math.sin(SIDE_ANGLE);
        // 2D rotation of (dx, dz) by SIDE_ANGLE. With 40°, (0, 1) becomes about (-0.64, 0.77).
        double rx = dx * cos - dz * sin;
        double rz = dx * sin + dz * cos;
        dx = rx;
        dz = rz;
        float fx = (float) dx, fz = (float) dz;
        // Perpendicular to the direction, scaled by WIDTH, so the quad is 1.0 wide.
        float sx = -fz * WIDTH, sz = fx * WIDTH;
        // 1.5 cm over the measured ground height, against z-fighting.
        float y = (float) (ground - feet.field_1351) + 0.015f;

        // Vertices are relative to the feet. Feet at 64.1 over ground at 64.0 give y = -0.1 +
        // 0.015 = -0.085.
        pose.method_22903();
        net.minecraft.class_4587.class_4665 last = pose.method_23760();
        org.joml.Matrix4f mat = last.method_23761();
        org.joml.Matrix3f nor = last.method_23762();
        net.minecraft.class_4588 vc = buffers.getBuffer(
                net.minecraft.class_1921.method_24469(TEXTURE));
        // V along the length: v=0 at the near end, v=1 at the far end.
        float bx = -fx * BACK, bz = -fz * BACK;
        // The quad spans BACK + LENGTH = 3.5 along the direction.
        float ex = fx * LENGTH, ez = fz * LENGTH;
        // Corners go around the edge in order (near, near, far, far), so the quad does not cross
        // itself.
        vertex(vc, mat, nor, bx - sx, y, bz - sz, 0f, 0f);
        vertex(vc, mat, nor, bx + sx, y, bz + sz, 1f, 0f);
        vertex(vc, mat, nor, ex + sx, y, ez + sz, 1f, 1f);
        vertex(vc, mat, nor, ex - sx, y, ez - sz, 0f, 1f);
        pose.method_22909();
    }

    private static void vertex(net.minecraft.class_4588 vc, org.joml.Matrix4f mat,
                               org.joml.Matrix3f nor, float x, float y, float z,
                               float u, float v) {
        vc.method_22918(mat, x, y, z).method_22915(1f, 1f, 1f, ALPHA).method_22913(u, v)
                .method_22922(net.minecraft.class_4608.field_21444)
                .method_22916(15728880) // full bright
                .method_23763(nor, 0f, 1f, 0f).method_1344();
    }

    /** World Y of the top of the first collision shape at most 0.25 above the feet,
     * checking the block at the feet (+0.2) and the two below it; {@code null} if none. */
    private static Double groundBelow(net.minecraft.class_1937 level,
                                      net.minecraft.class_243 feet) {
        net.minecraft.class_2338 start = net.minecraft.class_2338.method_49637(
                feet.field_1352, feet.field_1351 + 0.2, feet.field_1350);
        for (int i = 0; i <= 2; i++) {
            net.minecraft.class_2338 pos = start.method_10087(i);
            net.minecraft.class_265 shape = level.method_8320(pos)
                    .method_26220(level, pos);
            if (shape.method_1110()) continue; // no collision: let through
            double top = pos.method_10264()
                    + shape.method_1105(net.minecraft.class_2350.class_2351.field_11052);
            // A top more than 0.25 above the feet is skipped, not returned, so a lower block can
            // still be found. Feet at 64.0 accept a top of at most 64.25.
            if (top <= feet.field_1351 + 0.25) return top;
        }
        return null;
    }
}
