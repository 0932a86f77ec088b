package net.evrarex.scr.world;

import java.util.List;

import net.arna.jcraft.api.component.living.CommonStandComponent;
import net.arna.jcraft.api.registry.JTagRegistry;
import net.arna.jcraft.api.stand.StandEntity;
import net.arna.jcraft.api.stand.StandTypeUtil;
import net.arna.jcraft.common.events.JServerEvents;
import net.arna.jcraft.platform.JComponentPlatformUtils;
import net.evrarex.scr.SCRConfig;
import net.evrarex.scr.SCRMod;
import net.evrarex.scr.ability.RequiemUltimate;
import net.evrarex.scr.boss.RequiemBossEntity;
import net.evrarex.scr.boss.RomeNpc;
import net.evrarex.scr.entity.WanderingRequiemEntity;
import net.evrarex.scr.net.SCRNet;
import net.evrarex.scr.platform.SCRPlatform;
import net.minecraft.class_1267;
import net.minecraft.class_1299;
import net.minecraft.class_1308;
import net.minecraft.class_1311;
import net.minecraft.class_1321;
import net.minecraft.class_1324;
import net.minecraft.class_1496;
import net.minecraft.class_1548;
import net.minecraft.class_1569;
import net.minecraft.class_1928;
import net.minecraft.class_2338;
import net.minecraft.class_2487;
import net.minecraft.class_2902;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3341;
import net.minecraft.class_3532;
import net.minecraft.class_3730;
import net.minecraft.class_5134;
import net.minecraft.class_5819;

import org.jetbrains.annotations.Nullable;

/**
 * Populates Rome zones with resident mobs, some of them given stands, and ticks those
 * residents: they despawn under some conditions and mutate after a while inside a zone.
 */
public final class RomeLife {

    /**
     * Per-mob count toward MUTATE_AFTER, kept in the mob's data. A value of -1 means the mutation
     * was already attempted, and it stays until the mob leaves a zone.
     */
    private static final String TICKS_KEY = "jcraft_scr_rome_ticks";
    /**
     * Set on every mob that populate spawns. It is carried to replacements by copyResident, and
     * mayDespawn lets mobs carrying it be despawned.
     */
    private static final String RESIDENT_KEY = "jcraft_scr_rome_resident";

    /** Ticks a resident spends inside a zone before the Requiem mutates it. */
    public static final int MUTATE_AFTER = 600;

    public static final int REVERT_AFTER = 200;

    /**
     * tickMob removes a despawnable mob inside a zone when no player is within this many blocks.
     */
    private static final double DESPAWN_DISTANCE = 64.0;

    private record Spawn(class_1299<? extends class_1308> type, int weight) {
    }

    /** Weighted table of the resident types. */
    private static final List<Spawn> SPAWNS = List.of(
            new Spawn(class_1299.field_6077, 18),
            new Spawn(class_1299.field_16281, 6),
            new Spawn(class_1299.field_6055, 4),
            new Spawn(class_1299.field_6104, 4),
            new Spawn(class_1299.field_6139, 3),
            new Spawn(class_1299.field_6093, 3),
            new Spawn(class_1299.field_6132, 4),
            new Spawn(class_1299.field_6140, 2),
            new Spawn(class_1299.field_6051, 14),
            new Spawn(class_1299.field_6137, 10),
            new Spawn(class_1299.field_6079, 5),
            new Spawn(class_1299.field_6071, 4),
            new Spawn(class_1299.field_6145, 3),
            new Spawn(class_1299.field_6054, 3),
            new Spawn(class_1299.field_6105, 3),
            new Spawn(class_1299.field_6117, 2)
    );

    /**
     * Sum of all weights, here 88, and the bound for pick's roll. It must stay declared after
     * SPAWNS, or SPAWNS is still null when this runs.
     */
    private static final int TOTAL = SPAWNS.stream().mapToInt(Spawn::weight).sum();

    private RomeLife() {
    }

    /**
     * Per-player step: sends zone info and tops up the residents. It does nothing when no zone is
     * at or 32 blocks around the player.
     */
    public static void tickPlayer(class_3218 level, class_3222 player) {
        // The zone is also looked up 32 blocks around the player, so a nearby zone still counts.
        class_3341 zone = nearbyZone(level, player.method_24515());
        if (zone == null) {
            return;
        }
        int floor = zone.method_35416() + RomeLayout.get().floorY;
        // Zone info is only sent while this zone's boss is alive.
        if (!RomeBossState.get(level).isDead(zone)) {
            SCRNet.sendRomeZone(player, zone, floor, 40);
        }

        // The life only belongs to the plan itself, not to the district around it.
        if (RomeZones.inPlan(zone, player.method_23317(), player.method_23321()) && !player.method_7325()) {
            // Spectators never cause residents to spawn.
            populate(level, player, zone);
        }
    }

    /**
     * Checks the position itself first, then 32 blocks east, west, south and north, and stops at
     * the first hit. Returns null when all five miss.
     */
    @Nullable
    private static class_3341 nearbyZone(class_3218 level, class_2338 pos) {
        class_3341 zone = RomeZones.zoneAt(level, pos);
        for (int i = 0; zone == null && i < 4; i++) {
            zone = RomeZones.zoneAt(level,
                    pos.method_10069(i == 0 ? 32 : i == 1 ? -32 : 0, 0,
                            i == 2 ? 32 : i == 3 ? -32 : 0));
        }
        return zone;
    }

    private static void populate(class_3218 level, class_3222 player, class_3341 zone) {
        // No residents are spawned while this game rule is off.
        if (!level.method_8450().method_8355(class_1928.field_19390)) {
            return;
        }
        // Only residents inside this plan and within 48 blocks horizontally and 24 vertically
        // count toward the cap.
        List<class_1308> near = level.method_8390(class_1308.class,
                player.method_5829().method_1009(48, 24, 48),
                m -> isResident(m) && RomeZones.inPlan(zone, m.method_23317(), m.method_23321()));
        int count = near.size();
        // Nearby residents that already have a stand count against the stand cap.
        int stands = (int) near.stream()
                .filter(m -> !StandTypeUtil.isNone(JComponentPlatformUtils.getStandComponent(m).getType()))
                .count();
        class_5819 r = level.field_9229;

        // At most two tries per call, fewer near ROME_MOB_CAP. With a cap of 12 and 11 nearby, one
        // try is made; at or above the cap, none. A skipped try still uses its slot.
        for (int i = 0; i < Math.min(2, SCRConfig.get(SCRConfig.ROME_MOB_CAP).intValue() - count); i++) {
            class_2338 at = spawnSpot(level, player, zone, r);
            if (at == null) {
                continue;
            }
            class_1299<? extends class_1308> type = pick(r);
            // Hostile types are dropped in peaceful difficulty.
            if (type.method_5891() == class_1311.field_6302 && level.method_8407() == class_1267.field_5801) {
                continue;
            }
            // The type's box at the chosen spot must be free of collisions.
            if (!level.method_18026(type.method_17683(at.method_10263() + 0.5, at.method_10264(), at.method_10260() + 0.5))) {
                continue;
            }
            class_1308 mob = type.method_5883(level);
            if (mob == null) {
                continue;
            }
            mob.method_5808(at.method_10263() + 0.5, at.method_10264(), at.method_10260() + 0.5,
                    r.method_43057() * 360.0F, 0.0F);
            mob.method_5943(level, level.method_8404(at), class_3730.field_16467, null, null);
            // The tag is written before the mob joins the world, so mayDespawn already treats it
            // as despawnable.
            SCRPlatform.data(mob).method_10556(RESIDENT_KEY, true);
            // stands counts existing stand holders plus those given in this call, so the cap also
            // holds across both tries.
            if (giveStand(level, mob, r, stands < SCRConfig.get(SCRConfig.ROME_MAX_STANDS).intValue())) {
                stands++;
            }
            level.method_30771(mob);
        }
    }

    /**
     * Residency here is decided by type alone; RESIDENT_KEY is not read.
     */
    private static boolean isResident(class_1308 mob) {
        return mob.method_5805()
                && !(mob instanceof RequiemBossEntity)
                && !(mob instanceof RomeNpc)
                && !(mob instanceof StandEntity)
                && !(mob instanceof WanderingRequiemEntity);
    }

    /**
     * Makes up to six tries and returns null when all fail. A spot must lie 14 to 40 blocks from
     * the player.
     */
    @Nullable
    private static class_2338 spawnSpot(class_3218 level, class_3222 player, class_3341 zone, class_5819 r) {
        RomeLayout layout = RomeLayout.get();
        for (int tries = 0; tries < 6; tries++) {
            class_2338 p;
            // Waypoints are offsets from the zone's corner. They are used only when the zone's X
            // size matches the layout's.
            if (!layout.waypoints.isEmpty() && zone.method_35414() == layout.sizeX) {
                p = layout.waypoints.get(r.method_43048(layout.waypoints.size()))
                        .method_10069(zone.method_35415(), zone.method_35416(), zone.method_35417());
            } else {
                // No usable waypoints: pick a random surface spot inside the zone.
                int x = class_3532.method_32751(r, zone.method_35415() + 2, zone.method_35418() - 2);
                int z = class_3532.method_32751(r, zone.method_35417() + 2, zone.method_35420() - 2);
                p = level.method_8598(class_2902.class_2903.field_13203, new class_2338(x, 0, z));
            }
            // Squared distance, so the bounds are squared too: 196 and 1600.
            double d = p.method_19770(player.method_19538());
            if (d < 14 * 14 || d > 40 * 40) {
                continue; // only between 14 and 40 blocks from the player
            }
            if (!level.method_8477(p)) {
                continue;
            }
            return p;
        }
        return null;
    }

    private static class_1299<? extends class_1308> pick(class_5819 r) {
        // n lies in [0, 88). Subtracting weights in order finds its band: n = 20 passes the first
        // entry (18) and lands on the second (18 to 23).
        int n = r.method_43048(TOTAL);
        for (Spawn s : SPAWNS) {
            if ((n -= s.weight()) < 0) {
                return s.type();
            }
        }
        // Reached only if TOTAL and the weights disagree.
        return class_1299.field_6077;
    }

    /**
     * Tags the mob's stand component and, if allowed and the roll succeeds, gives it a
     * stand. Returns whether a stand was given.
     */
    private static boolean giveStand(class_3218 level, class_1308 mob, class_5819 r, boolean allowed) {
        CommonStandComponent stand = JComponentPlatformUtils.getStandComponent(mob);
        // The component is tagged even when no stand is given.
        stand.setTagged(true);
        if (!allowed || !mob.method_5864().method_20210(JTagRegistry.CAN_HAVE_STAND)
                || r.method_43057() >= SCRConfig.get(SCRConfig.ROME_STAND_CHANCE).doubleValue()) {
            return false;
        }
        stand.setTypeAndSkin(StandTypeUtil.generateStandTypeForMob(level.method_8450()), 0, false);
        // Follow range scales with difficulty.
        class_1324 follow = mob.method_5996(class_5134.field_23717);
        if (follow != null) {
            // The range is 128 × (1 + difficulty value) / 4, clamped to 10..128. A value of 2
            // gives 96, and 3 gives 128.
            follow.method_6192(class_3532.method_15350(128.0 * (1 + level.method_8407().method_5461()) / 4, 10, 128));
        }
        class_1324 speed = mob.method_5996(class_5134.field_23719);
        // Only raises a base speed below 0.3; it never lowers one.
        if (speed != null && speed.method_6201() < 0.3) {
            speed.method_6192(0.3);
        }
        JServerEvents.armorMob(mob);
        return true;
    }

    /** Ticks a resident: despawns it where due and mutates it after {@link #MUTATE_AFTER} ticks in a zone. */
    public static void tickMob(class_1308 mob) {
        // Mutated mobs and those the boss ignores get no despawn and no counting.
        if (!(mob.method_37908() instanceof class_3218 level) || !isResident(mob)
                || RequiemUltimate.isMutated(mob)
                || RequiemBossEntity.ignores(mob)) {
            return;
        }
        class_2487 data = SCRPlatform.data(mob);

        // Outside a zone the counter resets.
        if (!RomeZones.inZone(mob)) {
            // Removing the key also clears the -1 mark, so a mob that re-enters counts again from
            // zero.
            data.method_10551(TICKS_KEY);
            return;
        }

        // Creepers are removed inside a zone.
        if (mob instanceof class_1548) {
            // Creepers are removed whether or not mayDespawn allows it.
            mob.method_31472();
            return;
        }
        // Despawnable mobs are removed underground.
        if (mayDespawn(mob) && RomeZones.isUnderground(level, mob.method_24515())) {
            mob.method_31472();
            return;
        }
        // ...and when no player is near.
        if (mayDespawn(mob) && level.method_18460(mob, DESPAWN_DISTANCE) == null) {
            mob.method_31472();
            return;
        }

        // A missing key reads as 0.
        int ticks = data.method_10550(TICKS_KEY);
        if (ticks < 0) {
            return;
        }
        // Each call adds 20. The 30th call in a zone reaches 600 and mutates.
        if (ticks + 20 < MUTATE_AFTER) {
            data.method_10569(TICKS_KEY, ticks + 20);
            return;
        }
        // The mark is set before the attempt, so a failed mutation is not retried while the mob
        // stays in the zone.
        data.method_10569(TICKS_KEY, -1);
        if (RequiemUltimate.mutateForZone(level, mob) != null) {
            SCRMod.LOGGER.debug("[SCR] Roma: {} mutó", mob.method_5477().getString());
        }
    }

    /**
     * Whether the mob may be despawned: it must be a resident or a monster, and not be
     * persistent, named, leashed, riding, ridden or tamed.
     */
    private static boolean mayDespawn(class_1308 mob) {
        return (SCRPlatform.data(mob).method_10577(RESIDENT_KEY) || mob instanceof class_1569)
                && !mob.method_5947() && !mob.method_16914()
                && !mob.method_5934() && !mob.method_5765() && !mob.method_5782()
                && !(mob instanceof class_1321 tamed && tamed.method_6181())
                && !(mob instanceof class_1496 horse && horse.method_6727());
    }

    /** Carries the resident tag over to a replacement mob. */
    public static void copyResident(class_1308 from, class_1308 to) {
        if (SCRPlatform.data(from).method_10577(RESIDENT_KEY)) {
            SCRPlatform.data(to).method_10556(RESIDENT_KEY, true);
        }
    }

    /**
     * Drops the counter from a saved mob's ForgeData, so the mob starts counting again. An absent
     * compound leaves nothing to remove.
     */
    public static void forgetTicks(class_2487 savedMob) {
        savedMob.method_10562("ForgeData").method_10551(TICKS_KEY);
    }
}
