/*
 * Records explored terrain into 256x256 images, one per region, with one pixel per block column,
 * and draws them on the laptop map. onChunkLoad queues packed chunk keys. When the world changes,
 * onTick closes the old world's regions, saving them first, and opens a folder keyed by server,
 * seed and dimension. Existing PNG files there are registered as regions with no image loaded.
 * While recording is on, each tick paints queued chunks into region images, saves dirty regions
 * periodically and frees distant ones. render loads missing images lazily and keeps a texture per
 * region. All of this state is static and shared across ticks, frames and logout.
 */
package net.evrarex.scr.client.computer;

import com.mojang.blaze3d.systems.RenderSystem;

import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.NoSuchFileException;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import java.util.stream.Stream;

import net.evrarex.scr.SCRConfig;
import net.evrarex.scr.SCRMod;
import net.evrarex.scr.mixin.client.BiomeManagerAccessor;
import net.minecraft.class_1011;
import net.minecraft.class_1043;
import net.minecraft.class_1923;
import net.minecraft.class_1959;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_2818;
import net.minecraft.class_286;
import net.minecraft.class_287;
import net.minecraft.class_289;
import net.minecraft.class_290;
import net.minecraft.class_2902;
import net.minecraft.class_293;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_3481;
import net.minecraft.class_3486;
import net.minecraft.class_3620;
import net.minecraft.class_5218;
import net.minecraft.class_638;
import net.minecraft.class_757;

import org.joml.Matrix4f;

/**
 * Terreno explorado que se dibuja en el mapa de las laptops: una imagen por
 * regi\u00f3n (256x256 bloques = 16x16 chunks), guardada como PNG por mundo y
 * dimensión en {@code jcraft_scr/map}.
 * <p>
 * Con la opción desactivada el tick solo vacía la cola. Con la opción
 * encendida los chunks encolados se pintan con un tope de tiempo por tick.
 * Las regiones lejanas se descargan (guardando antes).
 */
public final class ComputerMapTiles {
    /**
     * Region side in blocks and image size in pixels: 16 chunks of 16 columns each, which the
     * chunk-to-pixel math in paint relies on.
     */
    static final int REGION = 256;

    /**
     * 1,000,000 ns is a 1 ms painting budget per tick. It is checked before each chunk, so the
     * last chunk painted can overrun it.
     */
    private static final long BUDGET_NS = 1_000_000L;
    /**
     * Counted only on ticks that pass the enabled check in onTick, so time with recording off does
     * not advance the save timer.
     */
    private static final int SAVE_TICKS = 6000; // 5 min (cierre/salida guardan al instante)
    private static final int EVICT_TICKS = 200;
    /**
     * Distance is the larger of the two axis distances in regions: with the player in region
     * (0,0), region (4,-1) is at distance 4 and is freed, while (3,3) is kept.
     */
    private static final int KEEP_REGIONS = 3; // descarga las regiones a más de 3 regiones del jugador

    /**
     * Keyed by region coordinates packed with class_1923.method_8331. An entry whose image is null
     * is known on disk, or was evicted, and is reloaded on demand.
     */
    private static final Map<Long, Region> REGIONS = new HashMap<>();
    /**
     * Insertion order makes chunks paint oldest first, and the set collapses duplicate loads into
     * one entry.
     */
    private static final Set<Long> QUEUE = new LinkedHashSet<>();

    /**
     * Null means nothing is open. onTick compares this against the client's world by identity to
     * detect a world change.
     */
    private static class_638 current;
    private static Path folder;
    private static int ticks;
    private static int painted; // pintados desde la \u00faltima l\u00ednea de log
    private static int missed; // perdidos en cola desde la \u00faltima l\u00ednea de log
    private static long paintNanos;

    private ComputerMapTiles() {
    }

    /** Encola un chunk recién cargado para pintarlo en el siguiente tick. */
    public static void onChunkLoad(class_1923 pos) {
        // Re-adding a key that is already queued keeps its original place in the order.
        QUEUE.add(pos.method_8324());
    }

    public static void onLogout() {
        close();
    }

    public static void onTick(class_310 mc) {
        // Also runs on logout-to-menu: close saves, and open sees a null world and leaves current
        // null.
        if (mc.field_1687 != current) {
            close();
            open(mc);
        }
        // Clearing on every idle tick means chunks loaded while recording is off are painted only
        // if they are loaded again later.
        if (current == null || !SCRConfig.get(SCRConfig.LAPTOP_RECORD_TERRAIN)) {
            QUEUE.clear(); // los chunks cargados mientras está apagado se descartan
            return;
        }
        // The pre-increment makes the first save fire on the 6000th active tick, not on the first.
        if (++ticks % SAVE_TICKS == 0) {
            save();
        }
        if (ticks % EVICT_TICKS == 0 && mc.field_1755 == null && mc.field_1724 != null) {
            // floorDiv keeps negative coordinates correct: block x = -1 lies in region -1, not 0.
            evict(Math.floorDiv(mc.field_1724.method_31477(), REGION), Math.floorDiv(mc.field_1724.method_31479(), REGION));
        }
        long start = System.nanoTime();
        Iterator<Long> it = QUEUE.iterator();
        while (it.hasNext() && System.nanoTime() - start < BUDGET_NS) {
            long key = it.next();
            // Each key is removed before lookup, so a chunk that is no longer present is counted
            // as missed and never retried.
            it.remove();
            class_2818 chunk = current.method_2935()
                .method_12126(class_1923.method_8325(key), class_1923.method_8332(key), false);
            if (chunk != null) {
                paint(chunk);
                painted++;
            } else {
                missed++;
            }
        }
        // The elapsed time also covers lookups that missed. It is added only once something has
        // been painted since the last log line.
        if (painted > 0) {
            paintNanos += System.nanoTime() - start;
        }
        // With 512 chunks painted in 1,024,000,000 ns, the line reports 1024 ms and 1,024,000 /
        // 512 = 2000 us per chunk.
        if (painted >= 512) { // registro periódico para diagnóstico
            SCRMod.ability("Mapa de la laptop: {} chunks pintados en {} ms ({} us/chunk), {} perdidos, {} regiones, {} en cola",
                painted, paintNanos / 1_000_000, paintNanos / 1000 / painted, missed, REGIONS.size(), QUEUE.size());
            missed = painted = 0;
            paintNanos = 0;
        }
    }

    /** Pinta un chunk en su región (sombreado según la altura del bloque al norte). */
    private static void paint(class_2818 chunk) {
        class_1923 cp = chunk.method_12004();
        // Chunk x = -1 gives region floorDiv(-1,16) = -1 and ox = (-1 & 15) * 16 = 240, so its
        // columns fill pixels 240-255 of that region.
        Region region = region(Math.floorDiv(cp.field_9181, 16), Math.floorDiv(cp.field_9180, 16));
        int ox = (cp.field_9181 & 15) * 16;
        int oz = (cp.field_9180 & 15) * 16;
        int minY = current.method_31607();
        class_2338.class_2339 pos = new class_2338.class_2339();
        for (int x = 0; x < 16; x++) {
            // Seeded from row z = 0 itself, so the first row always gets the middle shade. After
            // that, each row compares with the row before it in the same chunk only.
            int northY = chunk.method_12005(class_2902.class_2903.field_13202, x, 0);
            for (int z = 0; z < 16; z++) {
                int top = chunk.method_12005(class_2902.class_2903.field_13202, x, z);
                pos.method_10103(cp.method_8326() + x, top, cp.method_8328() + z);
                class_2680 state = chunk.method_8320(pos);
                // Steps down past blocks whose map color is class_3620.field_16008 and whose fluid
                // state reports method_15769, never below minY.
                while (pos.method_10264() > minY && state.method_26205(current, pos) == class_3620.field_16008 && state.method_26227().method_15769()) {
                    pos.method_10100(0, -1, 0);
                    state = chunk.method_8320(pos);
                }
                int color;
                if (top < minY) {
                    color = 0xFF101010; // heightmap sin datos aún
                } else if (state.method_26227().method_15767(class_3486.field_15517)) {
                    class_1959 biome = current.method_23753(pos).comp_349();
                    int depth = 0;
                    // Depth is capped at 16 blocks, so very deep fluid all shades like 16.
                    while (depth < 16 && pos.method_10264() > minY && state.method_26227().method_15767(class_3486.field_15517)) {
                        pos.method_10100(0, -1, 0);
                        state = chunk.method_8320(pos);
                        depth++;
                    }
                    // (x + z & 1) parses as ((x + z) & 1), giving a checkerboard. Depth 3 on an
                    // odd square gives 0.3 + 0.2 = 0.5 and the middle shade; on an even square it
                    // gives 0.3 and field_34761. Depth 8 on an odd square gives 1.0 and
                    // field_34759.
                    double d = depth * 0.1 + (x + z & 1) * 0.2;
                    class_3620.class_6594 brightness = d < 0.5 ? class_3620.class_6594.field_34761
                        : d > 0.9 ? class_3620.class_6594.field_34759 : class_3620.class_6594.field_34760;
                    color = abgr(biome.method_8687(), brightness);
                } else {
                    class_3620 map = state.method_26205(current, pos);
                    int rgb;
                    // Colors matching field_15999 or blocks tagged field_15503 take a
                    // biome-derived color at that column; all others use the map color's own
                    // field_16011.
                    if (map == class_3620.field_15999) {
                        rgb = current.method_23753(pos).comp_349().method_8711(pos.method_10263(), pos.method_10260());
                    } else if (state.method_26164(class_3481.field_15503)) {
                        rgb = current.method_23753(pos).comp_349().method_8698();
                    } else {
                        rgb = map.field_16011;
                    }
                    // Compares surface heights, not the position reached by the descent: a column
                    // higher than the row before gets field_34761, a lower one field_34759, an
                    // equal one field_34760.
                    class_3620.class_6594 shade = top > northY ? class_3620.class_6594.field_34761
                        : top < northY ? class_3620.class_6594.field_34759 : class_3620.class_6594.field_34760;
                    color = abgr(rgb, shade);
                }
                region.image.method_4305(ox + x, oz + z, color);
                northY = top;
            }
        }
        // unsaved drives disk writes and upload drives texture refresh, and they are cleared
        // independently.
        region.unsaved = true;
        region.upload = true;
    }

    private static int abgr(int rgb, class_3620.class_6594 brightness) {
        // Scales each channel by m/255 and swaps the red and blue bytes. For rgb 0x336699 and an m
        // of 220: blue 153→132, green 102→88, red 51→44, giving 0xFF84582C.
        int m = brightness.field_34764;
        return 0xFF000000
            | ((rgb & 255) * m / 255) << 16
            | (((rgb >> 8) & 255) * m / 255) << 8
            | (((rgb >> 16) & 255) * m / 255);
    }

    /** Dibuja las regiones visibles; (x0, z0) es la posición en pantalla del bloque (centerX, centerZ). */
    static void render(class_332 g, double centerX, double centerZ, double x0, double z0, double scale,
                       int left, int top, int right, int bottom) {
        RenderSystem.setShader(class_757::method_34542);
        RenderSystem.enableBlend();
        RenderSystem.defaultBlendFunc();
        Matrix4f m = g.method_51448().method_23760().method_23761();
        float size = (float) (REGION * scale);
        int loadsLeft = 4; // tope de PNG leídos por fotograma
        for (Region r : REGIONS.values()) {
            // Scale 0.5, centerX 100, x0 200 and region x = 1 give 200 + (256 - 100) * 0.5 = 278.
            float sx = (float) (x0 + ((double) r.x * REGION - centerX) * scale);
            float sz = (float) (z0 + ((double) r.z * REGION - centerZ) * scale);
            // Skips only regions entirely outside the box; partly visible ones are drawn whole.
            if (sx > right || sz > bottom || sx + size < left || sz + size < top) {
                continue;
            }
            if (r.image == null) {
                // The check happens before the decrement, so exactly four loads pass per frame, at
                // counts 4, 3, 2 and 1.
                if (loadsLeft-- <= 0) {
                    continue; // se carga en un fotograma posterior
                }
                load(r);
            }
            // The texture is built from the current image. Later, only images flagged by paint are
            // sent again.
            if (r.texture == null) {
                r.texture = new class_1043(r.image);
            } else if (r.upload) {
                r.texture.method_4524();
            }
            r.upload = false;
            RenderSystem.setShaderTexture(0, r.texture.method_4624());
            class_287 b = class_289.method_1348().method_1349();
            // One quad per region, with UV 0..1 stretched across the region's screen square.
            b.method_1328(class_293.class_5596.field_27382, class_290.field_1585);
            b.method_22918(m, sx, sz, 0).method_22913(0, 0).method_1344();
            b.method_22918(m, sx, sz + size, 0).method_22913(0, 1).method_1344();
            b.method_22918(m, sx + size, sz + size, 0).method_22913(1, 1).method_1344();
            b.method_22918(m, sx + size, sz, 0).method_22913(1, 0).method_1344();
            class_286.method_43433(b.method_1326());
        }
        RenderSystem.disableBlend();
    }

    /**
     * Closing texture also releases image, as close relies on. A region with texture null still
     * owns its image directly.
     */
    private static final class Region {
        final int x;
        final int z;
        class_1011 image;
        class_1043 texture;
        boolean upload;
        boolean unsaved;

        Region(int x, int z) {
            this.x = x;
            this.z = z;
        }
    }

    private static Region region(int x, int z) {
        // Called from paint, so a missing image is loaded right away, with no per-frame cap as in
        // render.
        Region r = REGIONS.computeIfAbsent(class_1923.method_8331(x, z), k -> new Region(x, z));
        if (r.image == null) {
            load(r);
        }
        return r;
    }

    private static void load(Region r) {
        // Region (-2,5) maps to "-2_5.png", the same pattern open parses back.
        Path file = folder.resolve(r.x + "_" + r.z + ".png");
        if (Files.exists(file)) {
            try (InputStream in = Files.newInputStream(file)) {
                class_1011 img = class_1011.method_4309(in);
                // A file with the wrong size, or one that cannot be read, is replaced by a blank
                // image. The next save of that region overwrites the file.
                if (img.method_4307() == REGION && img.method_4323() == REGION) {
                    r.image = img;
                    return;
                }
                img.close();
            } catch (IOException e) {
                SCRMod.LOGGER.warn("Mapa de la laptop: no se pudo leer {}", file, e);
            }
        }
        r.image = new class_1011(REGION, REGION, true);
    }

    private static void open(class_310 mc) {
        // Assigned before the null check so onTick stops reopening on every tick while no world
        // exists.
        current = mc.field_1687;
        if (current == null) {
            return;
        }
        String server;
        // The integrated server uses its world folder name. Otherwise the server entry's address
        // is used, with a trailing ":port" removed when method_2994 is true.
        if (mc.method_1576() != null) {
            server = mc.method_1576().method_27050(class_5218.field_24188).toAbsolutePath().normalize()
                .getFileName().toString();
        } else if (mc.method_1558() != null) {
            server = mc.method_1558().method_2994() ? mc.method_1558().field_3761.replaceAll(":\\d+$", "")
                : mc.method_1558().field_3761;
        } else {
            server = "unknown";
        }
        long seed = ((BiomeManagerAccessor) current.method_22385()).jcraft_scr$getSeed();
        // Resolves to <field_1697>/jcraft_scr/map/<server>_<seed in hex>/<dimension id>, for
        // example ..._1a2b/minecraft_overworld.
        folder = mc.field_1697.toPath().resolve("jcraft_scr").resolve("map")
            .resolve(clean(server) + "_" + Long.toHexString(seed))
            .resolve(clean(current.method_27983().method_29177().toString()));
        try (Stream<Path> files = Files.list(folder)) {
            files.forEach(f -> {
                // "3_-7.png" splits into "3" and "-7". Names that do not parse into two integers
                // are skipped.
                String[] xz = f.getFileName().toString().replace(".png", "").split("_");
                try {
                    int x = Integer.parseInt(xz[0]);
                    int z = Integer.parseInt(xz[1]);
                    REGIONS.put(class_1923.method_8331(x, z), new Region(x, z));
                } catch (NumberFormatException | ArrayIndexOutOfBoundsException ignored) {
                }
            });
        } catch (NoSuchFileException ignored) {
            // primera exploración de esta dimensión
        } catch (IOException e) {
            SCRMod.LOGGER.warn("Mapa de la laptop: no se pudo listar {}", folder, e);
        }
    }

    // deja solo caracteres seguros para nombres de carpeta
    private static String clean(String s) {
        // For example, "minecraft:overworld" becomes "minecraft_overworld".
        return s.replaceAll("[^A-Za-z0-9._-]", "_");
    }

    private static void save() {
        for (Region r : REGIONS.values()) {
            // Unloaded entries are skipped, since eviction writes a dirty image before freeing it.
            if (r.unsaved && r.image != null) {
                write(r);
            }
        }
    }

    private static void write(Region r) {
        try {
            // The folder may not exist before the first region is written. unsaved is cleared only
            // after a successful write, so a failed region is retried at the next save.
            Files.createDirectories(folder);
            r.image.method_4314(folder.resolve(r.x + "_" + r.z + ".png"));
            r.unsaved = false;
        } catch (IOException e) {
            SCRMod.LOGGER.warn("Mapa de la laptop: no se pudo guardar la región {} {}", r.x, r.z, e);
        }
    }

    /** Guarda y descarga las regiones fuera del radio {@link #KEEP_REGIONS} alrededor del jugador. */
    private static void evict(int px, int pz) {
        for (Region r : REGIONS.values()) {
            // Entries stay in REGIONS with a null image, so render can reload them from disk
            // later.
            if (r.image == null || Math.max(Math.abs(r.x - px), Math.abs(r.z - pz)) <= KEEP_REGIONS) {
                continue;
            }
            if (r.unsaved) {
                write(r);
                if (r.unsaved) {
                    continue; // no se pudo guardar: se conserva la imagen
                }
            }
            if (r.texture != null) {
                r.texture.close();
            } else {
                r.image.close();
            }
            r.texture = null;
            r.image = null;
        }
    }

    private static void close() {
        if (current == null) {
            return;
        }
        // Regions are saved before their images are freed. QUEUE is left alone, and onTick clears
        // it if recording is off.
        save();
        for (Region r : REGIONS.values()) {
            if (r.texture != null) {
                r.texture.close(); // cierra también la imagen interna
            } else if (r.image != null) {
                r.image.close();
            }
        }
        REGIONS.clear();
        current = null;
    }
}
