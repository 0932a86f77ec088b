package net.evrarex.scr.world;

import com.mojang.serialization.Codec;

import java.util.Arrays;
import java.util.Optional;

import net.evrarex.scr.registry.SCRWorldgen;
import net.minecraft.class_1923;
import net.minecraft.class_2338;
import net.minecraft.class_2902;
import net.minecraft.class_3195;
import net.minecraft.class_7151;

/**
 * The Rome structure: generated only where the centre has no water above the ground,
 * the median height is above sea level and the terrain is flat enough.
 */
public final class RomeStructure extends class_3195 {

    public static final Codec<RomeStructure> CODEC = method_42699(RomeStructure::new);

    public RomeStructure(class_3195.class_7302 settings) {
        super(settings);
    }

    @Override
    protected Optional<class_3195.class_7150> method_38676(class_3195.class_7149 ctx) {
        RomeLayout layout = RomeLayout.get();
        class_1923 chunk = ctx.comp_568();
        int cx = chunk.method_33940();
        int cz = chunk.method_33942();
        // Sample heights on a 3x3 grid around the centre of the plan.
        int rx = layout.sizeX * 3 / 8;
        int rz = layout.sizeZ * 3 / 8;
        int[] heights = new int[9];
        int index = 0;
        for (int dx = -1; dx <= 1; dx++) {
            for (int dz = -1; dz <= 1; dz++) {
                heights[index++] = ctx.comp_562().method_20402(cx + dx * rx, cz + dz * rz,
                        class_2902.class_2903.field_13194, ctx.comp_569(), ctx.comp_564());
            }
        }
        int surface = ctx.comp_562().method_20402(cx, cz, class_2902.class_2903.field_13194, ctx.comp_569(), ctx.comp_564());
        int seaFloor = ctx.comp_562().method_20402(cx, cz, class_2902.class_2903.field_13195, ctx.comp_569(), ctx.comp_564());
        // Water above the ground at the centre: no city there.
        if (surface - seaFloor > 1) {
            return Optional.empty();
        }
        Arrays.sort(heights);
        // The median sampled height must be above sea level.
        int base = heights[4];
        if (base <= ctx.comp_562().method_16398()) {
            return Optional.empty();
        }
        // Reject terrain whose sampled heights differ by more than 48 blocks.
        if (heights[8] - heights[0] > 48) {
            return Optional.empty();
        }

        // Centres the plan on the chunk centre and lowers it by floorY so the floor lands on base.
        // With base 70 and floorY 4, origin Y is 66.
        class_2338 origin = new class_2338(cx - layout.sizeX / 2, base - layout.floorY, cz - layout.sizeZ / 2);
        // One RomePiece per tile, all sharing the same origin.
        return Optional.of(new class_3195.class_7150(new class_2338(cx, base, cz), builder -> {
            for (int i = 0; i < layout.tilesX(); i++) {
                for (int j = 0; j < layout.tilesZ(); j++) {
                    builder.method_35462(new RomePiece(ctx.comp_565(), i, j, origin));
                }
            }
        }));
    }

    @Override
    public class_7151<?> method_41618() {
        return SCRWorldgen.ROME.get();
    }
}
