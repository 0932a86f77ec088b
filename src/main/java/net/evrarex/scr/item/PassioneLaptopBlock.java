package net.evrarex.scr.item;

import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1750;
import net.minecraft.class_1799;
import net.minecraft.class_181;
import net.minecraft.class_1922;
import net.minecraft.class_1937;
import net.minecraft.class_2237;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2383;
import net.minecraft.class_2464;
import net.minecraft.class_2586;
import net.minecraft.class_265;
import net.minecraft.class_2680;
import net.minecraft.class_2689;
import net.minecraft.class_2753;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3726;
import net.minecraft.class_3965;
import net.minecraft.class_4970;
import net.minecraft.class_8567;

import org.jetbrains.annotations.Nullable;

/**
 * The placed Passione laptop. Horizontal-facing; its block entity keeps the computer's
 * stack, which is dropped and picked back intact. Using the block opens the computer panel.
 */
public class PassioneLaptopBlock extends class_2237 {
    /**
     * FACING is always horizontal, since the state is set only from the default and
     * getStateForPlacement.
     */
    public static final class_2753 FACING = class_2383.field_11177;

    /** 14x10x14 pixel box. */
    private static final class_265 SHAPE = class_2248.method_9541(1.0D, 0.0D, 1.0D, 15.0D, 10.0D, 15.0D);

    /**
     * The laptop each player last opened from the world, so upgrades and routes go to that
     * laptop's stack. Weak keys so an entry goes with the player object.
     */
    private static final Map<class_1657, class_2338> OPENED = new WeakHashMap<>();

    public PassioneLaptopBlock(class_4970.class_2251 properties) {
        super(properties);
        // The default state faces the same direction as field_11035.
        method_9590(field_10647.method_11664().method_11657(FACING, class_2350.field_11035));
    }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        builder.method_11667(FACING);
    }

    @Nullable
    @Override
    public class_2680 method_9605(class_1750 context) {
        // The laptop is turned opposite to the direction the placer is looking, so its front faces
        // them.
        return this.method_9564().method_11657(FACING, context.method_8042().method_10153());
    }

    @Override
    public class_2464 method_9604(class_2680 state) {
        return class_2464.field_11458; // render the block model; block entity blocks default to invisible
    }

    @SuppressWarnings("deprecation")
    @Override
    public class_265 method_9530(class_2680 state, class_1922 level, class_2338 pos, class_3726 context) {
        return SHAPE;
    }

    @Nullable
    @Override
    public class_2586 method_10123(class_2338 pos, class_2680 state) {
        return new PassioneLaptopBlockEntity(pos, state);
    }

    @Override
    public void method_9567(class_1937 level, class_2338 pos, class_2680 state,
                            @Nullable class_1309 placer, class_1799 stack) {
        // The placing stack, with its NBT, goes into the block entity, which keeps a single item.
        if (level.method_8321(pos) instanceof PassioneLaptopBlockEntity be) be.setStack(stack);
    }

    @Override
    public class_1269 method_9534(class_2680 state, class_1937 level, class_2338 pos,
                                  class_1657 player, class_1268 hand, class_3965 hit) {
        if (level instanceof class_3218 server && player instanceof class_3222 sp
                && level.method_8321(pos) instanceof PassioneLaptopBlockEntity be) {
            PassioneComputerItem.open(server, sp, be.stack());
            // The position is made immutable before it is stored, so a mutable position reused by
            // the caller cannot change the saved entry.
            OPENED.put(player, pos.method_10062());
        }
        return class_1269.method_29236(level.field_9236);
    }

    /** The player opened a held computer, so no placed laptop is theirs any more. */
    static void openedInHand(class_1657 player) {
        OPENED.remove(player);
    }

    /** The laptop this player opened, if it is still there and within 8 blocks. */
    @Nullable
    static PassioneLaptopBlockEntity opened(class_1657 player) {
        class_2338 pos = OPENED.get(player);
        // 64 is 8 squared, because the distance is compared squared against the block's centre.
        if (pos == null || player.method_5707(pos.method_46558()) > 64.0D) return null;
        // If the block was broken or replaced since it was opened, this returns null, and the held
        // computer is used instead.
        return player.method_37908().method_8321(pos) instanceof PassioneLaptopBlockEntity be ? be : null;
    }

    @Override
    public List<class_1799> method_9560(class_2680 state, class_8567.class_8568 params) {
        // The dropped item is a copy of the stored stack, so level, Rome and route survive.
        // Without the block entity, a plain laptop with no NBT drops.
        return params.method_51876(class_181.field_1228) instanceof PassioneLaptopBlockEntity be
                ? List.of(be.stack().method_7972())
                : List.of(new class_1799(this));
    }

    @Override
    public class_1799 method_9574(class_1922 level, class_2338 pos, class_2680 state) {
        // Pick-block also copies the stored stack, so the picked item carries its NBT.
        return level.method_8321(pos) instanceof PassioneLaptopBlockEntity be
                ? be.stack().method_7972()
                : super.method_9574(level, pos, state);
    }
}
