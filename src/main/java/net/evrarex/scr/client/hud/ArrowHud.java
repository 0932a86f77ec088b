/*
 * Draws a boss-arrow slot next to JCraft's ability HUD during the Requiem fight. render places a
 * JCraft border by the HUD position JCraftHudPos reports, then fills it with the ON or OFF texture
 * depending on holdsBossArrow. Nothing is drawn unless a player exists, option field_1842 is off,
 * the Requiem bar is visible and romeIntensity is above 0.5.
 */
package net.evrarex.scr.client.hud;

import com.mojang.blaze3d.systems.RenderSystem;

import net.arna.jcraft.client.gui.hud.JCraftAbilityHud;
import net.evrarex.scr.SCRMod;
import net.evrarex.scr.client.RequiemFogClient;
import net.evrarex.scr.client.boss.RequiemBossBar;
import net.evrarex.scr.item.BossArrowItem;
import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_332;

/**
 * Boss-arrow icon drawn beside JCraft's ability HUD while the Requiem boss bar is visible,
 * using JCraft's slot border. It lights up when a boss arrow is in the inventory.
 */
public final class ArrowHud {

    private static final class_2960 ON =
            SCRMod.id("textures/gui/requiem_arrow_hud_on.png");
    private static final class_2960 OFF =
            SCRMod.id("textures/gui/requiem_arrow_hud_off.png");

    private ArrowHud() {}

    public static void render(class_332 g, float partialTick, int width, int height) {
        class_310 mc = class_310.method_1551();
        if (mc.field_1724 == null || mc.field_1690.field_1842 || !RequiemBossBar.requiemBarVisible() || RequiemFogClient.romeIntensity() <= 0.5f) {
            return;
        }

        boolean middle = JCraftHudPos.get() == JCraftHudPos.Pos.MIDDLE;
        // Any position other than MIDDLE, including JCraftHudPos's LEFT fallback after a failed
        // read, shifts the slot 24 pixels right and down to y 184.
        int x = JCraftAbilityHud.getHudX(width, 48) + (middle ? 0 : 24);
        int y = middle ? 80 : 184;

        RenderSystem.enableBlend();
        RenderSystem.defaultBlendFunc();
        JCraftAbilityHud.renderBorder(g, x, y);
        // Blend is switched on again after renderBorder so the icon is blended whatever state
        // renderBorder leaves.
        RenderSystem.enableBlend();
        boolean holdsArrow = holdsBossArrow(mc.field_1724);
        // The 18×18 icon sits 2 pixels inside the border on each side.
        g.method_25290(holdsArrow ? ON : OFF, x + 2, y + 2, 0, 0, 18, 18, 18, 18);
        RenderSystem.disableBlend();
    }

    /**
     * Scans every slot from 0 to method_5439() - 1 and stops at the first BossArrowItem; an
     * inventory with none gives false.
     */
    public static boolean holdsBossArrow(class_1657 player) {
        class_1661 inv = player.method_31548();
        for (int i = 0; i < inv.method_5439(); i++) {
            if (inv.method_5438(i).method_7909() instanceof BossArrowItem) return true;
        }
        return false;
    }

}
