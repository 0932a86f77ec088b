/*
 * Shows a stored ComputerData snapshot as a boot animation followed by a pannable, zoomable map, a
 * list of nearby entries sorted by distance, and an upgrade panel. Every map position goes through
 * toScreen, which uses the player position plus panX/panZ as the view centre and a pixel-per-block
 * scale derived from radius. Input handlers change panX, panZ, radius and route, and the next
 * render picks up those changes. Right-clicking a map marker toggles the route, sends it over
 * SCRNet and plays a sound. The upgrade button sends its request over SCRNet, and its flags are
 * refreshed every tick from the data level and the player's affordability.
 */
package net.evrarex.scr.client.computer;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Set;

import net.evrarex.scr.SCRMod;
import net.evrarex.scr.item.ComputerData;
import net.evrarex.scr.item.ComputerUpgrades;
import net.evrarex.scr.item.PassioneComputerItem;
import net.evrarex.scr.net.SCRNet;
import net.minecraft.class_1109;
import net.minecraft.class_1799;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_327;
import net.minecraft.class_332;
import net.minecraft.class_3417;
import net.minecraft.class_3532;
import net.minecraft.class_4264;
import net.minecraft.class_437;
import net.minecraft.class_6382;
import net.minecraft.class_7833;

import org.jetbrains.annotations.Nullable;
import org.lwjgl.glfw.GLFW;

public class PassioneComputerScreen extends class_437 {
    private static final class_2960 EMBLEM = SCRMod.id("textures/gui/passione_emblem.png");
    private static final int BODY = 0xFF6E7FD6;
    private static final int BODY_DARK = 0xFF3A4590;
    private static final int BEZEL = 0xFF14161F;
    private static final int SCREEN = 0xFF03130A;
    private static final int GRID = 0xFF0C3A1E;
    private static final int GREEN = 0xFF6CFF9A;
    private static final int GREEN_DIM = 0xFF2E9E5B;
    private static final int ROME = 0xFFFF4040;
    private static final int ROUTE = 0xFFE8C25A;
    private static final int UNEXPLORED = 0xFF050806;
    /**
     * Number of ticks the boot animation runs; any click, or any key except Escape, before then
     * jumps ticks straight to this value.
     */
    private static final int BOOT_TICKS = 40;
    /**
     * Default zoom, in world blocks from the map centre to the usable edge; the C key also resets
     * radius to this value.
     */
    private static final int HOME_RADIUS = 400;
    private static final class_2960 ROME_ICON = SCRMod.id("textures/gui/map/rome.png");
    private static final class_2960 PLAYER_ICON = SCRMod.id("textures/gui/map/player.png");

    /**
     * Ids that have their own 16x16 map texture, which iconOf resolves; any other id is drawn as a
     * plain square marker.
     */
    private static final Set<String> ICONS = Set.of(
            "jcraft:meteorite_land",
            "jcraft:meteorite_ocean",
            "jcraft:arrow_ruin",
            "jcraft:monastery",
            "jcraft:vampire_lair",
            "jcraft:cinderella",
            "jcraft:anubis_temple"
    );

    /**
     * Pixel height kept free at the bottom of the right column for the upgrade panel, so the
     * nearby list stops above it.
     */
    private static final int UPGRADE_H = 58;

    private ComputerData data;
    @Nullable
    private ComputerData.Entry route;
    private UpgradeButton upgrade;
    private int ticks;
    /**
     * Zoom level, in blocks; scrolling keeps it between 40 and 40000.
     */
    private double radius = HOME_RADIUS;
    /**
     * Offset of the view centre from the player, in world blocks; dragging changes it and R or C
     * set it back to zero.
     */
    private double panX;
    private double panZ;
    private int left;
    private int top;
    private int w;
    private int h;
    private int mapX;
    private int mapY;
    private int mapW;
    private int mapH;

    public PassioneComputerScreen(ComputerData data) {
        super(class_2561.method_43471("item.jcraft_scr.passione_computer"));
        this.data = data;
        this.route = data.route();
    }

    @Override
    protected void method_25426() {
        // Layout: the casing is capped at 400x250 with an 8px margin and centred; for example, a
        // 400x250 casing gives sw=380, mapW=235 (62%), mapH=190, and a right column 129px wide.
        w = Math.min(field_22789 - 16, 400);
        h = Math.min(field_22790 - 16, 250);
        left = (field_22789 - w) / 2;
        top = (field_22790 - h) / 2;
        int sx = left + 10;
        int sy = top + 10;
        int sw = w - 20;
        int sh = h - 30;
        mapX = sx + 4;
        mapY = sy + 16;
        mapW = (int) (sw * 0.62);
        mapH = sh - 30;
        int px = sx + mapW + 12;
        int pw = sw - mapW - 16;
        // The button sits on the last row of the right column, lined up with the x and width that
        // render passes to renderList.
        upgrade = method_37063(new UpgradeButton(px, sy + sh - 16, pw, 12));
        updateButton();
    }

    public void setData(ComputerData data) {
        this.data = data;
        updateButton();
    }

    @Override
    public void method_25393() {
        ticks++;
        updateButton();
    }

    /**
     * Skipped until the layout has run, because setData or a tick can arrive before the button
     * exists.
     */
    private void updateButton() {
        if (upgrade == null) return;
        ComputerUpgrades.Tier next = ComputerUpgrades.next(data.level());
        // The first flag follows whether boot has finished; the second needs a next tier, a
        // player, and enough resources for that tier.
        upgrade.field_22764 = ticks >= BOOT_TICKS;
        upgrade.field_22763 = next != null && field_22787 != null && field_22787.field_1724 != null
                && ComputerUpgrades.canAfford(field_22787.field_1724, next);
        upgrade.method_25355(class_2561.method_43471(next == null ? "computer.jcraft_scr.max_level" : "computer.jcraft_scr.upgrade"));
    }

    @Override
    public boolean method_25421() {
        return false;
    }

    @Override
    public void method_25394(class_332 g, int mouseX, int mouseY, float partialTick) {
        method_25420(g);
        g.method_25294(left - 2, top - 2, left + w + 2, top + h + 2, BODY_DARK);
        g.method_25294(left, top, left + w, top + h, BODY);
        g.method_25294(left + 6, top + 6, left + w - 6, top + h - 18, BEZEL);
        int sx = left + 10;
        int sy = top + 10;
        int sw = w - 20;
        int sh = h - 30;
        g.method_25294(sx, sy, sx + sw, sy + sh, SCREEN);
        g.method_25294(left + w / 2 - 20, top + h - 12, left + w / 2 + 20, top + h - 6, BODY_DARK);
        // Adding partialTick lets the animation move between ticks.
        float t = ticks + partialTick;
        if (t < BOOT_TICKS) {
            renderBoot(g, sx, sy, sw, sh, t);
        } else {
            renderMap(g, mouseX, mouseY);
            renderList(g, sx + mapW + 12, sy + 16, sw - mapW - 16);
        }
        // Darkens every second pixel row of the screen area with a translucent line.
        for (int y = sy; y < sy + sh; y += 2) g.method_25294(sx, y, sx + sw, y + 1, 0x18000000);
        super.method_25394(g, mouseX, mouseY, partialTick);
    }

    private void renderBoot(class_332 g, int sx, int sy, int sw, int sh, float t) {
        int size = 64;
        int ex = sx + sw / 2 - size / 2;
        int ey = sy + sh / 2 - size / 2 - 10;
        // Pulse runs from 0.5 to 1.0; only the red and blue channels are scaled, so the emblem
        // keeps full green.
        float pulse = 0.75f + 0.25f * class_3532.method_15374(t * 0.4f);
        g.method_51422(pulse, 1f, pulse, 1f);
        g.method_25290(EMBLEM, ex, ey, 0, 0, size, size, size, size);
        g.method_51422(1f, 1f, 1f, 1f);
        String line = class_2561.method_43471("computer.jcraft_scr.boot").getString();
        // Characters start appearing at t=8, one every 1.2 ticks; at t=20, (20-8)/1.2 gives 10
        // characters. The count is clamped to the line length.
        int n = class_3532.method_15340((int) ((t - 8) / 1.2f), 0, line.length());
        // The cursor switches between underscore and space every 4 ticks.
        String shown = line.substring(0, n) + ((int) t / 4 % 2 == 0 ? "_" : " ");
        // Centred on the full line's width, so the text does not shift as it types out.
        g.method_51433(field_22793, shown, sx + sw / 2 - field_22793.method_1727(line) / 2,
                ey + size + 10, GREEN, false);
    }

    private void renderMap(class_332 g, int mouseX, int mouseY) {
        class_327 f = field_22793;
        g.method_51439(f, class_2561.method_43471("computer.jcraft_scr.title"), mapX, mapY - 12, GREEN, false);
        g.method_25294(mapX, mapY, mapX + mapW, mapY + mapH, UNEXPLORED);
        int cx = mapX + mapW / 2;
        int cy = mapY + mapH / 2;
        // For a 235x190 map, half=89 px; at radius 400 the scale is 0.2225 px per block.
        double half = Math.min(mapW, mapH) / 2.0 - 6;
        double scale = half / radius;
        g.method_44379(mapX, mapY, mapX + mapW, mapY + mapH);
        ComputerMapTiles.render(g, data.playerX() + panX, data.playerZ() + panZ, cx, cy, scale,
                mapX, mapY, mapX + mapW, mapY + mapH);
        g.method_51433(f, "N", cx - 2, mapY + 2, GREEN, true);
        // The dashed route is drawn from the player to whatever target PassioneComputerItem
        // returns for the current route and Rome.
        ComputerData.Entry target = PassioneComputerItem.target(route, data.rome());
        if (target != null) {
            int[] playerPoint = toScreen(data.playerX(), data.playerZ(), cx, cy, scale);
            int[] targetPoint = toScreen(target.x(), target.z(), cx, cy, scale);
            double len = Math.sqrt(sq2(targetPoint[0] - playerPoint[0], targetPoint[1] - playerPoint[1]));
            // Dashes start 6px from the player and repeat every 4px; for a 30px line that is
            // i=6,10,...,26, so six 2x2 dots. Dots outside the map are skipped.
            for (int i = 6; i < len; i += 4) {
                int x = (int) Math.round(playerPoint[0] + (targetPoint[0] - playerPoint[0]) * i / len);
                int y = (int) Math.round(playerPoint[1] + (targetPoint[1] - playerPoint[1]) * i / len);
                if (x >= mapX && y >= mapY && x < mapX + mapW && y < mapY + mapH) g.method_25294(x, y, x + 2, y + 2, ROUTE);
            }
        }
        Hover hover = null;
        for (ComputerData.Entry e : data.entries()) {
            int[] p = toScreen(e.x(), e.z(), cx, cy, scale);
            // Markers up to 8px outside the map are still drawn, so icons cut by the edge show
            // partly.
            if (p[0] < mapX - 8 || p[0] > mapX + mapW + 8 || p[1] < mapY - 8 || p[1] > mapY + mapH + 8) continue;
            icon(g, e.id(), p[0], p[1]);
            // When markers overlap, the later one overwrites hover, and Rome, checked afterwards,
            // wins over all of them.
            if (Math.abs(mouseX - p[0]) <= 7 && Math.abs(mouseY - p[1]) <= 7) {
                hover = new Hover(nameOf(e.id()), e.x(), e.z());
            }
        }
        if (data.rome() != null) {
            int[] real = toScreen(data.rome()[0], data.rome()[1], cx, cy, scale);
            int[] p = romeOnMap(cx, cy, scale);
            // When Rome is clamped to the edge, draws an arrowhead 9px past the clamped point,
            // pointing along the unit vector from the centre to Rome's true position. Clamping
            // only happens off-centre, so d is not zero here.
            if (p[0] != real[0] || p[1] != real[1]) {
                double dx = real[0] - cx;
                double dy = real[1] - cy;
                double d = Math.sqrt(dx * dx + dy * dy);
                double ux = dx / d;
                double uy = dy / d;
                int ax = (int) (p[0] + ux * 9);
                int ay = (int) (p[1] + uy * 9);
                for (int i = 0; i < 5; i++) {
                    // Two arms of five dots each run back from the tip at a sideways slope of 0.6,
                    // forming a V.
                    dot(g, (int) (ax - ux * i + uy * i * 0.6), (int) (ay - uy * i - ux * i * 0.6), ROME);
                    dot(g, (int) (ax - ux * i - uy * i * 0.6), (int) (ay - uy * i + ux * i * 0.6), ROME);
                }
            }
            g.method_25290(ROME_ICON, p[0] - 8, p[1] - 8, 0, 0, 16, 16, 16, 16);
            if (Math.abs(mouseX - p[0]) <= 7 && Math.abs(mouseY - p[1]) <= 7) {
                hover = new Hover(class_2561.method_43471("computer.jcraft_scr.rome"),
                        data.rome()[0], data.rome()[1]);
            }
        }
        // The player arrow is drawn at the player's position, which is offset from the centre only
        // by the pan, and is rotated by yaw plus 180 degrees.
        int[] me = toScreen(data.playerX(), data.playerZ(), cx, cy, scale);
        g.method_51448().method_22903();
        g.method_51448().method_46416(me[0], me[1], 0);
        g.method_51448().method_22907(class_7833.field_40718.rotationDegrees(data.yaw() + 180F));
        g.method_25290(PLAYER_ICON, -8, -8, 0, 0, 16, 16, 16, 16);
        g.method_51448().method_22909();
        g.method_44380();
        g.method_51439(f, class_2561.method_43471("computer.jcraft_scr.help"), mapX, mapY + mapH + 4, GREEN_DIM, false);
        // The scale label is right-aligned to the map's top-right corner and shows the rounded
        // radius.
        g.method_51439(f, class_2561.method_43469("computer.jcraft_scr.scale", (int) Math.round(radius)), mapX + mapW - f.method_27525(class_2561.method_43469("computer.jcraft_scr.scale", (int) Math.round(radius))), mapY - 12, GREEN_DIM, false);
        if (hover != null) {
            List<class_2561> lines = new ArrayList<>();
            lines.add(hover.name());
            lines.add(class_2561.method_43470("X " + hover.x() + "   Z " + hover.z()));
            lines.add(class_2561.method_43469("computer.jcraft_scr.distance", distance(hover.x(), hover.z()), direction(hover.x(), hover.z())));
            // The route is matched by coordinates, not id, so the tooltip offers removal for
            // whichever marker sits on the current target.
            boolean routed = target != null && target.x() == hover.x() && target.z() == hover.z();
            lines.add(class_2561.method_43471(routed ? "computer.jcraft_scr.route.remove"
                    : "computer.jcraft_scr.route.set").method_27694(style -> style.method_36139(ROUTE)));
            g.method_51434(f, lines, mouseX, mouseY);
        }
    }

    /**
     * The right column holds Rome's details (or a status message), then the nearby list, then the
     * upgrade panel, which is anchored to the casing bottom.
     */
    private void renderList(class_332 g, int x, int y, int width) {
        class_327 f = field_22793;
        if (data.rome() != null) {
            g.method_51439(f, class_2561.method_43471("computer.jcraft_scr.rome")
                    .method_27694(style -> style.method_10982(true)), x, y, ROME, false);
            g.method_51433(f, "X " + data.rome()[0] + "  Z " + data.rome()[1], x, y + 10, 0xFFFFFFFF, false);
            g.method_51439(f, class_2561.method_43469("computer.jcraft_scr.distance",
                    distance(data.rome()[0], data.rome()[1]), direction(data.rome()[0], data.rome()[1])), x, y + 20, GREEN, false);
        } else {
            g.method_51440(f, class_2561.method_43471(data.searching() ? "computer.jcraft_scr.searching" : "computer.jcraft_scr.no_rome"),
                    x, y, width, ROME);
        }
        int ly = y + 38;
        g.method_51439(f, class_2561.method_43471("computer.jcraft_scr.nearby"), x, ly, GREEN, false);
        ly += 12;
        List<ComputerData.Entry> sorted = new ArrayList<>(data.entries());
        // Sorted by squared distance to the player; this gives the same order as true distance
        // without a square root.
        sorted.sort(Comparator.comparingDouble(entry -> sq(entry.x(), entry.z())));
        // At level 0 the locked message is shown, but the loop below still lists any entries.
        if (data.level() == 0) {
            g.method_51440(f, class_2561.method_43471("computer.jcraft_scr.locked"), x, ly, width, GREEN_DIM);
        } else if (sorted.isEmpty()) {
            g.method_51439(f, class_2561.method_43471(data.searching() ? "computer.jcraft_scr.searching"
                    : "computer.jcraft_scr.none"), x, ly, GREEN_DIM, false);
        }
        int bottom = top + h - 20;
        for (ComputerData.Entry e : sorted) {
            // Stops adding rows once the next row would reach into the space kept for the upgrade
            // panel.
            if (ly > bottom - UPGRADE_H - 10) break;
            // Icons are drawn at 8x8 from their 16x16 textures, one pixel left of the text column.
            if (ICONS.contains(e.id())) g.method_25293(iconOf(e.id()), x - 1, ly, 8, 8, 0, 0, 16, 16, 16, 16);
            else g.method_25294(x, ly + 1, x + 5, ly + 6, 0xFFFF55FF);
            // Names are trimmed 50px short of the width, leaving room for the right-aligned
            // distance.
            String name = f.method_27523(nameOf(e.id()).getString(), width - 50);
            g.method_51433(f, name, x + 8, ly, 0xFFD8FFE6, false);
            String dist = shortDistance(e.x(), e.z());
            g.method_51433(f, dist, x + width - f.method_1727(dist), ly, GREEN_DIM, false);
            ly += 10;
        }
        renderUpgrade(g, x, bottom - UPGRADE_H + 12, width);
    }

    /**
     * Draws a divider, the level out of MAX_LEVEL, and, when there is a next tier and a player,
     * its item and cost; the cost is coloured by whether the player can afford it.
     */
    private void renderUpgrade(class_332 g, int x, int y, int width) {
        class_327 f = field_22793;
        g.method_25294(x, y - 4, x + width, y - 3, GRID);
        g.method_51439(f, class_2561.method_43469("computer.jcraft_scr.level", data.level(), ComputerUpgrades.MAX_LEVEL), x, y, GREEN, false);
        ComputerUpgrades.Tier next = ComputerUpgrades.next(data.level());
        if (next == null || field_22787 == null || field_22787.field_1724 == null) return;
        g.method_51427(new class_1799(next.item()), x, y + 10);
        String cost = class_2561.method_43469("computer.jcraft_scr.cost", next.count(), next.item().method_7848()).getString();
        int color = ComputerUpgrades.canAfford(field_22787.field_1724, next) ? 0xFFD8FFE6 : ROME;
        g.method_51433(f, f.method_27523(cost, width - 20), x + 18, y + 14, color, false);
    }

    /**
     * Its click only sends the upgrade request; level changes reach the screen through setData.
     */
    private final class UpgradeButton extends class_4264 {
        UpgradeButton(int x, int y, int width, int height) {
            super(x, y, width, height, class_2561.method_43471("computer.jcraft_scr.upgrade"));
        }

        @Override
        public void method_25306() {
            SCRNet.sendComputerUpgrade();
        }

        @Override
        protected void method_48579(class_332 g, int mouseX, int mouseY, float partialTick) {
            // Highlighted only when the button is active and under the mouse; when inactive, the
            // dim colour is used whatever the hover state.
            boolean lit = field_22763 && method_25367();
            int edge = !field_22763 ? GREEN_DIM : lit ? 0xFFFFFFFF : GREEN;
            g.method_25294(method_46426(), method_46427(), method_46426() + field_22758, method_46427() + field_22759, edge);
            g.method_25294(method_46426() + 1, method_46427() + 1, method_46426() + field_22758 - 1, method_46427() + field_22759 - 1, lit ? 0xFF0E4A26 : 0xFF041A0D);
            g.method_27534(PassioneComputerScreen.this.field_22793, method_25369(), method_46426() + field_22758 / 2, method_46427() + (field_22759 - 8) / 2, edge);
        }

        @Override
        protected void method_47399(class_6382 output) {
            method_37021(output);
        }
    }

    /**
     * Tooltip payload: display name plus world coordinates, which are also compared with the route
     * target.
     */
    private record Hover(class_2561 name, int x, int z) {
    }

    // Rome's screen position, pulled in to the map edge when it lies outside the view
    private int[] romeOnMap(int cx, int cy, double scale) {
        int[] p = toScreen(data.rome()[0], data.rome()[1], cx, cy, scale);
        double dx = p[0] - cx;
        double dy = p[1] - cy;
        // The margin is 10px on each side; for a 235x190 map, Rome at dx=215, dy=0 gives
        // edge=215/107.5=2, pulling it to dx=107.
        double edge = Math.max(Math.abs(dx) / (mapW / 2.0 - 10), Math.abs(dy) / (mapH / 2.0 - 10));
        return edge > 1 ? new int[]{(int) (cx + dx / edge), (int) (cy + dy / edge)} : p;
    }

    @Nullable
    private ComputerData.Entry targetAt(double mouseX, double mouseY) {
        if (mouseX < mapX || mouseY < mapY || mouseX >= mapX + mapW || mouseY >= mapY + mapH) return null;
        int cx = mapX + mapW / 2;
        int cy = mapY + mapH / 2;
        double scale = (Math.min(mapW, mapH) / 2.0 - 6) / radius;
        if (data.rome() != null) {
            int[] p = romeOnMap(cx, cy, scale);
            if (Math.abs(mouseX - p[0]) <= 7 && Math.abs(mouseY - p[1]) <= 7)
                return new ComputerData.Entry("rome", data.rome()[0], data.rome()[1]);
        }
        ComputerData.Entry found = null;
        for (ComputerData.Entry e : data.entries()) {
            int[] p = toScreen(e.x(), e.z(), cx, cy, scale);
            if (Math.abs(mouseX - p[0]) <= 7 && Math.abs(mouseY - p[1]) <= 7) found = e;
        }
        return found;
    }

    /**
     * Squared pixel length, used for the route's on-screen distance.
     */
    private static double sq2(double a, double b) {
        return a * a + b * b;
    }

    /**
     * World block to pixel: with the player at x=100, no pan and scale 0.2225, an entry at x=500
     * lands 89px right of cx.
     */
    private int[] toScreen(int x, int z, int cx, int cy, double scale) {
        return new int[]{
                (int) Math.round(cx + (x - data.playerX() - panX) * scale),
                (int) Math.round(cy + (z - data.playerZ() - panZ) * scale)
        };
    }

    private static void dot(class_332 g, int x, int y, int color) {
        g.method_25294(x, y, x + 1, y + 1, color);
    }

    @Nullable
    public static class_2960 iconTexture(String id) {
        return ICONS.contains(id) ? iconOf(id) : null;
    }

    private static class_2960 iconOf(String id) {
        // Takes the path after the colon; for example, "jcraft:monastery" becomes
        // textures/gui/map/monastery.png.
        return SCRMod.id("textures/gui/map/" + id.substring(id.indexOf(':') + 1) + ".png");
    }

    private static void icon(class_332 g, String id, int x, int y) {
        if (ICONS.contains(id)) g.method_25290(iconOf(id), x - 8, y - 8, 0, 0, 16, 16, 16, 16);
        else {
            g.method_25294(x - 4, y - 4, x + 4, y + 4, 0xFF000000);
            g.method_25294(x - 3, y - 3, x + 3, y + 3, 0xFFFF55FF);
        }
    }

    /**
     * Looks up a per-structure translation key, with a readable fallback: "jcraft:vampire_lair"
     * uses key computer.jcraft_scr.structure.jcraft.vampire_lair and falls back to "Vampire lair".
     * If parsing gives null, the raw id is shown.
     */
    public static class_2561 nameOf(String id) {
        class_2960 rl = class_2960.method_12829(id);
        if (rl == null) return class_2561.method_43470(id);
        String fallback = Character.toUpperCase(rl.method_12832().charAt(0))
                + rl.method_12832().substring(1).replace('_', ' ');
        return class_2561.method_48321("computer.jcraft_scr.structure." + rl.method_12836() + "." + rl.method_12832(), fallback);
    }

    /**
     * Squared block distance from the player, ignoring height.
     */
    private double sq(int x, int z) {
        double dx = x - data.playerX();
        double dz = z - data.playerZ();
        return dx * dx + dz * dz;
    }

    private String distance(int x, int z) {
        // Rounded whole blocks with grouped digits, such as 12345.6 shown as 12,346.
        return String.format("%,d", Math.round(Math.sqrt(sq(x, z))));
    }

    private String shortDistance(int x, int z) {
        double d = Math.sqrt(sq(x, z));
        // At 1000 blocks or more it uses one decimal in thousands, such as 1234 shown as 1.2k;
        // below that it rounds, such as 850.4 shown as 850.
        return d >= 1000 ? String.format("%.1fk", d / 1000) : String.valueOf(Math.round(d));
    }

    private class_2561 direction(int x, int z) {
        // Angle is 0 for a target at smaller z with the same x and grows toward +x. Each 45 degree
        // sector maps to an index; floorMod folds negative indexes, so due -x gives -90/45=-2,
        // which becomes 6.
        double angle = Math.toDegrees(Math.atan2(x - data.playerX(), -(z - data.playerZ())));
        int i = Math.floorMod((int) Math.round(angle / 45.0), 8);
        return class_2561.method_43471("computer.jcraft_scr.dir." + i);
    }

    @Override
    public boolean method_25401(double mouseX, double mouseY, double delta) {
        // Scrolling up multiplies radius by 0.8 (zoom in) and scrolling down by 1.25; for example,
        // 400 becomes 320.
        radius = class_3532.method_15350(radius * (delta > 0 ? 0.8 : 1.25), 40, 40000);
        return true;
    }

    @Override
    public boolean method_25403(double mouseX, double mouseY, int button, double dragX, double dragY) {
        // Converts the pixel drag to blocks at the current scale, so the map moves with the
        // cursor; a 10px drag at 0.2225 pans about 45 blocks.
        double scale = (Math.min(mapW, mapH) / 2.0 - 6) / radius;
        panX -= dragX / scale;
        panZ -= dragY / scale;
        return true;
    }

    @Override
    public boolean method_25402(double mouseX, double mouseY, int button) {
        // A click during boot only ends the boot and is consumed.
        if (ticks < BOOT_TICKS) { ticks = BOOT_TICKS; return true; }
        // Button 1 is the right mouse button in GLFW; other buttons and clicks off a marker go to
        // super, which handles the upgrade button.
        if (button == 1) {
            ComputerData.Entry clicked = targetAt(mouseX, mouseY);
            if (clicked != null) {
                // Stores the toggled route locally for drawing and sends it; the sound pitch is
                // 0.8 or 1.2, chosen by whether the new route's id is empty.
                route = PassioneComputerItem.toggleRoute(route, data.rome(), clicked);
                SCRNet.sendComputerRoute(route);
                if (field_22787 != null) {
                    field_22787.method_1483().method_4873(class_1109.method_47978(
                            class_3417.field_15015, route.id().isEmpty() ? 0.8F : 1.2F));
                }
                return true;
            }
        }
        return super.method_25402(mouseX, mouseY, button);
    }

    @Override
    public boolean method_25404(int key, int scan, int modifiers) {
        // Escape falls through so the screen can still close during boot.
        if (ticks < BOOT_TICKS && key != GLFW.GLFW_KEY_ESCAPE) { ticks = BOOT_TICKS; return true; }
        // R recentres and zooms out to fit Rome with a 20% margin and a floor of
        // 800 blocks, e.g. Rome 2000 blocks away gives radius 2400.
        if (key == GLFW.GLFW_KEY_R && data.rome() != null) {
            panX = 0;
            panZ = 0;
            radius = Math.max(800, Math.sqrt(sq(data.rome()[0], data.rome()[1])) * 1.2);
            return true;
        }
        // C returns to the player at the default zoom.
        if (key == GLFW.GLFW_KEY_C) {
            panX = 0;
            panZ = 0;
            radius = HOME_RADIUS;
            return true;
        }
        return super.method_25404(key, scan, modifiers);
    }
}
