package net.evrarex.scr.item;

import java.util.List;

import net.minecraft.class_124;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1271;
import net.minecraft.class_1657;
import net.minecraft.class_1747;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_1838;
import net.minecraft.class_1937;
import net.minecraft.class_2248;
import net.minecraft.class_2487;
import net.minecraft.class_2561;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;

import org.jetbrains.annotations.Nullable;

/**
 * Item form of the Passione laptop. Using it opens the computer panel; sneaking while
 * using it on a block places the laptop block instead. The computer's level, remembered
 * Rome and route live in the stack's NBT.
 */
public class PassioneComputerItem extends class_1747 {
    /**
     * These NBT keys are read back by rememberedRome and route. Renaming them loses what computers
     * already store.
     */
    private static final String ROME_TAG = "PassioneRome";
    private static final String ROME_DIM_TAG = "PassioneRomeDim";
    private static final String ROUTE_TAG = "PassioneRoute";
    /**
     * This is the id of the Rome fallback that target builds when no route is set.
     */
    public static final String ROUTE_ROME = "rome";

    /** An empty route: clears the current target. */
    public static final ComputerData.Entry ROUTE_OFF = new ComputerData.Entry("", 0, 0);

    public PassioneComputerItem(class_2248 block, class_1792.class_1793 properties) {
        super(block, properties);
    }

    @Override
    public String method_7876() {
        // One translation for item and block.
        return method_7869();
    }

    /** Places the laptop only while sneaking; otherwise the click passes to the item's use. */
    @Override
    public class_1269 method_7884(class_1838 context) {
        // With no player, or a player not sneaking, the result is a pass, so the click falls
        // through to the item's use and opens the panel.
        if (context.method_8036() == null || !context.method_8036().method_5715()) return class_1269.field_5811;
        return super.method_7884(context);
    }

    /** The computer does not work in the Nether or the End. */
    public static boolean worksIn(class_1937 level) {
        // Only these two vanilla dimension keys are excluded; any other dimension counts as
        // working.
        return level.method_27983() != class_1937.field_25180 && level.method_27983() != class_1937.field_25181;
    }

    /** Opens the computer panel for the given stack, held or placed; server side only. */
    public static void open(class_3218 server, class_3222 sp, class_1799 stack) {
        // In an excluded dimension, opening fails silently, with no sound or scan.
        if (!worksIn(server)) return;
        server.method_43128(null, sp.method_23317(), sp.method_23318(), sp.method_23321(),
                class_3417.field_14703, class_3419.field_15248, 0.5F, 1.8F);
        ComputerScan.send(server, sp, ComputerUpgrades.level(stack), stack);
    }

    @Override
    public void method_7851(class_1799 stack, @Nullable class_1937 level, List<class_2561> tooltip, class_1836 flag) {
        tooltip.add(class_2561.method_43471("item.jcraft_scr.passione_computer.desc").method_27692(class_124.field_1060));
        tooltip.add(class_2561.method_43471("item.jcraft_scr.passione_computer.place").method_27692(class_124.field_1063));
        tooltip.add(class_2561.method_43469("computer.jcraft_scr.level",
                ComputerUpgrades.level(stack), ComputerUpgrades.MAX_LEVEL).method_27692(class_124.field_1080));
    }

    /** Stores Rome's position with its dimension on the stack, or clears it when null. */
    public static void rememberRome(class_1799 stack, class_3218 level, @Nullable int[] rome) {
        class_2487 tag = stack.method_7948();
        if (rome == null) {
            tag.method_10551(ROME_TAG);
            tag.method_10551(ROME_DIM_TAG);
            return;
        }
        tag.method_10539(ROME_TAG, rome);
        // The dimension is stored with Rome so that rememberedRome returns null in any other
        // dimension.
        tag.method_10582(ROME_DIM_TAG, level.method_27983().method_29177().toString());
    }

    /** The stored route if it was set in this dimension; otherwise null. */
    @Nullable
    public static ComputerData.Entry route(class_1799 stack, class_1937 level) {
        class_2487 tag = stack.method_7941(ROUTE_TAG);
        // A route set in another dimension is ignored here but stays stored, and it comes back
        // when the player returns there.
        if (tag == null || !level.method_27983().method_29177().toString().equals(tag.method_10558("dim"))) return null;
        return new ComputerData.Entry(tag.method_10558("id"), tag.method_10550("x"), tag.method_10550("z"));
    }

    public static void setRoute(class_1799 stack, class_1937 level, ComputerData.Entry route) {
        // All four fields are overwritten, so a route set in a new dimension replaces the old one.
        class_2487 tag = stack.method_7911(ROUTE_TAG);
        tag.method_10582("id", route.id());
        tag.method_10569("x", route.x());
        tag.method_10569("z", route.z());
        tag.method_10582("dim", level.method_27983().method_29177().toString());
    }

    /** The position the computer points at: an explicit route if set, otherwise Rome, otherwise none. */
    @Nullable
    public static ComputerData.Entry target(@Nullable ComputerData.Entry route, @Nullable int[] rome) {
        // A route with an empty id, such as ROUTE_OFF, falls through to Rome. Turning the route
        // off therefore points back at Rome when one is known.
        if (route != null && !route.id().isEmpty()) return route;
        return rome == null ? null : new ComputerData.Entry(ROUTE_ROME, rome[0], rome[1]);
    }

    /** Clicking the current target turns the route off; clicking anything else routes to it. */
    public static ComputerData.Entry toggleRoute(@Nullable ComputerData.Entry route, @Nullable int[] rome, ComputerData.Entry clicked) {
        ComputerData.Entry now = target(route, rome);
        // Only x and z are compared, not the id. With no route and Rome at (100, -200), clicking
        // any entry at (100, -200) returns ROUTE_OFF.
        return now != null && now.x() == clicked.x() && now.z() == clicked.z() ? ROUTE_OFF : clicked;
    }

    /** True if the player holds a computer in either hand. */
    public static boolean inHand(class_1657 player) {
        return player.method_6047().method_7909() instanceof PassioneComputerItem
                || player.method_6079().method_7909() instanceof PassioneComputerItem;
    }

    /** Rome as a previous scan stored it for this dimension, or null. */
    @Nullable
    public static int[] rememberedRome(class_1799 stack, class_1937 level) {
        class_2487 tag = stack.method_7969();
        if (tag == null || !tag.method_10545(ROME_TAG)
                || !level.method_27983().method_29177().toString().equals(tag.method_10558(ROME_DIM_TAG))) return null;
        int[] rome = tag.method_10561(ROME_TAG);
        // A stored array of any other length is treated as no Rome.
        return rome.length == 2 ? rome : null;
    }

    @Override
    public class_1271<class_1799> method_7836(class_1937 level, class_1657 player, class_1268 hand) {
        class_1799 stack = player.method_5998(hand);
        if (level instanceof class_3218 server && player instanceof class_3222 sp) {
            open(server, sp, stack);
            // The held computer is now the open one, not a placed laptop.
            PassioneLaptopBlock.openedInHand(player);
            // This sets a 60-tick cooldown on the item, which is 3 seconds at 20 ticks per second.
            player.method_7357().method_7906(this, 60);
        }
        return class_1271.method_29237(stack, level.field_9236);
    }
}
