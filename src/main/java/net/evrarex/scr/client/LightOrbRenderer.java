/*
 * Draws an orb as three concentric translucent spheres, each made of four-vertex cells on a
 * latitude–longitude grid. method_3933 hides the orb from everyone except the local player who
 * owns it. method_3936 centres the spheres at half the entity height, scales all three radii by
 * one shared pulse, and then hands on to the base renderer.
 */
package net.evrarex.scr.client;

import net.evrarex.scr.entity.LightOrbEntity;
import net.minecraft.class_1723;
import net.minecraft.class_1921;
import net.minecraft.class_2960;
import net.minecraft.class_3532;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_4597;
import net.minecraft.class_4604;
import net.minecraft.class_5617;
import net.minecraft.class_897;

import org.joml.Matrix4f;

/**
 * The light orb: three nested translucent spheres — bright core, amber mantle, faint rim —
 * pulsing slowly. Only its owner sees it.
 */
public class LightOrbRenderer extends class_897<LightOrbEntity> {
    /**
     * Each sphere writes 10 × 16 × 4 = 640 vertices.
     */
    private static final int STACKS = 10;
    private static final int SLICES = 16;

    public LightOrbRenderer(class_5617.class_5618 context) {
        super(context);
    }

    @Override
    public boolean method_3933(LightOrbEntity orb, class_4604 frustum, double x, double y, double z) {
        // The owner check runs first, so orbs belonging to others never reach the frustum test.
        return SCRClientHooks.isLocalPlayer(orb.getOwnerId()) && super.method_3933(orb, frustum, x, y, z);
    }

    @Override
    public void method_3936(LightOrbEntity orb, float yaw, float partialTick,
            class_4587 pose, class_4597 buffers, int light) {
        float t = orb.field_6012 + partialTick;
        // One pulse factor, 1 plus 0.12 times method_15374 of the age × 0.25, scales all three
        // radii, so the spheres keep their proportions.
        float pulse = 1.0F + 0.12F * class_3532.method_15374(t * 0.25F);
        pose.method_22903();
        pose.method_46416(0, orb.method_17682() / 2, 0);
        class_4588 vc = buffers.getBuffer(class_1921.method_23593());
        Matrix4f m = pose.method_23760().method_23761();
        // Core 0.13, mantle 0.21 and rim 0.32, with alpha dropping outward from 0.95 to 0.12.
        sphere(vc, m, 0.13F * pulse, 1.0F, 0.98F, 0.9F, 0.95F);
        sphere(vc, m, 0.21F * pulse, 1.0F, 0.9F, 0.6F, 0.35F);
        sphere(vc, m, 0.32F * pulse, 1.0F, 0.85F, 0.5F, 0.12F);
        pose.method_22909();
        super.method_3936(orb, yaw, partialTick, pose, buffers, light);
    }

    private static void sphere(class_4588 vc, Matrix4f m, float r,
            float red, float green, float blue, float alpha) {
        for (int i = 0; i < STACKS; i++) {
            // Latitude runs from -π/2 to π/2 in steps of π/10; 1.5707964 is π/2 as a float.
            float a0 = (float) Math.PI * i / STACKS - 1.5707964F;
            float a1 = (float) Math.PI * (i + 1) / STACKS - 1.5707964F;
            for (int j = 0; j < SLICES; j++) {
                // Longitude covers the full circle in 16 steps of 2π/16.
                float b0 = 6.2831855F * j / SLICES;
                float b1 = 6.2831855F * (j + 1) / SLICES;
                // The corners are written in the order (a0,b0), (a0,b1), (a1,b1), (a1,b0), so each
                // group of four outlines one grid cell.
                vertex(vc, m, r, a0, b0, red, green, blue, alpha);
                vertex(vc, m, r, a0, b1, red, green, blue, alpha);
                vertex(vc, m, r, a1, b1, red, green, blue, alpha);
                vertex(vc, m, r, a1, b0, red, green, blue, alpha);
            }
        }
    }

    private static void vertex(class_4588 vc, Matrix4f m, float r,
            float lat, float lon, float red, float green, float blue, float alpha) {
        // y is r times the latitude term, and x and z lie on a circle whose radius is r times c,
        // the cosine-style factor for the latitude.
        float c = class_3532.method_15362(lat);
        vc.method_22918(m, r * c * class_3532.method_15362(lon), r * class_3532.method_15374(lat), r * c * class_3532.method_15374(lon))
                .method_22915(red, green, blue, alpha).method_1344();
    }

    @Override
    public class_2960 method_3931(LightOrbEntity orb) {
        // Returns a fixed class_1723 texture; the spheres themselves are written with colour only,
        // without texture coordinates.
        return class_1723.field_21668;
    }
}
