package net.evrarex.scr.item;

import net.arna.jcraft.common.entity.projectile.ItemTossProjectile;
import net.evrarex.scr.SCRMod;
import net.evrarex.scr.ability.TurtleSwap;
import net.evrarex.scr.registry.SCRItems;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1542;
import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_1735;
import net.minecraft.class_1799;
import net.minecraft.class_243;
import net.minecraft.class_3222;

/**
 * SCR's side of the boss Arrow rules: whoever dies or leaves drops it, a tossed one stays in the
 * world, and stale copies found in containers are removed.
 */
public final class BossArrowEvents {

    private BossArrowEvents() {}

    /** A dying player drops the Arrows they carry. */
    public static void onDeath(class_1309 entity) {
        // Only server-side players drop anything; the reason string goes into the log line for
        // each dropped Arrow.
        if (entity instanceof class_3222 player) dropAll(player, "muri\u00f3");
    }

    /** Leaving the game drops them too. */
    public static void onLogout(class_1657 player) {
        if (player instanceof class_3222 serverPlayer) dropAll(serverPlayer, "sali\u00f3 del juego");
    }

    /** A tossed Arrow never despawns and glows, like one dropped by {@link BossArrowItem#drop}. */
    public static void onToss(class_1542 item) {
        // This matches any boss Arrow stack, display copy or not, the same way the inventory scan
        // in dropAll does.
        if (item.method_6983().method_31574(SCRItems.BOSS_ARROW.get())) {
            item.method_6976();
            item.method_5834(true);
        }
    }

    /** Whether the entity carries a display copy of the Arrow or of a TurtleSwap item. */
    public static boolean blocksJoin(class_1297 entity) {
        // Entities that are neither item entities nor tossed projectiles get the empty stack, so
        // they never count.
        class_1799 stack = entity instanceof class_1542 item
                ? item.method_6983()
                : entity instanceof ItemTossProjectile projectile
                        ? projectile.getItem()
                        : class_1799.field_8037;
        return BossArrowItem.isDisplay(stack) || TurtleSwap.isDisplay(stack);
    }

    /**
     * Opening a container deletes every stale Arrow in its slots; the player's own inventory is
     * left to {@link BossArrowItem}.
     */
    public static void onOpen(class_1657 player, class_1703 menu) {
        if (!(player instanceof class_3222 serverPlayer)) return;
        for (class_1735 slot : menu.field_7761) {
            // Slots backed by the player's own inventory are skipped; BossArrowItem's inventory
            // tick already checks those every tick.
            if (slot.field_7871 == serverPlayer.method_31548()) continue;
            if (slot.method_7677().method_7909() instanceof BossArrowItem
                    && BossArrowItem.stale(serverPlayer.method_51469(), slot.method_7677())) {
                // Only the slot is emptied; the stack's owner and zone data are not touched.
                slot.method_7673(class_1799.field_8037);
                SCRMod.ability("Flecha: {} abre un contenedor con una copia vieja; se deshace",
                        serverPlayer.method_5477().getString());
            }
        }
    }

    /** Drops every Arrow the player carries just above their feet. */
    public static void dropAll(class_3222 player, String why) {
        class_1661 inventory = player.method_31548();
        // Walks every slot the inventory reports, armour and offhand included, and drops each
        // Arrow stack on its own.
        for (int i = 0; i < inventory.method_5439(); i++) {
            class_1799 stack = inventory.method_5438(i);
            if (stack.method_31574(SCRItems.BOSS_ARROW.get())) {
                // The slot is cleared before dropping, so the same stack never sits in the
                // inventory and on the ground at once.
                inventory.method_5447(i, class_1799.field_8037);
                BossArrowItem.drop(player.method_51469(), stack,
                        player.method_19538().method_1031(0.0, 0.5, 0.0), new class_243(0.0, 0.2, 0.0));
                SCRMod.ability("Flecha: {} {} y la suelta", player.method_5477().getString(), why);
            }
        }
    }
}
