/*
 * Draws a terrain minimap in the HUD while the MINIMAP option is on and a PassioneComputerItem is
 * in the inventory. Each frame render checks the skip conditions, calls rebuild when the style
 * changed, REFRESH_TICKS ticks passed or game time went backwards, then layers terrain image, Rome
 * marker, route marker, optional screen overlay, frame, rotated player arrow and a distance label.
 * rebuild writes into one dynamic texture created on first use and records baseX/baseZ, the block
 * at the style's center pixel, which render uses to place the player and markers between rebuilds.
 * onBossBar and onGuiPre share the boss-bar bottom that pushes the map down.
 */
package net.evrarex.scr.client.hud;

import com.mojang.blaze3d.systems.RenderSystem;

import java.io.IOException;
import java.io.InputStream;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.Map;

import net.evrarex.scr.SCRConfig;
import net.evrarex.scr.SCRMod;
import net.evrarex.scr.client.boss.RequiemBossBar;
import net.evrarex.scr.client.computer.PassioneComputerScreen;
import net.evrarex.scr.item.ComputerData;
import net.evrarex.scr.item.PassioneComputerItem;
import net.minecraft.class_1011;
import net.minecraft.class_1043;
import net.minecraft.class_1293;
import net.minecraft.class_1661;
import net.minecraft.class_1799;
import net.minecraft.class_2338;
import net.minecraft.class_2561;
import net.minecraft.class_2680;
import net.minecraft.class_2902;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_345;
import net.minecraft.class_3532;
import net.minecraft.class_3620;
import net.minecraft.class_638;
import net.minecraft.class_746;
import net.minecraft.class_7833;

import org.jetbrains.annotations.Nullable;

/**
 * Minimapa del portátil Passione: se dibuja sobre el HUD de juego cuando la función está
 * activa, hay un portátil en el inventario y el mundo lo permite.
 *
 * <p>Zona 96×96 centrada en el jugador, con Rome (si el portátil la recuerda) y el destino de
 * la ruta guardada en el portátil como marcadores, más una línea guía hacia el destino. El
 * mapa de terreno se rehace cada 10 ticks o al cambiar de estilo.
 */
public final class MinimapHud {

    /**
     * One pixel per block column: pixel px of the image shows world x0 + px.
     */
    private static final int SIZE = 96;
    private static final int REFRESH_TICKS = 10;
    /**
     * Used as the size of both the Rome and the route marker; markers are centered by subtracting
     * half of it.
     */
    private static final int ROME_ICON = 11;
    private static final int PLAYER_ICON = 9;

    private static final class_2960 ROME =
            SCRMod.id("textures/gui/map_rome.png");
    private static final class_2960 PLAYER =
            SCRMod.id("textures/gui/map_player.png");
    /**
     * centerX/centerY is the pixel showing the base block, romeRadius caps how far in pixels a
     * marker may sit from the player, and screen is an optional 80×80 overlay drawn at
     * screenX/screenY.
     */
    private record Style(class_2960 frame, class_2960 mask, class_2960 route,
                         @Nullable class_2960 screen, int screenX, int screenY,
                         int centerX, int centerY, double romeRadius) { }

    private static final Map<SCRConfig.MinimapStyle, Style> STYLES = new EnumMap<>(Map.of(
            SCRConfig.MinimapStyle.ROUND,
            new Style(SCRMod.id("textures/gui/minimap_frame_round.png"),
                    SCRMod.id("textures/gui/minimap_mask_round.png"),
                    SCRMod.id("textures/gui/minimap_route_round.png"),
                    null, 0, 0, 48, 48, 35.5),
            SCRConfig.MinimapStyle.SQUARE,
            new Style(SCRMod.id("textures/gui/minimap_frame_square.png"),
                    SCRMod.id("textures/gui/minimap_mask_square.png"),
                    SCRMod.id("textures/gui/minimap_route_square.png"),
                    SCRMod.id("textures/gui/minimap_screen_square.png"), 8, 6, 48, 46, 34.5)));

    /**
     * Created once by the first rebuild and then rewritten in place.
     */
    @Nullable private static class_1043 map;
    @Nullable private static class_2960 mapId;
    /**
     * Mask and route images by identifier; a failed load returns null, which computeIfAbsent does
     * not store, so it is retried and logged on each later request.
     */
    private static final Map<class_2960, class_1011> IMAGES = new HashMap<>();
    private static long builtAt = Long.MIN_VALUE;
    /**
     * Null until the first rebuild, so the first render always rebuilds.
     */
    @Nullable private static SCRConfig.MinimapStyle builtStyle;
    /**
     * Floored player block position at the last rebuild, not the current one.
     */
    private static int baseX, baseZ;
    /**
     * bossBottomNow gathers the current value across onBossBar calls; bossBottom holds the one
     * published by the last onGuiPre.
     */
    private static int bossBottom, bossBottomNow;

    private MinimapHud() {}

    /** Conmuta la función desde el cliente; retorna si queda activa. */
    public static boolean toggle() {
        // Flips the stored option and saves the client config right away.
        boolean now = !SCRConfig.get(SCRConfig.MINIMAP);
        SCRConfig.MINIMAP.set(now);
        SCRConfig.CLIENT_SPEC.save();
        return now;
    }

    /** Registra dónde termina la barra de boss que se va a pintar. */
    public static void onBossBar(class_345 boss, int y) {
        // Keeps the lowest visible bar bottom plus a 4-pixel gap, so with several bars the map
        // clears all of them.
        bossBottomNow = Math.max(bossBottomNow, RequiemBossBar.visibleBottom(boss, y) + 4);
    }

    public static void onGuiPre() {
        // Publishes what was gathered since the previous call and resets the accumulator for the
        // next round of onBossBar calls.
        bossBottom = bossBottomNow;
        bossBottomNow = 0;
    }

    public static void render(class_332 g, float partialTick, int width, int height) {
        class_310 mc = class_310.method_1551();
        class_746 player = mc.field_1724;
        class_638 level = mc.field_1687;
        // Besides the option, player and level checks, the map is hidden when option field_1842 or
        // field_1866 is set or when worksIn rejects the level.
        if (!SCRConfig.get(SCRConfig.MINIMAP) || player == null || level == null
                || mc.field_1690.field_1842 || mc.field_1690.field_1866 || !PassioneComputerItem.worksIn(level)) {
            return;
        }
        class_1799 laptop = findLaptop(player.method_31548());
        if (laptop == null) return; // el portátil en el inventario es el "interruptor"
        // Rome comes from the first laptop that remembers one, which need not be the laptop the
        // route is read from.
        int[] rome = romeOf(player.method_31548(), level);
        ComputerData.Entry route = PassioneComputerItem.target(
                PassioneComputerItem.route(laptop, level), rome);

        SCRConfig.MinimapStyle styleKey = SCRConfig.minimapStyle();
        Style style = STYLES.get(styleKey);
        // A tick difference of 10 or more rebuilds: built at 500, time 509 keeps the image, 510
        // rebuilds; the second test catches time dropping below builtAt, where the difference
        // would be negative.
        if (styleKey != builtStyle || level.method_8510() - builtAt >= REFRESH_TICKS
                || level.method_8510() < builtAt) {
            rebuild(mc, level, player, style, route == null ? null : new int[]{route.x(), route.z()});
            builtStyle = styleKey;
            builtAt = level.method_8510();
        }

        int x = left(width);
        // Example width 300: x = 300 - 4 - 96 = 200, below 150 + 105, so the map also drops under
        // boss bars; at width 480, x = 380 and only the effect rows count.
        int y = Math.max(top(player), x < width / 2 + 105 ? bossBottom : 0);
        RenderSystem.enableBlend();
        RenderSystem.defaultBlendFunc();
        if (mapId != null) g.method_25290(mapId, x, y, 0, 0, SIZE, SIZE, SIZE, SIZE);

        // Player pixel relative to the last rebuild's base: base 100, player at 103.5, center 48
        // gives 51.5, so the arrow drifts between rebuilds.
        double px = player.method_23317() - baseX + style.centerX();
        double pz = player.method_23321() - baseZ + style.centerY();
        // When the route targets "rome" only the Rome marker is drawn, and the label falls to the
        // Rome or no-Rome text, in route color.
        boolean toRome = route != null && "rome".equals(route.id());
        if (rome != null) {
            int[] at = marker(x + px, y + pz, player, style, rome[0], rome[1]);
            g.method_25290(ROME, at[0], at[1], 0, 0, ROME_ICON, ROME_ICON, ROME_ICON, ROME_ICON);
        }
        if (route != null && !toRome) {
            int[] at = marker(x + px, y + pz, player, style, route.x(), route.z());
            class_2960 icon = PassioneComputerScreen.iconTexture(route.id());
            if (icon != null) {
                g.method_25293(icon, at[0], at[1], ROME_ICON, ROME_ICON, 0, 0, 16, 16, 16, 16);
            } else {
                g.method_25294(at[0] + 2, at[1] + 2, at[0] + ROME_ICON - 2, at[1] + ROME_ICON - 2, 0xFF000000);
                g.method_25294(at[0] + 3, at[1] + 3, at[0] + ROME_ICON - 3, at[1] + ROME_ICON - 3, 0xFFFF55FF);
            }
        }
        // Drawn after the markers and before the frame, so the overlay covers markers beneath it;
        // only SQUARE defines one.
        if (style.screen() != null)
            g.method_25290(style.screen(), x + style.screenX(), y + style.screenY(), 0, 0, 80, 80, 80, 80);
        g.method_25290(style.frame(), x, y, 0, 0, SIZE, SIZE, SIZE, SIZE);

        // La flecha rota con la cabeza y muestra hacia dónde mira el jugador.
        g.method_51448().method_22903();
        // Moves the origin to the player pixel so the rotation turns the arrow about itself; the
        // 9-pixel icon is drawn from -4,-4.
        g.method_51448().method_22904(x + px, y + pz, 0);
        // Angle interpolated between field_6259 and field_6241 by partialTick, plus 180 degrees.
        g.method_51448().method_22907(class_7833.field_40718.rotationDegrees(
                class_3532.method_17821(partialTick, player.field_6259, player.field_6241) + 180f));
        g.method_25290(PLAYER, -4, -4, 0, 0, PLAYER_ICON, PLAYER_ICON, PLAYER_ICON, PLAYER_ICON);
        g.method_51448().method_22909();

        class_2561 label;
        if (route != null && !toRome) {
            label = class_2561.method_43473()
                    .method_10852(PassioneComputerScreen.nameOf(route.id()))
                    .method_27693(" " + distance(player.method_23317(), player.method_23321(), new int[]{route.x(), route.z()}));
        } else if (rome == null) {
            label = class_2561.method_43471("hud.jcraft_scr.minimap.no_rome");
        } else {
            label = class_2561.method_43469("hud.jcraft_scr.minimap.rome",
                    distance(player.method_23317(), player.method_23321(), rome));
        }
        // Centered under the map on x + 48; grey when there is no route, gold otherwise.
        g.method_27535(mc.field_1772, label, x + 48 - mc.field_1772.method_27525(label) / 2, y + SIZE + 2,
                route == null ? 0xA0A0A0 : 0xE8C25A);
        RenderSystem.disableBlend();
    }

    /**
     * Offset in blocks from the player's exact position to the target block center, shrunk along
     * the same direction to romeRadius, then shifted to the icon's top-left; a target 100 blocks
     * east with radius 35.5 lands at cx + 35.5 - 5.5, rounded.
     */
    private static int[] marker(double cx, double cy, class_746 player,
                                Style style, int wx, int wz) {
        double rx = wx + 0.5 - player.method_23317(), rz = wz + 0.5 - player.method_23321();
        double d = Math.sqrt(rx * rx + rz * rz);
        if (d > style.romeRadius()) {
            rx *= style.romeRadius() / d;
            rz *= style.romeRadius() / d;
        }
        return new int[]{(int) Math.round(cx + rx - ROME_ICON / 2.0),
                (int) Math.round(cy + rz - ROME_ICON / 2.0)};
    }

    /** Borde izquierdo del minimapa, pegado a la derecha; se aparta si el HUD de JCraft está a la derecha. */
    private static int left(int width) {
        // Width 480 gives right 476 and left 380; with JCraft on the RIGHT, 428 and 332.
        int right = width - 4;
        if (JCraftHudPos.get() == JCraftHudPos.Pos.RIGHT) right = width - 48 - 4;
        return right - SIZE;
    }

    /** Bajo los iconos de efectos positivos/negativos, si los hay. */
    private static int top(class_746 player) {
        boolean good = false, bad = false;
        for (class_1293 e : player.method_6026()) {
            // Only effects whose method_5592() is true are counted.
            if (!e.method_5592()) continue;
            if (e.method_5579().method_5573()) good = true;
            else bad = true;
        }
        // Each category present adds one 26-pixel row: both give 56, none gives 4.
        return 4 + (good ? 26 : 0) + (bad ? 26 : 0);
    }

    @Nullable
    private static class_1799 findLaptop(class_1661 inv) {
        // Returns the first laptop stack; its route feeds render.
        for (int i = 0; i < inv.method_5439(); i++)
            if (inv.method_5438(i).method_7909() instanceof PassioneComputerItem) return inv.method_5438(i);
        return null;
    }

    @Nullable
    private static int[] romeOf(class_1661 inv, class_638 level) {
        for (int i = 0; i < inv.method_5439(); i++) {
            class_1799 stack = inv.method_5438(i);
            if (!(stack.method_7909() instanceof PassioneComputerItem)) continue;
            int[] rome = PassioneComputerItem.rememberedRome(stack, level);
            if (rome != null) return rome;
        }
        return null;
    }

    private static String distance(double x, double z, int[] target) {
        double d = Math.sqrt((target[0] - x) * (target[0] - x) + (target[1] - z) * (target[1] - z));
        // 1234.5 prints "1.2k", but 999.6 stays below 1000 and rounds to "1000"; String.format
        // uses the default locale's decimal separator.
        return d >= 1000 ? String.format("%.1fk", d / 1000) : String.valueOf(Math.round(d));
    }

    // --- construcción del mapa ------------------------------------------------

    private static void rebuild(class_310 mc, class_638 level, class_746 player,
                                Style style, @Nullable int[] target) {
        if (map == null) {
            map = new class_1043(SIZE, SIZE, true);
            // Registered once under "jcraft_scr_minimap"; later rebuilds only rewrite the pixels.
            mapId = mc.method_1531().method_4617("jcraft_scr_minimap", map);
        }
        class_1011 img = map.method_4525();
        class_1011 mask = image(mc, style.mask());
        // Returning here leaves baseX/baseZ and the old image as they were, yet render still marks
        // the build as done.
        if (img == null || mask == null) return;

        baseX = class_3532.method_15357(player.method_23317());
        baseZ = class_3532.method_15357(player.method_23321());
        // World coordinates of pixel 0,0: base 100 with center 48 gives x0 52.
        int x0 = baseX - style.centerX(), z0 = baseZ - style.centerY();

        class_2338.class_2339 pos = new class_2338.class_2339();
        int[] above = new int[SIZE]; // altura de la columna anterior (norte), por pixel
        for (int px = 0; px < SIZE; px++) {
            // Seeds each column with the row just north of the image so the first row also has a
            // neighbour to shade against.
            above[px] = surface(level, x0 + px, z0 - 1, pos);
        }

        for (int pz = 0; pz < SIZE; pz++) {
            for (int px = 0; px < SIZE; px++) {
                int wx = x0 + px, wz = z0 + pz;
                int y = surface(level, wx, wz, pos);
                // The north height is read before the slot is overwritten with this row's height
                // for the next row.
                int north = above[px];
                above[px] = y;
                // Only the mask's alpha byte matters; zero alpha leaves the pixel fully
                // transparent.
                if ((mask.method_4315(px, pz) >>> 24) == 0) {
                    img.method_4305(px, pz, 0); // fuera de la máscara
                } else if (y == Integer.MIN_VALUE) {
                    img.method_4305(px, pz, 0xFF181410); // chunk sin cargar: sin terreno
                } else {
                    class_2680 state = level.method_8320(pos.method_10103(wx, y, wz));
                    class_3620 mapColor = state.method_26205(level, pos);
                    // MapColor.NONE se pinta igual que el terreno ausente.
                    class_3620.class_6594 light =
                            north == Integer.MIN_VALUE || y == north ? class_3620.class_6594.field_34760
                                    : (y > north ? class_3620.class_6594.field_34761 : class_3620.class_6594.field_34759);
                    img.method_4305(px, pz, mapColor == class_3620.field_16008
                            ? 0xFF181410 : mapColor.method_15820(light));
                }
            }
        }
        if (target != null) {
            // The +0.5 terms cancel, leaving the target's block offset from the base block.
            paintRoute(img, mask, image(mc, style.route()), style.centerX(), style.centerY(),
                    target[0] + 0.5 - (baseX + 0.5), target[1] + 0.5 - (baseZ + 0.5));
        }
        map.method_4524();
    }

    private static int surface(class_638 level, int x, int z, class_2338.class_2339 pos) {
        // x >> 4 and z >> 4 floor to chunk coordinates; an unloaded chunk yields
        // Integer.MIN_VALUE, which rebuild paints as missing terrain and shading treats as flat.
        if (!level.method_8393(x >> 4, z >> 4)) return Integer.MIN_VALUE;
        // Starts one below the heightmap value and steps down past blocks whose map color is NONE,
        // stopping at the level's minimum height.
        int y = level.method_8624(class_2902.class_2903.field_13202, x, z) - 1;
        int min = level.method_31607();
        while (y > min && level.method_8320(pos.method_10103(x, y, z)).method_26205(level, pos) == class_3620.field_16008) y--;
        return y;
    }

    /** Pinta la línea guía hacia el destino sobre la imagen, recortada por la máscara. */
    private static void paintRoute(class_1011 img, class_1011 mask,
                                   @Nullable class_1011 route, int cx, int cz,
                                   double dx, double dz) {
        double len = Math.sqrt(dx * dx + dz * dz);
        // A route image that failed to load, or a target under one block away, draws no line.
        if (route == null || len < 1.0) return;
        double ux = dx / len, uz = dz / len;
        double nx = -uz, nz = ux;
        // Three samples per pixel along the line, up to SIZE pixels even when the target is
        // farther.
        double steps = Math.min(len, SIZE) * 3;
        // Starting at s = 12 leaves the first 4 pixels of the line next to the center undrawn.
        for (int s = 12; s < steps; s++) {
            double t = s / 3.0;
            // Route texture rows repeat along the line by floor(t) modulo its height, and column k
            // is offset k - 1 pixels sideways, so a 3-column texture spans -1 to 1.
            int row = (int) t % route.method_4323();
            for (int k = 0; k < route.method_4307(); k++) {
                int c = route.method_4315(k, row);
                if ((c >>> 24) == 0) continue;
                int px = (int) Math.floor(cx + 0.5 + ux * t + nx * (k - 1));
                int pz = (int) Math.floor(cz + 0.5 + uz * t + nz * (k - 1));
                // Clipped to both the image bounds and the mask, like the terrain.
                if (px >= 0 && pz >= 0 && px < SIZE && pz < SIZE
                        && (mask.method_4315(px, pz) >>> 24) != 0) {
                    img.method_35624(px, pz, c);
                }
            }
        }
    }

    @Nullable
    private static class_1011 image(class_310 mc, class_2960 id) {
        return IMAGES.computeIfAbsent(id, r -> {
            try (InputStream in = mc.method_1478().open(r)) {
                return class_1011.method_4309(in);
            } catch (IOException e) {
                SCRMod.LOGGER.warn("Minimapa: no se pudo leer {}", r, e);
                return null;
            }
        });
    }
}
