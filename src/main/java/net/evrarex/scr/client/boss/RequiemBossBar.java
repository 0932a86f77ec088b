package net.evrarex.scr.client.boss;

import com.mojang.blaze3d.systems.RenderSystem;

import java.util.List;

import net.evrarex.scr.SCRMod;
import net.evrarex.scr.boss.RequiemBossEntity;
import net.minecraft.class_1297;
import net.minecraft.class_2561;
import net.minecraft.class_2588;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_327;
import net.minecraft.class_332;
import net.minecraft.class_345;

import org.jetbrains.annotations.Nullable;

/**
 * Custom boss bars, each drawn from its own style, picked by the bar name's translation key.
 *
 * Requiem's bar also shows the boss's vulnerable window and a light orb on each side of its name.
 */
public final class RequiemBossBar {
    /** The vanilla boss bar width. */
    private static final int BAR_W = 182;

    /**
     * texW and texH are the texture size, and barX and barY are where the 182-pixel bar starts
     * inside it. drop moves the bar down, nameUp lifts the name above it, extra is returned to the
     * overlay, and nameColor is the name's RGB.
     */
    private record Style(String key, class_2960 empty, class_2960 full,
                         int texW, int texH, int barX, int barY, int drop, int nameUp, int extra, int nameColor) {
    }

    private static final class_2960 EMPTY_BROKEN = SCRMod.id("textures/gui/requiem_bar_empty_broken.png");
    private static final class_2960 FULL_BROKEN = SCRMod.id("textures/gui/requiem_bar_full_broken.png");
    private static final class_2960 WINDOW = SCRMod.id("textures/gui/requiem_bar_window.png");
    private static final class_2960 ORB_WHOLE = SCRMod.id("textures/gui/light_orb_whole.png");
    private static final class_2960 ORB_BROKEN = SCRMod.id("textures/gui/light_orb_broken.png");

    /** Game time Requiem's bar was last drawn. */
    private static long requiemBarSeen = Long.MIN_VALUE;

    /**
     * The Requiem style must stay first, because render() recognises it by identity with index 0.
     * Texture widths fit the bar: 15 + 182 + 10 = 207 and 15 + 182 + 15 = 212.
     */
    private static final List<Style> STYLES = List.of(
            new Style("entity.jcraft_scr.requiem_boss",
                    SCRMod.id("textures/gui/requiem_bar_empty.png"),
                    SCRMod.id("textures/gui/requiem_bar_full.png"),
                    207, 21, 15, 7, 3, 11, 8, 0xFFFFFF),
            new Style("entity.jcraft_scr.diavolo",
                    SCRMod.id("textures/gui/diavolo_bar_empty.png"),
                    SCRMod.id("textures/gui/diavolo_bar_full.png"),
                    212, 25, 15, 9, 6, 14, 12, 0xFF7891));

    private RequiemBossBar() {
    }

    /** Whether Requiem's bar was drawn within the last five ticks. */
    public static boolean requiemBarVisible() {
        class_310 mc = class_310.method_1551();
        // No world gives -1. A current time earlier than the last draw, such as after a world
        // switch, also gives a negative span and counts as not visible.
        long since = mc.field_1687 == null ? -1 : mc.field_1687.method_8510() - requiemBarSeen;
        return since >= 0 && since <= 5;
    }

    /** Forgets when Requiem's bar was last drawn. */
    public static void forget() {
        requiemBarSeen = Long.MIN_VALUE;
    }

    /** The living Requiem boss nearest to the local player, if any. */
    @Nullable
    private static RequiemBossEntity nearestBoss() {
        class_310 mc = class_310.method_1551();
        if (mc.field_1687 == null || mc.field_1724 == null) return null;
        RequiemBossEntity best = null;
        // Distances are squared. On a tie the earlier boss is kept, and dead bosses are skipped.
        for (class_1297 e : mc.field_1687.method_18112()) {
            if (e instanceof RequiemBossEntity b && b.method_5805()
                    && (best == null || b.method_5858(mc.field_1724) < best.method_5858(mc.field_1724))) {
                best = b;
            }
        }
        return best;
    }

    @Nullable
    private static Style styleOf(class_345 event) {
        // Only translatable names can match; a literal name gets no style and yields null.
        if (event.method_5414().method_10851() instanceof class_2588 t) {
            for (Style s : STYLES) {
                if (s.key().equals(t.method_11022())) return s;
            }
        }
        return null;
    }

    /** Where the overlay's next bar belongs, for any boss bar on the stack. */
    public static int visibleBottom(class_345 boss, int y) {
        Style s = styleOf(boss);
        // Plain bars step 5 pixels and styled ones drop + 7, for example 10 for Requiem and 13 for
        // Diavolo.
        return y + (s == null ? 5 : s.drop() + 7);
    }

    /** Draws the styled bar; returns the overlay's vertical offset, or -1 if there is none. */
    public static int render(class_332 graphics, class_345 boss, int eventX, int eventY) {
        Style s = styleOf(boss);
        if (s == null) return -1;
        class_327 font = class_310.method_1551().field_1772;
        int barY = eventY + s.drop();
        // The texture is shifted by the bar's offset inside it, so Requiem's is drawn at eventX -
        // 15 and eventY + 3 - 7.
        int x = eventX - s.barX();
        int y = barY - s.barY();

        boolean requiem = s == STYLES.get(0);
        RequiemBossEntity entity = requiem ? nearestBoss() : null;
        // Zero for other styles, or when no living Requiem boss is loaded, which keeps the normal
        // textures.
        int windowLeft = entity == null ? 0 : entity.vulnerableTicksLeft();
        if (requiem && class_310.method_1551().field_1687 != null) {
            requiemBarSeen = class_310.method_1551().field_1687.method_8510();
        }

        graphics.method_25290(windowLeft > 0 ? EMPTY_BROKEN : s.empty(), x, y, 0, 0,
                s.texW(), s.texH(), s.texW(), s.texH());
        // Fill width, for example 91 pixels at progress 0.5. barX is added below so the left frame
        // always comes with it: 15 + 91 = 106 pixels for Requiem.
        int life = Math.round(BAR_W * boss.method_5412());
        if (life > 0) {
            graphics.method_25290(windowLeft > 0 ? FULL_BROKEN : s.full(), x, y, 0, 0,
                    s.barX() + life, s.texH(), s.texW(), s.texH());
        }
        RenderSystem.enableBlend();
        RenderSystem.defaultBlendFunc();
        if (windowLeft > 0) {
            // The lit part of the bar is the share of the vulnerable window still left.
            int lit = Math.round(BAR_W * (float) windowLeft / entity.vulnerableWindow());
            graphics.method_25290(WINDOW, x, y, 0, 0, s.barX() + lit, s.texH(), s.texW(), s.texH());
        }

        class_2561 name = boss.method_5414();
        // 91 is half of BAR_W, which centres the name over the bar.
        int nameX = eventX + 91 - font.method_27525(name) / 2;
        graphics.method_27535(font, name, nameX, barY - s.nameUp(), s.nameColor());

        if (requiem) {
            // One orb on each side of the name, broken while the boss is vulnerable.
            class_2960 orb = entity != null && entity.isVulnerable() ? ORB_BROKEN : ORB_WHOLE;
            // Orbs are 9 pixels square, drawn one pixel above the name. The left one ends 3 pixels
            // before it and the right one starts 3 pixels after it.
            graphics.method_25290(orb, nameX - 12, barY - s.nameUp() - 1, 0, 0, 9, 9, 9, 9);
            graphics.method_25290(orb, nameX + font.method_27525(name) + 3,
                    barY - s.nameUp() - 1, 0, 0, 9, 9, 9, 9);
        }
        return s.extra();
    }
}
