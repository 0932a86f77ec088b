/*
 * Connects Forge server events to the mod's ability, boss, item and world classes, which hold the
 * state that the handlers act on; this class keeps no state of its own. Forge calls each handler
 * on its own, and most handlers pass the entity, player, level or server on to static tick,
 * restore, resize or forget methods. Swapped bodies and turtle swaps are restored when a player
 * dies, logs out or changes dimension. Restoration runs again for everyone while the server is
 * stopping. Static state in several classes is cleared only after the server has stopped.
 */
package net.evrarex.scr;

import net.arna.jcraft.api.stand.StandEntity;
import net.arna.jcraft.api.stand.StandTypeUtil;
import net.arna.jcraft.common.entity.stand.KingCrimsonEntity;
import net.arna.jcraft.common.util.JUtils;
import net.arna.jcraft.platform.JComponentPlatformUtils;
import net.evrarex.scr.ability.PlayersOnly;
import net.evrarex.scr.ability.RequiemBodies;
import net.evrarex.scr.ability.RequiemReflection;
import net.evrarex.scr.ability.RequiemSleepEffect;
import net.evrarex.scr.ability.RequiemSouls;
import net.evrarex.scr.ability.RequiemUltimate;
import net.evrarex.scr.ability.SoulSwap;
import net.evrarex.scr.ability.StandRebellionEffect;
import net.evrarex.scr.ability.TurtleSwap;
import net.evrarex.scr.boss.CocoJumboEntity;
import net.evrarex.scr.boss.DiavoloEntity;
import net.evrarex.scr.boss.PolnareffHints;
import net.evrarex.scr.boss.RequiemBossEntity;
import net.evrarex.scr.item.ComputerScan;
import net.evrarex.scr.item.RequiemArrowItem;
import net.evrarex.scr.mixin.TotemInvoker;
import net.evrarex.scr.registry.SCREffects;
import net.evrarex.scr.registry.SCRItems;
import net.evrarex.scr.shelter.TurtleShelter;
import net.evrarex.scr.world.RomeCleanup;
import net.evrarex.scr.world.RomeLife;
import net.evrarex.scr.world.RomeZones;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.chunk.LevelChunk;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.EntityEvent;
import net.minecraftforge.event.entity.ProjectileImpactEvent;
import net.minecraftforge.event.entity.living.LivingAttackEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.living.LivingDropsEvent;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.event.entity.living.MobSpawnEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.event.level.ChunkEvent;
import net.minecraftforge.event.server.ServerStoppedEvent;
import net.minecraftforge.event.server.ServerStoppingEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Server-side gameplay event handlers. Every handler ignores the client side.
 */
@Mod.EventBusSubscriber(modid = "jcraft_scr")
public final class SCRServerEvents {

    /**
     * Holds only static handlers and is never instantiated.
     */
    private SCRServerEvents() { }

    /**
     * While Diavolo's time skip is active, an affected entity takes no damage
     * except from sources that bypass invulnerability.
     */
    @SubscribeEvent
    public static void onAttackDuringSkip(LivingAttackEvent event) {
        if (event.getEntity().m_9236_().f_46443_) {
            return;
        }
        if (DiavoloEntity.skipping(event.getEntity())
                && !event.getSource().m_269533_(DamageTypeTags.f_268738_)) {
            // Cancelling the attack event stops the hit before any damage is applied.
            event.setCanceled(true);
        }
    }

    /**
     * A mob using King Crimson that was left without collision (after Time
     * Erase) gets its collision back and its position re-applied.
     */
    private static void restoreCollision(LivingEntity e) {
        // All three conditions must hold, so a player or a non-King Crimson mob without collision
        // is left as it is.
        if (e.f_19794_ && e instanceof Mob && JUtils.getStand(e) instanceof KingCrimsonEntity) {
            e.f_19794_ = false;
            e.m_6034_(e.m_20185_(), e.m_20186_(), e.m_20189_());
            // The flag was just cleared, so this block runs once per restoration, and only
            // restorations on a tick count divisible by 20 are logged: tick 40 logs, tick 41 does
            // not.
            if (e.f_19797_ % 20 == 0) {
                SCRMod.ability("King Crimson: {} recupera la colisión tras el Time Erase (y={})",
                        e.m_7755_().getString(), String.format("%.1f", e.m_20186_()));
            }
        }
    }

    /**
     * A killing blow from the Requiem boss or Diavolo (directly or through
     * their stand, which counts as its user) can still be stopped by a totem.
     */
    @SubscribeEvent
    public static void onStandDeath(LivingDeathEvent event) {
        LivingEntity e = event.getEntity();
        Entity src = event.getSource().m_7639_();
        // A stand with a user is treated as its user; a stand without a user stays as it is and so
        // never matches the boss checks.
        Entity attacker = (src instanceof StandEntity<?, ?> s && s.getUser() != null) ? s.getUser() : src;
        boolean applies = attacker instanceof RequiemBossEntity || attacker instanceof DiavoloEntity;
        // Proceeds only on the server, only when health is at or below zero, and only for the two
        // boss attackers.
        if (e.m_9236_().f_46443_ || e.m_21223_() > 0 || !applies) {
            return;
        }
        // The cast relies on every living entity carrying the totem invoker; a true result means a
        // totem saved it, so the death is cancelled.
        if (((TotemInvoker) e).jcraft_scr$checkTotem(event.getSource())) {
            event.setCanceled(true);
            SCRMod.ability("T\u00f3tem: salva a {} de {}", e.m_7755_().getString(), attacker.m_7755_().getString());
        }
    }

    /**
     * Runs for every living entity on each server tick, with collision restored before the ability
     * ticks, which run in a fixed order.
     */
    @SubscribeEvent
    public static void onLivingTick(LivingEvent.LivingTickEvent event) {
        if (event.getEntity().m_9236_().f_46443_) {
            return;
        }
        restoreCollision(event.getEntity());
        SoulSwap.tick(event.getEntity());
        PlayersOnly.tick(event.getEntity());
        RequiemSouls.tick(event.getEntity());
        RequiemUltimate.tickMutated(event.getEntity());
        RequiemArrowItem.tickHit(event.getEntity());
        // Rome mob logic runs once per 20 ticks of the mob's own age and is skipped for removed
        // mobs.
        if (event.getEntity() instanceof Mob mob
                && !mob.m_213877_() && mob.f_19797_ % 20 == 0) {
            RomeLife.tickMob(mob);
        }
    }

    /**
     * Natural spawns inside the Roman Plan are cancelled, as are natural,
     * spawner, patrol and reinforcement spawns underground.
     */
    @SubscribeEvent
    public static void onFinalizeSpawn(MobSpawnEvent.FinalizeSpawn event) {
        if (!(event.getLevel() instanceof ServerLevel level) || !level.m_7654_().m_18695_()) {
            return;
        }
        var type = event.getSpawnType();
        // This check comes first and returns, so a natural spawn inside the Roman Plan is
        // cancelled whether or not it is underground.
        if (type == MobSpawnType.NATURAL
                && RomeZones.isRomePlan(level, BlockPos.m_274561_(
                        event.getX(), event.getY(), event.getZ()))) {
            event.setSpawnCancelled(true);
            return;
        }
        // Other spawn types, such as spawn eggs or commands, are never cancelled here; a spawner
        // spawn above ground inside the Roman Plan is allowed.
        if (type == MobSpawnType.NATURAL || type == MobSpawnType.SPAWNER
                || type == MobSpawnType.PATROL || type == MobSpawnType.REINFORCEMENT) {
            if (RomeZones.isUnderground(level, BlockPos.m_274561_(
                    event.getX(), event.getY(), event.getZ()))) {
                event.setSpawnCancelled(true);
            }
        }
    }

    /**
     * Highest priority, so bodies are restored and the turtle swap ends before other death
     * handlers run; true marks a death, while logout and dimension change pass false.
     */
    @SubscribeEvent(priority = EventPriority.HIGHEST)
    public static void onPlayerDeath(LivingDeathEvent event) {
        if (event.getEntity() instanceof ServerPlayer player) {
            RequiemBodies.restore(player);
            TurtleSwap.playerLeft(player, true);
        }
    }

    @SubscribeEvent
    public static void onPlayerLogout(PlayerEvent.PlayerLoggedOutEvent event) {
        if (event.getEntity() instanceof ServerPlayer player) {
            RequiemBodies.restore(player);
            TurtleSwap.playerLeft(player, false);
        }
    }

    /**
     * Counterpart of the logout handler, so a returning player gets any stored body or turtle-swap
     * state reapplied.
     */
    @SubscribeEvent
    public static void onPlayerLogin(PlayerEvent.PlayerLoggedInEvent event) {
        if (event.getEntity() instanceof ServerPlayer player) {
            RequiemBodies.onLogin(player);
            TurtleSwap.onLogin(player);
        }
    }

    /**
     * Restores swapped bodies and clears leftover state while the server is
     * shutting down.
     */
    @SubscribeEvent
    public static void onServerStopping(ServerStoppingEvent event) {
        // Runs while the server is still available, so restoration can reach players and levels
        // before the stopped handler clears static state.
        RequiemBodies.restoreAll();
        TurtleSwap.restoreAll(event.getServer());
        ComputerScan.onServerStopping();
        StandRebellionEffect.clearTeam(event.getServer());
    }

    /**
     * Sneak-right-clicking a block with an empty main hand sets down a carried
     * Coco Jumbo next to the clicked face (or on top when there is no face).
     */
    @SubscribeEvent
    public static void onRightClickBlock(PlayerInteractEvent.RightClickBlock event) {
        if (!(event.getEntity() instanceof ServerPlayer player) || !player.m_6144_()
                || event.getHand() != InteractionHand.MAIN_HAND
                || !player.m_21205_().m_41619_()) {
            return;
        }
        // Null means the player carries no turtle, and the event is left alone so the normal click
        // goes ahead.
        CocoJumboEntity turtle = CocoJumboEntity.carriedBy(player);
        if (turtle == null) {
            return;
        }
        Direction face = event.getFace();
        // Clicking the east face of the block at (10,64,10) places it from (11,64,10); with no
        // face it uses the block above, (10,65,10).
        turtle.putDown(Vec3.m_82539_(face == null ? event.getPos().m_7494_() : event.getPos().m_121945_(face)));
        PolnareffHints.say(player, false, "message.jcraft_scr.coco.dropped");
        // Cancelling with SUCCESS stops the block and item interactions and reports the click as
        // handled.
        event.setCanceled(true);
        event.setCancellationResult(InteractionResult.SUCCESS);
    }

    @SubscribeEvent
    public static void onSize(EntityEvent.Size event) {
        // A player is not a Mob, so the two branches never overlap, and other entities keep their
        // size.
        if (event.getEntity() instanceof Mob mob) {
            RequiemSouls.resize(mob, event);
        } else if (event.getEntity() instanceof Player p) {
            TurtleSwap.resize(p, event);
        }
    }

    @SubscribeEvent
    public static void onStartTracking(PlayerEvent.StartTracking event) {
        if (event.getEntity() instanceof ServerPlayer player) {
            // Called when a player starts tracking an entity, so both systems can send that
            // entity's current state to that player.
            RequiemSouls.onStartTracking(player, event.getTarget());
            TurtleSwap.onStartTracking(player, event.getTarget());
        }
    }

    /**
     * Attacks by a sleeping attacker are cancelled; otherwise
     * RequiemReflection may cancel the attack.
     */
    @SubscribeEvent
    public static void onAttacked(LivingAttackEvent event) {
        if (event.getEntity().m_9236_().f_46443_) {
            return;
        }
        // Sources of this one damage type skip both the sleep check and the reflection check.
        if (event.getSource().m_276093_(DamageTypes.f_268440_)) {
            return;
        }
        // The responsible entity may be absent from the source; it is passed as it is.
        if (RequiemSleepEffect.isAsleep(event.getSource().m_7639_(), SCREffects.REQUIEM_SLEEP.get())) {
            event.setCanceled(true);
            return;
        }
        if (RequiemReflection.onAttacked(event.getEntity(), event.getSource(), event.getAmount())) {
            event.setCanceled(true);
        }
    }

    /** RequiemReflection may let a projectile pass through the entity it hit. */
    @SubscribeEvent
    public static void onProjectile(ProjectileImpactEvent event) {
        if (event.getProjectile().m_9236_().f_46443_) {
            return;
        }
        // Only entity hits are considered, never block hits; SKIP_ENTITY lets the projectile carry
        // on past that entity instead of stopping.
        if (event.getRayTraceResult() instanceof EntityHitResult hit
                && RequiemReflection.onProjectile(event.getProjectile(), hit.m_82443_())) {
            event.setImpactResult(ProjectileImpactEvent.ImpactResult.SKIP_ENTITY);
        }
    }

    @SubscribeEvent
    public static void onServerTick(TickEvent.ServerTickEvent event) {
        // The tick event fires at both START and END; only END is handled, so this runs once per
        // server tick.
        if (event.phase != TickEvent.Phase.END) {
            return;
        }
        RequiemUltimate.tick(event.getServer());
        RequiemBodies.tick(event.getServer());
        TurtleSwap.tick(event.getServer());
        // Rome cleanup ticks each loaded level separately.
        for (ServerLevel level : event.getServer().m_129785_()) {
            RomeCleanup.tick(level);
        }
        // Player-side Rome ticking runs once a second
        if (event.getServer().m_129921_() % 20 == 0) {
            // All online players are processed in the same tick, in their own current level.
            for (ServerPlayer player : event.getServer().m_6846_().m_11314_()) {
                RomeLife.tickPlayer(player.m_284548_(), player);
            }
        }
    }

    /**
     * A mob with a stand, recently hit by a player, has a small chance
     * (raised by looting) to drop the Passione computer.
     */
    @SubscribeEvent
    public static void onDrops(LivingDropsEvent event) {
        LivingEntity e = event.getEntity();
        // Only a Mob that was recently hit and has a stand type other than none can drop the
        // computer.
        if (!(e instanceof Mob) || !event.isRecentlyHit()
                || StandTypeUtil.isNone(JComponentPlatformUtils.getStandComponent(e).getType()))
            return;
        // The chance is 3% plus 1% per looting level: looting 0 gives 0.03, looting 3 gives 0.06.
        if (e.m_217043_().m_188501_() < 0.03f + 0.01f * event.getLootingLevel()) {
            // Spawns half a block above the mob, and joins the drops list so later handlers and
            // cancellation apply to it too.
            ItemEntity item = new ItemEntity(e.m_9236_(), e.m_20185_(), e.m_20186_() + 0.5, e.m_20189_(),
                    new ItemStack(SCRItems.PASSIONE_COMPUTER.get()));
            event.getDrops().add(item);
        }
    }

    /**
     * Diagnostic only: logs a boss's final drops, including when the event was
     * cancelled.
     */
    @SubscribeEvent(priority = EventPriority.LOWEST, receiveCanceled = true)
    public static void onBossDrops(LivingDropsEvent event) {
        // Lowest priority with cancelled events received, so it sees the list after every other
        // handler has changed it.
        if (event.getEntity() instanceof RequiemBossEntity) {
            SCRMod.ability("Jefe: botín final {} (cancelado={})",
                    event.getDrops().stream().map(i -> i.m_32055_().toString()).toList(),
                    event.isCanceled());
        }
    }

    @SubscribeEvent
    public static void onRespawn(PlayerEvent.PlayerRespawnEvent event) {
        if (event.getEntity() instanceof ServerPlayer player) {
            // Clears any record the boss keeps about this player.
            RequiemBossEntity.forgetPlayer(player);
        }
    }

    @SubscribeEvent
    public static void onChangeDimension(PlayerEvent.PlayerChangedDimensionEvent event) {
        // A dimension change ends boss tracking, body swaps and turtle swaps in a single step.
        if (event.getEntity() instanceof ServerPlayer player) {
            RequiemBossEntity.forgetPlayer(player);
            RequiemBodies.restore(player);
            TurtleSwap.playerLeft(player, false);
        }
    }

    /** Clears static state so nothing carries over to the next server. */
    @SubscribeEvent
    public static void onServerStopped(ServerStoppedEvent event) {
        // Runs after shutdown, after the stopping handler has already restored players.
        RomeZones.clear();
        RomeCleanup.forget();
        RequiemUltimate.forget();
        DiavoloEntity.forget();
        TurtleShelter.forget();
    }

    /** Queues every chunk loaded on the server for Rome cleanup. */
    @SubscribeEvent
    public static void onChunkLoad(ChunkEvent.Load event) {
        // Only full chunks in a server level are queued, keyed by chunk position; other chunk
        // types are ignored.
        if (event.getLevel() instanceof ServerLevel level
                && event.getChunk() instanceof LevelChunk chunk) {
            RomeCleanup.queue(level, chunk.m_7697_());
        }
    }
}
