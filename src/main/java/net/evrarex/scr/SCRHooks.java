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
import net.evrarex.scr.mixin.TotemInvoker;
import net.evrarex.scr.registry.SCREffects;
import net.evrarex.scr.registry.SCRItems;
import net.evrarex.scr.shelter.TurtleShelter;
import net.evrarex.scr.world.RomeCleanup;
import net.evrarex.scr.world.RomeLife;
import net.evrarex.scr.world.RomeZones;
import net.minecraft.class_1268;
import net.minecraft.class_1282;
import net.minecraft.class_1297;
import net.minecraft.class_1308;
import net.minecraft.class_1309;
import net.minecraft.class_1542;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_243;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3730;
import net.minecraft.class_4050;
import net.minecraft.class_8103;
import net.minecraft.class_8111;
import net.minecraft.server.MinecraftServer;

import org.jetbrains.annotations.Nullable;

/**
 * Puntos de enganche que llaman los mixins.
 */
public final class SCRHooks {

    private SCRHooks() {}

    /**
     * Durante el salto de Diavolo la entidad no recibe daño, salvo el de la etiqueta excluida.
     */
    public static boolean skipBlocksDamage(class_1309 entity, class_1282 source) {
        // Client-side copies are skipped. The Diavolo check runs only on the server, and damage
        // carrying the excluded tag still lands.
        return !entity.method_37908().field_9236
                && DiavoloEntity.skipping(entity)
                && !source.method_48789(class_8103.field_42242);
    }

    public static boolean reflects(class_1309 entity, class_1282 source, float amount) {
        if (entity.method_37908().field_9236 || source.method_49708(class_8111.field_42330)) {
            return false;
        }
        // If the attacker sleeps under Requiem, the hit counts as reflected.
        if (RequiemSleepEffect.isAsleep(source.method_5529(), SCREffects.REQUIEM_SLEEP.get())) {
            return true;
        }
        // This is checked after the sleep case, so RequiemReflection.onAttacked is never consulted
        // when the attacker is asleep.
        return RequiemReflection.onAttacked(entity, source, amount);
    }

    public static boolean totemSaves(class_1309 entity, class_1282 source) {
        class_1297 src = source.method_5529();
        // A Stand's hit is credited to its user, so damage through a boss's Stand counts as the
        // boss's. A null source entity leaves attacker null, which fails both instanceof tests
        // below.
        class_1297 attacker = src instanceof StandEntity<?, ?> stand && stand.getUser() != null
                ? stand.getUser() : src;
        // The totem is tried only once health is at or below zero and the killer is one of the two
        // bosses. True comes back only if the totem check itself succeeds.
        if (!entity.method_37908().field_9236 && entity.method_6032() <= 0
                && (attacker instanceof RequiemBossEntity || attacker instanceof DiavoloEntity)
                && ((TotemInvoker) entity).jcraft_scr$checkTotem(source)) {
            SCRMod.ability("Tótem: salva a {} de {}",
                    entity.method_5477().getString(), attacker.method_5477().getString());
            return true;
        }
        return false;
    }

    /** El player murió: restaurar su cuerpo y soltar su intercambio con la tortuga. */
    public static void playerDied(class_3222 player) {
        // Death passes true to TurtleSwap.playerLeft; logout and dimension change pass false.
        RequiemBodies.restore(player);
        TurtleSwap.playerLeft(player, true);
    }

    /** El player se desconectó: restaurar su cuerpo y soltar su intercambio con la tortuga. */
    public static void playerLoggedOut(class_3222 player) {
        RequiemBodies.restore(player);
        TurtleSwap.playerLeft(player, false);
    }

    /** El player se conectó: recuperar el estado que tenía al desconectarse. */
    public static void playerLoggedIn(class_3222 player) {
        RequiemBodies.onLogin(player);
        TurtleSwap.onLogin(player);
    }

    /** El player cambió de Dimensión: olvidarlo en el jefe, restaurar su cuerpo y soltar el intercambio. */
    public static void playerChangedDimension(class_3222 player) {
        RequiemBossEntity.forgetPlayer(player);
        RequiemBodies.restore(player);
        TurtleSwap.playerLeft(player, false);
    }

    public static void livingTick(class_1309 entity) {
        if (!entity.method_37908().field_9236) {
            restoreCollision(entity);
            SoulSwap.tick(entity);
            PlayersOnly.tick(entity);
            RequiemSouls.tick(entity);
            RequiemUltimate.tickMutated(entity);
            // Mobs vivos, una vez por segundo.
            if (entity instanceof class_1308 mob && !mob.method_31481()
                    && mob.field_6012 % 20 == 0) {
                RomeLife.tickMob(mob);
            }
        }
    }

    /**
     * A mob whose Stand is King Crimson can be left with {@code noClip} set after Time Erase;
     * this gives its collision back.
     */
    private static void restoreCollision(class_1309 entity) {
        // Players are never touched. Only mobs whose current Stand is King Crimson and whose
        // noClip flag is set qualify, and once the flag is cleared the check fails on later ticks.
        if (!entity.field_5960 || !(entity instanceof class_1308)
                || !(JUtils.getStand(entity) instanceof KingCrimsonEntity)) {
            return;
        }
        entity.field_5960 = false;
        // Re-apply the position so the bounding box is rebuilt.
        entity.method_5814(entity.method_23317(), entity.method_23318(), entity.method_23321());
        // This is keyed on the entity's age, so a restore on a tick that isn't a multiple of 20 is
        // not logged.
        if (entity.field_6012 % 20 == 0) { // throttled log
            SCRMod.ability("King Crimson: {} recupera la colisión tras el Time Erase (y={})",
                    entity.method_5477().getString(), String.format("%.1f", entity.method_23318()));
        }
    }

    /** true = bloquea el spawn en las zonas protegidas de Rome. */
    public static boolean blocksSpawn(class_3218 world, double x, double y, double z, class_3730 reason) {
        // Solo en el hilo del servidor.
        if (!world.method_8503().method_18854()) {
            return false;
        }
        // Coordinates are floored, so x = -0.5 lands in block -1, not 0.
        class_2338 pos = class_2338.method_49637(x, y, z);
        // Plan de Rome: solo se bloquea un tipo de spawn.
        if (reason == class_3730.field_16459 && RomeZones.isRomePlan(world, pos)) {
            return true;
        }
        // Bajo tierra: se bloquean los tipos de spawn listados.
        if ((reason == class_3730.field_16459 || reason == class_3730.field_16469
                || reason == class_3730.field_16527 || reason == class_3730.field_16463)
                && RomeZones.isUnderground(world, pos)) {
            return true;
        }
        return false;
    }

    /** Cierre limpio: restaurar los cuerpos antes de que pare el servidor. */
    public static void serverStopping(MinecraftServer server) {
        // This runs while the server is still up, before serverStopped clears the zone and boss
        // state.
        RequiemBodies.restoreAll();
        TurtleSwap.restoreAll(server);
        ComputerScan.onServerStopping();
        StandRebellionEffect.clearTeam(server); // libera el equipo de Rebellion
    }

    /**
     * State tied to a running server is forgotten on stop, so a later server in the same
     * process starts clean.
     */
    public static void serverStopped() {
        RomeZones.clear();
        RomeCleanup.forget();
        RequiemUltimate.forget();
        DiavoloEntity.forget();
        TurtleShelter.forget();
    }

    public static void serverTick(MinecraftServer server) {
        RequiemUltimate.tick(server);
        RequiemBodies.tick(server);
        TurtleSwap.tick(server);
        // Every loaded world is cleaned on every tick; only the per-player work below is
        // throttled.
        for (class_3218 world : server.method_3738()) {
            RomeCleanup.tick(world);
        }
        // Una vez por segundo, por cada player.
        if (server.method_3780() % 20 == 0) {
            for (class_3222 player : server.method_3760().method_14571()) {
                RomeLife.tickPlayer(player.method_51469(), player);
            }
        }
    }

    /**
     * Un player agachado, con la mano principal vacía, suelta la tortuga que carga y recibe un aviso.
     *
     * @return true si soltó la tortuga
     */
    public static boolean putDownTurtle(class_1657 actor, class_1268 hand, class_2338 pos, @Nullable class_2350 face) {
        // Only a sneaking server player with an empty main hand qualifies; using the off hand
        // never puts the turtle down.
        if (actor instanceof class_3222 player
                && player.method_5715() && hand == class_1268.field_5808 && player.method_6047().method_7960()) {
            var turtle = CocoJumboEntity.carriedBy(player);
            if (turtle != null) {
                // With no face the turtle goes to the block above pos, otherwise to the neighbour
                // on the clicked face.
                turtle.putDown(class_243.method_24955(face == null ? pos.method_10084() : pos.method_10093(face)));
                PolnareffHints.say(player, false, "message.jcraft_scr.coco.dropped");
                return true;
            }
        }
        return false;
    }

    /**
     * Hook combinado sobre el resize: los mobs van a RequiemSouls, los players a TurtleSwap.
     */
    public static RequiemSouls.@Nullable Body resize(class_1297 entity, class_4050 pose) {
        // Mobs are checked first; entities that are neither mobs nor players get null.
        return entity instanceof class_1308 mob
                ? RequiemSouls.resize(mob, pose)
                : entity instanceof class_1657 player ? TurtleSwap.resize(player) : null;
    }

    /**
     * Un jugador empieza a seguir a una entidad: se le sincroniza el estado de RequiemSouls y TurtleSwap.
     */
    public static void startTracking(class_3222 player, class_1297 target) {
        RequiemSouls.onStartTracking(player, target);
        TurtleSwap.onStartTracking(player, target);
    }

    /**
     * Mob muerto con Stand ⇒ 3 % (+1 %/Looting) de soltar el Passione Computer donde cayó.
     */
    public static @Nullable class_1542 computerDrop(class_1309 entity, boolean recentlyHit, int looting) {
        // Only recently hit mobs whose Stand type isn't None can drop it, so players never do.
        if (entity instanceof class_1308 && recentlyHit
                && !StandTypeUtil.isNone(JComponentPlatformUtils.getStandComponent(entity).getType())) {
            // nextFloat is in [0, 1), so the chance is 3 % plus 1 % per Looting level: Looting 3
            // gives 0.06, or 6 %. The item entity is only built here, half a block above the feet,
            // and not added to the world.
            if (entity.method_6051().method_43057() < 0.03f + 0.01f * looting) {
                return new class_1542(entity.method_37908(),
                        entity.method_23317(), entity.method_23318() + 0.5, entity.method_23321(),
                        new class_1799(SCRItems.PASSIONE_COMPUTER.get()));
            }
        }
        return null;
    }
}
