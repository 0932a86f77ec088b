/*
 * Forwards Forge server-side events to SCRHooks and to a few ability, boss and world classes, and
 * turns their results into the event's response: cancellation, a new size and eye height, a
 * skipped projectile impact, or an extra drop. Every handler is static, and the class keeps no
 * state of its own. Handlers sharing an event type run in Forge priority order. Any of them
 * without receiveCanceled is skipped once an earlier one has cancelled the event.
 */
package net.evrarex.scr.forge;

import net.evrarex.scr.SCRHooks;
import net.evrarex.scr.SCRMod;
import net.evrarex.scr.ability.RequiemReflection;
import net.evrarex.scr.ability.RequiemSouls;
import net.evrarex.scr.boss.RequiemBossEntity;
import net.evrarex.scr.world.RomeCleanup;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_1269;
import net.minecraft.class_1542;
import net.minecraft.class_2818;
import net.minecraft.class_3966;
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
 * Enganche a los eventos de servidor de Forge: solo reenvía a {@link SCRHooks}. Se registra
 * automáticamente en el bus de eventos del juego porque su clase tiene {@link Mod.EventBusSubscriber}.
 */
@Mod.EventBusSubscriber(modid = "jcraft_scr")
public final class SCRServerEvents {

    /**
     * Only the static handlers are used, so the class is never instantiated.
     */
    private SCRServerEvents() {
    }

    @SubscribeEvent
    public static void onAttackDuringSkip(LivingAttackEvent evento) {
        // This handler and onAttacked both listen to LivingAttackEvent at default priority.
        // Whichever cancels first keeps the other from running, because neither receives cancelled
        // events.
        if (SCRHooks.skipBlocksDamage(evento.getEntity(), evento.getSource())) {
            evento.setCanceled(true);
        }
    }

    @SubscribeEvent
    public static void onStandDeath(LivingDeathEvent evento) {
        if (SCRHooks.totemSaves(evento.getEntity(), evento.getSource())) {
            evento.setCanceled(true);
        }
    }

    @SubscribeEvent
    public static void onLivingTick(LivingEvent.LivingTickEvent evento) {
        SCRHooks.livingTick(evento.getEntity());
    }

    @SubscribeEvent
    public static void onFinalizeSpawn(MobSpawnEvent.FinalizeSpawn evento) {
        // The spawn check runs only in server levels. In any other level the spawn goes ahead
        // without asking SCRHooks.
        if (evento.getLevel() instanceof class_3218 nivel
                && SCRHooks.blocksSpawn(nivel, evento.getX(), evento.getY(), evento.getZ(), evento.getSpawnType())) {
            evento.setSpawnCancelled(true);
        }
    }

    // === Ciclo de vida del jugador ===

    @SubscribeEvent(priority = EventPriority.HIGHEST)
    public static void onPlayerDeath(LivingDeathEvent evento) {
        // At HIGHEST priority this runs before the default-priority onStandDeath. So playerDied is
        // reported even when totemSaves then cancels the death.
        if (evento.getEntity() instanceof class_3222 jugador) {
            SCRHooks.playerDied(jugador);
        }
    }

    @SubscribeEvent
    public static void onPlayerLogout(PlayerEvent.PlayerLoggedOutEvent evento) {
        if (evento.getEntity() instanceof class_3222 jugador) {
            SCRHooks.playerLoggedOut(jugador);
        }
    }

    @SubscribeEvent
    public static void onPlayerLogin(PlayerEvent.PlayerLoggedInEvent evento) {
        if (evento.getEntity() instanceof class_3222 jugador) {
            SCRHooks.playerLoggedIn(jugador);
        }
    }

    @SubscribeEvent
    public static void onServerStopping(ServerStoppingEvent evento) {
        // serverStopping gets the server while it shuts down. serverStopped at the end of the
        // class takes no arguments and runs afterwards.
        SCRHooks.serverStopping(evento.getServer());
    }

    // === Tortuga: clic derecho sobre un bloque la coloca allí ===

    @SubscribeEvent
    public static void onRightClickBlock(PlayerInteractEvent.RightClickBlock evento) {
        // When putDownTurtle returns true, the normal block interaction is cancelled. The event
        // then hands the game the fixed class_1269 constant as the result of the click.
        if (SCRHooks.putDownTurtle(evento.getEntity(), evento.getHand(), evento.getPos(), evento.getFace())) {
            evento.setCanceled(true);
            evento.setCancellationResult(class_1269.field_5812);
        }
    }

    // === El estado de cuerpo cambia la hitbox ===

    @SubscribeEvent
    public static void onSize(EntityEvent.Size evento) {
        // resize returns null when no body state applies, and the default hitbox is then left
        // alone.
        RequiemSouls.Body body = SCRHooks.resize(evento.getEntity(), evento.getPose());
        if (body != null) {
            // The false argument stops Forge from recomputing the eye height, because the next
            // line sets it from the body.
            evento.setNewSize(body.size(), false);
            evento.setNewEyeHeight(body.eyeHeight());
        }
    }

    @SubscribeEvent
    public static void onStartTracking(PlayerEvent.StartTracking evento) {
        if (evento.getEntity() instanceof class_3222 jugador) {
            SCRHooks.startTracking(jugador, evento.getTarget());
        }
    }

    @SubscribeEvent
    public static void onAttacked(LivingAttackEvent evento) {
        // Si el ataque se refleja, no llega a la entidad.
        if (SCRHooks.reflects(evento.getEntity(), evento.getSource(), evento.getAmount())) {
            evento.setCanceled(true);
        }
    }

    @SubscribeEvent
    public static void onProjectile(ProjectileImpactEvent evento) {
        // Nothing happens when the projectile's level has field_9236 set. Only entity hits
        // (class_3966) go to RequiemReflection, and block hits land normally.
        if (!evento.getProjectile().method_37908().field_9236
                && evento.getRayTraceResult() instanceof class_3966 golpe
                && RequiemReflection.onProjectile(evento.getProjectile(), golpe.method_17782())) {
            // Reflejado: el proyectil no impacta en la entidad.
            evento.setImpactResult(ProjectileImpactEvent.ImpactResult.SKIP_ENTITY);
        }
    }

    @SubscribeEvent
    public static void onServerTick(TickEvent.ServerTickEvent evento) {
        // ServerTickEvent fires in both START and END phases. The filter makes serverTick run once
        // per tick, after the tick's work.
        if (evento.phase == TickEvent.Phase.END) {
            SCRHooks.serverTick(evento.getServer());
        }
    }

    @SubscribeEvent
    public static void onDrops(LivingDropsEvent evento) {
        // computerDrop returns null when nothing should drop, and the drop list is then left
        // unchanged.
        class_1542 computadora = SCRHooks.computerDrop(evento.getEntity(), evento.isRecentlyHit(),
                evento.getLootingLevel());
        if (computadora != null) {
            evento.getDrops().add(computadora);
        }
    }

    // LOWEST y aunque esté cancelado: registra el botín final del jefe tal como queda.
    @SubscribeEvent(priority = EventPriority.LOWEST, receiveCanceled = true)
    public static void onBossDrops(LivingDropsEvent evento) {
        if (evento.getEntity() instanceof RequiemBossEntity) {
            // This runs after the default-priority onDrops, so the logged list already holds any
            // computer item added there.
            SCRMod.ability("Jefe: botín final {} (cancelado={})",
                    evento.getDrops().stream().map(d -> d.method_6983().toString()).toList(),
                    evento.isCanceled());
        }
    }

    // Al renacer, el jefe olvida al jugador.
    @SubscribeEvent
    public static void onRespawn(PlayerEvent.PlayerRespawnEvent evento) {
        if (evento.getEntity() instanceof class_3222 jugador) {
            // Respawning only clears the boss's memory of this player. Logging out and dying go
            // through SCRHooks instead.
            RequiemBossEntity.forgetPlayer(jugador);
        }
    }

    @SubscribeEvent
    public static void onChangeDimension(PlayerEvent.PlayerChangedDimensionEvent evento) {
        if (evento.getEntity() instanceof class_3222 jugador) {
            SCRHooks.playerChangedDimension(jugador);
        }
    }

    @SubscribeEvent
    public static void onServerStopped(ServerStoppedEvent evento) {
        SCRHooks.serverStopped();
    }

    // Cada chunk cargado en el servidor se encola para la limpieza de Roma.
    @SubscribeEvent
    public static void onChunkLoad(ChunkEvent.Load evento) {
        // Client-side levels and chunk types other than class_2818 are ignored. For the rest, only
        // the chunk position from method_12004 is queued.
        if (evento.getLevel() instanceof class_3218 nivel && evento.getChunk() instanceof class_2818 chunk) {
            RomeCleanup.queue(nivel, chunk.method_12004());
        }
    }
}
