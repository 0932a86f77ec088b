/*
 * Places one tile of the Rome plan from the template rome/tile_X_Z at the plan origin shifted by
 * the tile indices times the layout's tile size. For each chunk the tile touches, it first clears
 * the ground above the floor and fills gaps below it, then lets the superclass place the template,
 * then spawns Polnareff and the boss if their spot falls in this chunk and this tile. The tile
 * indices and the plan origin are saved to the piece's tag and read back when a saved piece is
 * loaded.
 */
package net.evrarex.scr.world;

import net.evrarex.scr.SCRMod;
import net.evrarex.scr.boss.PolnareffEntity;
import net.evrarex.scr.boss.RequiemBossEntity;
import net.evrarex.scr.registry.SCRWorldgen;
import net.minecraft.class_1923;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2487;
import net.minecraft.class_2680;
import net.minecraft.class_2794;
import net.minecraft.class_2902;
import net.minecraft.class_2960;
import net.minecraft.class_3341;
import net.minecraft.class_3470;
import net.minecraft.class_3485;
import net.minecraft.class_3492;
import net.minecraft.class_3793;
import net.minecraft.class_5138;
import net.minecraft.class_5281;
import net.minecraft.class_5425;
import net.minecraft.class_5819;
import net.minecraft.class_6625;

/**
 * One tile of Rome, placed from a template. Before placing, the terrain above the floor
 * is cleared and holes below the floor are filled down to solid ground.
 */
public final class RomePiece extends class_3470 {

    /** How far below the floor holes are filled at most. */
    private static final int FILL_DEPTH = 48;

    private final int tileX;
    private final int tileZ;
    /**
     * The plan origin shared by every tile, not this tile's own corner; the floor height and the
     * spawn spots are measured from it.
     */
    private final class_2338 origin;

    public RomePiece(class_3485 manager, int tileX, int tileZ, class_2338 origin) {
        super(SCRWorldgen.ROME_PIECE.get(), 0, manager, template(tileX, tileZ),
                template(tileX, tileZ).toString(), settings(),
                origin.method_10069(tileX * RomeLayout.get().tile, 0, tileZ * RomeLayout.get().tile));
        this.tileX = tileX;
        this.tileZ = tileZ;
        this.origin = origin;
    }

    /**
     * Reads back the keys that method_14943 writes, so the two must use the same key names.
     */
    public RomePiece(class_3485 manager, class_2487 tag) {
        super(SCRWorldgen.ROME_PIECE.get(), tag, manager, location -> settings());
        this.tileX = tag.method_10550("TileX");
        this.tileZ = tag.method_10550("TileZ");
        this.origin = new class_2338(tag.method_10550("OX"), tag.method_10550("OY"), tag.method_10550("OZ"));
    }

    private static class_2960 template(int tileX, int tileZ) {
        return SCRMod.id("rome/tile_" + tileX + "_" + tileZ);
    }

    /**
     * Both constructors build the same placement settings, so a reloaded piece places the same way
     * as a newly generated one.
     */
    private static class_3492 settings() {
        return new class_3492().method_16184(class_3793.field_16718).method_35476(false);
    }

    @Override
    protected void method_14943(class_6625 context, class_2487 tag) {
        super.method_14943(context, tag);
        tag.method_10569("TileX", tileX);
        tag.method_10569("TileZ", tileZ);
        tag.method_10569("OX", origin.method_10263());
        tag.method_10569("OY", origin.method_10264());
        tag.method_10569("OZ", origin.method_10260());
    }

    @Override
    protected void method_15026(String name, class_2338 pos, class_5425 level, class_5819 random, class_3341 box) {
        // Data markers are ignored.
    }

    @Override
    public void method_14931(class_5281 level, class_5138 structures, class_2794 generator, class_5819 random,
                             class_3341 chunkBox, class_1923 chunkPos, class_2338 pivot) {
        RomeLayout layout = RomeLayout.get();
        int floor = origin.method_10264() + layout.floorY;

        // Prepare the part of this tile that lies in the current chunk.
        int minX = Math.max(chunkBox.method_35415(), field_15432.method_10263());
        // The loops are limited to the overlap of the current chunk box and this tile's square,
        // which starts at field_15432 and spans tile blocks on each side.
        int maxX = Math.min(chunkBox.method_35418(), field_15432.method_10263() + layout.tile - 1);
        int minZ = Math.max(chunkBox.method_35417(), field_15432.method_10260());
        int maxZ = Math.min(chunkBox.method_35420(), field_15432.method_10260() + layout.tile - 1);
        class_2338.class_2339 p = new class_2338.class_2339();
        for (int x = minX; x <= maxX; x++) {
            for (int z = minZ; z <= maxZ; z++) {
                // Clear everything between the floor and the surface.
                int top = Math.max(level.method_8624(class_2902.class_2903.field_13194, x, z), floor);
                // top is never below the floor, so where the surface already lies under the floor
                // nothing is cleared.
                for (int y = floor; y < top; y++) {
                    if (!level.method_8320(p.method_10103(x, y, z)).method_26215()) {
                        level.method_8652(p, class_2246.field_10124.method_9564(), 2);
                    }
                }
                // Fill below the floor with dirt, then stone, until solid ground.
                for (int y = floor - 1; y > floor - FILL_DEPTH; y--) {
                    class_2680 s = level.method_8320(p.method_10103(x, y, z));
                    if (!s.method_26215() && s.method_26227().method_15769() && !s.method_45474()) {
                        break; // solid ground reached
                    }
                    // The three layers just under the floor (floor-1 to floor-3) become dirt, and
                    // deeper gaps become stone.
                    level.method_8652(p,
                            (floor - y <= 3 ? class_2246.field_10566 : class_2246.field_10340).method_9564(),
                            2);
                }
            }
        }

        // The template is placed only after the terrain pass, so it lands on filled ground with
        // cleared air above it.
        super.method_14931(level, structures, generator, random, chunkBox, chunkPos, pivot);

        // Spawn Polnareff and the boss when their spot lies in this chunk and tile.
        class_2338 zoneMax = origin.method_10069(layout.sizeX - 1, layout.height - 1, layout.sizeZ - 1);
        class_2338 polnareff = origin.method_10081(layout.polnareff);
        // Every tile that overlaps this chunk is called for it, so the inTile check makes only the
        // tile holding the spot spawn the entity.
        if (chunkBox.method_14662(polnareff) && inTile(polnareff, layout)) {
            PolnareffEntity.spawnInRome(level, polnareff, origin, zoneMax);
        }
        class_2338 boss = origin.method_10081(layout.bossSpawn);
        if (chunkBox.method_14662(boss) && inTile(boss, layout)) {
            RequiemBossEntity.spawnInRome(level, boss, origin, zoneMax);
        }
    }

    /**
     * Tests pos against this tile's square. For example, with a corner x of 100 and a tile size of
     * 32, x = 131 gives lx = 31 (inside), while x = 132 gives lx = 32 (outside).
     */
    private boolean inTile(class_2338 pos, RomeLayout layout) {
        int lx = pos.method_10263() - field_15432.method_10263();
        int lz = pos.method_10260() - field_15432.method_10260();
        return lx >= 0 && lx < layout.tile && lz >= 0 && lz < layout.tile;
    }

}
