package net.evrarex.scr.client.hud;

import com.mojang.blaze3d.systems.RenderSystem;

import net.evrarex.scr.SCRMod;
import net.evrarex.scr.entity.LightOrbEntity;
import net.evrarex.scr.item.BossArrowItem;
import net.minecraft.class_1297;
import net.minecraft.class_1542;
import net.minecraft.class_243;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_3532;
import net.minecraft.class_4184;
import net.minecraft.class_7833;

import org.joml.Vector3f;

/**
 * Flechas en el borde de la pantalla hacia los orbes de luz propios y las flechas de jefe
 * tiradas que quedan fuera de la vista. Un objetivo detrás del jugador lleva la flecha hacia
 * abajo; dentro del campo de visión no se dibuja.
 */
public final class OffscreenHud {

    private static final class_2960 LIGHT = SCRMod.id("textures/gui/offscreen_light.png");
    private static final class_2960 ARROW = SCRMod.id("textures/gui/offscreen_arrow.png");
    private static final int SIZE = 12;
    /** Distancia al borde del HUD. */
    private static final int MARGIN = 14;
    /** Distancia máxima a la que se señala un objetivo. */
    private static final double RANGE = 64.0;

    private OffscreenHud() {}

    public static void render(class_332 g, float partialTick, int width, int height) {
        class_310 mc = class_310.method_1551();
        if (mc.field_1724 == null || mc.field_1687 == null || mc.field_1690.field_1842) return;

        class_4184 camera = mc.field_1773.method_19418();
        for (class_1297 e : mc.field_1687.method_18112()) {
            // Orbe propio o boss arrow tirada en el suelo.
            class_2960 tex;
            // Only orbs whose owner id equals this player's entity id.
            if (e instanceof LightOrbEntity orb && orb.getOwnerId() == mc.field_1724.method_5628()) {
                tex = LIGHT;
            } else if (e instanceof class_1542 item && item.method_6983().method_7909() instanceof BossArrowItem) {
                tex = ARROW;
            } else continue;
            // Squared distance against 64 squared, with no square root.
            if (e.method_5858(mc.field_1724) > RANGE * RANGE) continue;
            // Aims at the middle of the entity's height at its interpolated position.
            pointAt(g, mc, camera, e.method_30950(partialTick).method_1031(0, e.method_17682() / 2, 0), tex, width, height);
        }
    }

    private static void pointAt(class_332 g, class_310 mc, class_4184 camera,
                                class_243 target, class_2960 tex, int width, int height) {
        class_243 rel = target.method_1020(camera.method_19326());
        Vector3f look = camera.method_19335(), up = camera.method_19336(),
                left = camera.method_35689();
        // Offset projected onto the camera axes; the left and up results are negated to get right
        // and down on screen.
        double forward = rel.field_1352 * look.x() + rel.field_1351 * look.y() + rel.field_1350 * look.z();
        double right = -(rel.field_1352 * left.x() + rel.field_1351 * left.y() + rel.field_1350 * left.z());
        double down = -(rel.field_1352 * up.x() + rel.field_1351 * up.y() + rel.field_1350 * up.z());

        double cx = width / 2.0, cy = height / 2.0;
        // Only targets clearly in front are projected, which also avoids dividing by a depth near
        // zero.
        if (forward > 0.1) {
            double fov = mc.field_1690.method_41808().method_41753() * class_3532.method_16436(
                    mc.field_1690.method_42454().method_41753(), 1.0, mc.field_1724.method_3118());
            double tan = Math.tan(Math.toRadians(fov) / 2);
            // Half the screen height spans tan(fov/2). E.g. fov 90, 1 block right at depth 2: sx =
            // cx + 0.5·cy.
            double sx = cx + right / forward / tan * cy, sy = cy + down / forward / tan * cy;
            // Within the margins the target is on screen, so no arrow is drawn.
            if (sx > MARGIN && sx < width - MARGIN && sy > MARGIN && sy < height - MARGIN) return;
        }

        double dx, dy; // dirección en pantalla (+x derecha, +y abajo)
        if (forward < 0) {
            // Detrás: la flecha se lleva hacia abajo.
            dx = right;
            // Behind the camera the depth is added to the downward part and upward offsets are
            // dropped, so the arrow leans toward the bottom.
            dy = Math.max(down, 0) - forward;
        } else {
            dx = right;
            dy = down;
        }
        double len = Math.sqrt(dx * dx + dy * dy);
        // With no usable direction, the arrow points straight down.
        if (len < 1e-4) { dx = 0; dy = 1; } else { dx /= len; dy /= len; }

        // Clavar la flecha en el borde: la escala más corta para tocar el margen.
        double t = Math.min(dx == 0 ? Double.MAX_VALUE : (cx - MARGIN) / Math.abs(dx),
                dy == 0 ? Double.MAX_VALUE : (cy - MARGIN) / Math.abs(dy));
        float px = (float) (cx + dx * t), py = (float) (cy + dy * t);

        // Las texturas miran hacia arriba: el ángulo se mide desde el "arriba" de la pantalla.
        g.method_51448().method_22903();
        g.method_51448().method_46416(px, py, 0);
        // atan2(dx, -dy) is zero for straight up and grows clockwise.
        g.method_51448().method_22907(class_7833.field_40718.rotation((float) Math.atan2(dx, -dy)));
        RenderSystem.enableBlend();
        RenderSystem.defaultBlendFunc();
        g.method_25290(tex, -SIZE / 2, -SIZE / 2, 0, 0, SIZE, SIZE, SIZE, SIZE);
        RenderSystem.disableBlend();
        g.method_51448().method_22909();
    }
}
