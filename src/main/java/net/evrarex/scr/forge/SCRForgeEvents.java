package net.evrarex.scr.forge;

import net.evrarex.scr.ability.TurtleSwap;
import net.evrarex.scr.item.BossArrowEvents;
import net.evrarex.scr.shelter.TurtleShelter;
import net.evrarex.scr.world.RomeProtection;
import net.minecraft.class_1269;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;
import net.minecraftforge.event.entity.EntityMobGriefingEvent;
import net.minecraftforge.event.entity.item.ItemTossEvent;
import net.minecraftforge.event.entity.living.LivingAttackEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.player.AttackEntityEvent;
import net.minecraftforge.event.entity.player.PlayerContainerEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.event.level.BlockEvent;
import net.minecraftforge.event.level.ExplosionEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Forge-bus wiring for the common event listeners, each forwarded into
 * the shared logic.
 */
@Mod.EventBusSubscriber(modid = "jcraft_scr")
public final class SCRForgeEvents {

    private SCRForgeEvents() {
    }

    /** Turtle swap: blocked damage, attacks, item/block use, breaking and interaction. */
    @SubscribeEvent
    public static void onTurtleAttacked(LivingAttackEvent e) {
        // Once this cancels, listeners that don't receive cancelled events, onShelterHurt among
        // them, are skipped. Either check alone is enough to block the damage.
        if (TurtleSwap.blocksDamage(e.getEntity(), e.getSource())) e.setCanceled(true);
    }

    @SubscribeEvent
    public static void onTurtleAttack(AttackEntityEvent e) {
        if (TurtleSwap.blocksAction(e.getEntity())) e.setCanceled(true);
    }

    @SubscribeEvent
    public static void onTurtleUseItem(PlayerInteractEvent.RightClickItem e) {
        if (TurtleSwap.blocksAction(e.getEntity())) e.setCanceled(true);
    }

    @SubscribeEvent
    public static void onTurtleUseBlock(PlayerInteractEvent.RightClickBlock e) {
        // This runs at NORMAL priority, after onShelterRightClick at HIGH. A shelter click that
        // was handled is already cancelled and never reaches this check.
        if (TurtleSwap.blocksAction(e.getEntity())) e.setCanceled(true);
    }

    @SubscribeEvent
    public static void onTurtleBreak(BlockEvent.BreakEvent e) {
        // Breaking is checked by both TurtleSwap and TurtleShelter. Whichever cancels first stops
        // the other.
        if (TurtleSwap.blocksAction(e.getPlayer())) e.setCanceled(true);
    }

    @SubscribeEvent
    public static void onTurtleInteract(PlayerInteractEvent.EntityInteract e) {
        if (TurtleSwap.blocksInteract(e.getEntity(), e.getTarget())) e.setCanceled(true);
    }

    /** Lets Rome protection edit an explosion's affected blocks. */
    @SubscribeEvent
    public static void onExplosion(ExplosionEvent.Detonate event) {
        RomeProtection.onExplosion(event.getLevel(), event.getExplosion(),
                event.getAffectedBlocks());
    }

    /** Denies mob griefing where Rome protection says so. */
    @SubscribeEvent
    public static void onMobGriefing(EntityMobGriefingEvent event) {
        if (RomeProtection.deniesGriefing(event.getEntity())) {
            // DENY overrides the mobGriefing game rule for this entity. Leaving the default result
            // lets the rule decide.
            event.setResult(Event.Result.DENY);
        }
    }

    /** Rome protection may keep entities from joining a level. */
    @SubscribeEvent
    public static void onRomeJoin(EntityJoinLevelEvent event) {
        // Three join listeners can cancel: Rome, boss arrow and shelter. A cancelled entity is not
        // added, and the remaining join listeners are skipped.
        if (RomeProtection.blocksJoin(event.getEntity(), event.getLevel())) {
            event.setCanceled(true);
        }
    }

    /** Boss arrow handling on death, at LOW priority. */
    @SubscribeEvent(priority = EventPriority.LOW)
    public static void onArrowDeath(LivingDeathEvent event) {
        // At LOW priority, a death cancelled by a default-priority listener never reaches this
        // handler.
        BossArrowEvents.onDeath(event.getEntity());
    }

    /** Boss arrow handling on logout, at LOW priority. */
    @SubscribeEvent(priority = EventPriority.LOW)
    public static void onArrowLogout(PlayerEvent.PlayerLoggedOutEvent event) {
        // Logout cannot be cancelled, so LOW only orders this after default-priority logout
        // listeners, onShelterLogout included.
        BossArrowEvents.onLogout(event.getEntity());
    }

    /** Boss arrow handling for tossed items. */
    @SubscribeEvent
    public static void onArrowToss(ItemTossEvent event) {
        BossArrowEvents.onToss(event.getEntity());
    }

    /** Boss arrow rules may keep entities from joining a level. */
    @SubscribeEvent
    public static void onArrowJoin(EntityJoinLevelEvent event) {
        if (BossArrowEvents.blocksJoin(event.getEntity())) {
            event.setCanceled(true);
        }
    }

    /** Boss arrow handling when a player opens a container. */
    @SubscribeEvent
    public static void onArrowOpen(PlayerContainerEvent.Open event) {
        BossArrowEvents.onOpen(event.getEntity(), event.getContainer());
    }

    /**
     * Turtle-shelter right-click at HIGH priority; when handled, the
     * click is cancelled and reported as a success.
     */
    @SubscribeEvent(priority = EventPriority.HIGH)
    public static void onShelterRightClick(PlayerInteractEvent.RightClickBlock event) {
        if (TurtleShelter.onRightClickBlock(event.getEntity(), event.getHand(),
                event.getPos())) {
            event.setCanceled(true);
            // With the default PASS result the client would retry the click with the other hand.
            // SUCCESS ends the click and swings the arm.
            event.setCancellationResult(class_1269.field_5812);
        }
    }

    /** Turtle-shelter handling on logout. */
    @SubscribeEvent
    public static void onShelterLogout(PlayerEvent.PlayerLoggedOutEvent event) {
        TurtleShelter.onLogout(event.getEntity());
    }

    /** Turtle-shelter rules may keep entities from joining a level. */
    @SubscribeEvent
    public static void onShelterJoin(EntityJoinLevelEvent event) {
        if (TurtleShelter.blocksJoin(event.getEntity(), event.getLevel())) {
            event.setCanceled(true);
        }
    }

    /** Turtle-shelter: blocked breaking. */
    @SubscribeEvent
    public static void onShelterBreak(BlockEvent.BreakEvent event) {
        if (TurtleShelter.blocksAction(event.getPlayer())) event.setCanceled(true);
    }

    /** Turtle-shelter: blocked placing. */
    @SubscribeEvent
    public static void onShelterPlace(BlockEvent.EntityPlaceEvent event) {
        // Placement by any entity is passed to blocksAction, not just placement by players.
        if (TurtleShelter.blocksAction(event.getEntity())) event.setCanceled(true);
    }

    /** Turtle-shelter: blocked attacks. */
    @SubscribeEvent
    public static void onShelterAttack(AttackEntityEvent event) {
        if (TurtleShelter.blocksAction(event.getEntity())) event.setCanceled(true);
    }

    /** Turtle-shelter: blocked damage. */
    @SubscribeEvent
    public static void onShelterHurt(LivingAttackEvent event) {
        if (TurtleShelter.blocksDamage(event.getEntity(), event.getSource())) event.setCanceled(true);
    }
}
