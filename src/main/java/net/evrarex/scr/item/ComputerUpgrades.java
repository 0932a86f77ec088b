package net.evrarex.scr.item;

import java.util.ArrayList;
import java.util.List;

import net.evrarex.scr.SCRMod;
import net.minecraft.class_124;
import net.minecraft.class_1268;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3532;
import net.minecraft.class_7923;

import org.jetbrains.annotations.Nullable;

/**
 * Upgrade tiers of the Passione computer. Each tier costs a jcraft material and unlocks
 * a list of jcraft structures for the computer's scan.
 */
public final class ComputerUpgrades {
    /**
     * This is the NBT key for the level. Tooltips, scans and upgrades all read it, so renaming it
     * loses saved levels.
     */
    public static final String LEVEL_TAG = "PassioneLevel";

    public record Tier(class_2960 material, int count, List<String> structures) {
        public class_1792 item() {
            return class_7923.field_41178.method_10223(material);
        }
    }

    /**
     * Order matters. Level n unlocks the first n tiers, and TIERS[n] is the price of going from n
     * to n+1. For example, level 1 has the three meteorite and arrow ids, and its next upgrade
     * costs 2 stand_arrowhead.
     */
    public static final List<Tier> TIERS = List.of(
            new Tier(new class_2960("jcraft", "stellar_iron_ingot"), 4,
                    List.of("jcraft:meteorite_land", "jcraft:meteorite_ocean", "jcraft:arrow_ruin")),
            new Tier(new class_2960("jcraft", "stand_arrowhead"), 2,
                    List.of("jcraft:monastery", "jcraft:vampire_lair", "jcraft:cinderella")),
            new Tier(new class_2960("jcraft", "requiem_ruby"), 1,
                    List.of("jcraft:anubis_temple")));

    public static final int MAX_LEVEL = TIERS.size();

    private ComputerUpgrades() {}

    /** The computer's level from its NBT, clamped to 0..MAX_LEVEL. */
    public static int level(class_1799 stack) {
        // A missing tag reads as 0. Clamping turns a stored 9 into 3 and a stored -1 into 0.
        return stack.method_7969() == null ? 0 : class_3532.method_15340(stack.method_7969().method_10550(LEVEL_TAG), 0, MAX_LEVEL);
    }

    /** Every structure id a computer of this level may scan for: one list per tier bought. */
    public static List<String> unlocked(int level) {
        List<String> ids = new ArrayList<>();
        // Math.min guards callers that pass a level above MAX_LEVEL.
        for (int i = 0; i < Math.min(level, MAX_LEVEL); i++) ids.addAll(TIERS.get(i).structures());
        return ids;
    }

    @Nullable
    public static Tier next(int level) {
        return level < MAX_LEVEL ? TIERS.get(level) : null;
    }

    /** Creative players upgrade for free. */
    public static boolean canAfford(class_1657 player, Tier tier) {
        // Creative players pass whatever they hold. Otherwise the whole inventory must hold at
        // least count of the tier item.
        return player.method_31549().field_7477 || player.method_31548().method_18861(tier.item()) >= tier.count();
    }

    /** The hand holding a Passione computer, or null when neither does. */
    @Nullable
    public static class_1268 computerHand(class_1657 player) {
        for (class_1268 hand : class_1268.values())
            if (player.method_5998(hand).method_7909() instanceof PassioneComputerItem) return hand;
        return null;
    }

    /**
     * Sets the route on the placed laptop the player opened, or else on the held computer;
     * does nothing when there is neither.
     */
    public static void setRoute(class_3222 player, ComputerData.Entry route) {
        // An opened laptop in range takes precedence over a held computer.
        PassioneLaptopBlockEntity placed = PassioneLaptopBlock.opened(player);
        class_1268 hand = computerHand(player);
        if (placed == null && hand == null) return;
        PassioneComputerItem.setRoute(placed != null ? placed.stack() : player.method_5998(hand), player.method_37908(), route);
        // The placed laptop's stack changed, so it is marked for saving.
        if (placed != null) placed.method_5431();
        SCRMod.ability("Computadora: {} pone la ruta a {}", player.method_5477().getString(),
                route.id().isEmpty() ? "nada" : route.id() + " " + route.x() + " " + route.z());
    }

    public static void upgrade(class_3222 player) {
        PassioneLaptopBlockEntity placed = PassioneLaptopBlock.opened(player);
        class_1268 hand = computerHand(player);
        if (placed == null && hand == null) return;
        class_1799 stack = placed != null ? placed.stack() : player.method_5998(hand);
        int current = level(stack);
        Tier tier = next(current);
        // At MAX_LEVEL there is no next tier, and the call does nothing.
        if (tier == null) return;
        if (!canAfford(player, tier)) {
            player.method_7353(class_2561.method_43469("message.jcraft_scr.computer.missing",
                    tier.count(), tier.item().method_7848()).method_27692(class_124.field_1061), true);
            return;
        }
        // Creative players keep their items; everyone else loses exactly count matching items.
        if (!player.method_31549().field_7477)
            player.method_31548().method_29280(s -> s.method_31574(tier.item()), tier.count(), player.field_7498.method_29281());
        // The level is written only after payment, so a failed purchase never raises it.
        stack.method_7948().method_10569(LEVEL_TAG, current + 1);
        // The placed laptop's stack changed; mark it for saving.
        if (placed != null) placed.method_5431();
        class_3218 level = player.method_51469();
        level.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(),
                class_3417.field_14891, class_3419.field_15248, 0.6F, 1.6F);
        player.method_7353(class_2561.method_43469("message.jcraft_scr.computer.upgraded", current + 1)
                .method_27692(class_124.field_1060), true);
        SCRMod.ability("Computadora: {} la mejora a nivel {}", player.method_5477().getString(), current + 1);
        // Rescan so the open panel shows the newly unlocked structures.
        ComputerScan.send(level, player, current + 1, stack);
    }
}
