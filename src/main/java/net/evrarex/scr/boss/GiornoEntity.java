/*
 * Stages Giorno's short scene against a DiavoloEntity. arrive creates him in front of Diavolo and
 * spawns him. Each server tick then turns him to face Diavolo and advances an age counter that
 * drives a fixed script: summon the stand, run a barrage with hit effects, knock Diavolo back, say
 * a closing line and leave. If Diavolo is gone he is discarded at once, and any removal of Giorno
 * also discards the stand he summoned.
 */
package net.evrarex.scr.boss;

import net.arna.jcraft.JCraft;
import net.arna.jcraft.api.attack.enums.MoveClass;
import net.arna.jcraft.api.registry.JSoundRegistry;
import net.arna.jcraft.api.registry.JStandTypeRegistry;
import net.arna.jcraft.api.stand.StandEntity;
import net.arna.jcraft.platform.JComponentPlatformUtils;
import net.evrarex.scr.SCRMod;
import net.evrarex.scr.registry.SCREntityTypes;

import org.jetbrains.annotations.Nullable;

/**
 * Giorno appears in front of Diavolo, summons Gold Experience Requiem,
 * finishes him with a barrage and leaves again.
 */
public class GiornoEntity extends net.minecraft.class_1314 {

    static final int SUMMON = 10;       // the stand comes out ten ticks after he appears
    /**
     * Each stage fires when age equals its value, so it runs once. The order SUMMON < BARRAGE <
     * FINISH < LINE < LEAVE makes the stand exist before the barrage tries to use it. If BARRAGE
     * came first, stand would still be null and only the sound would play.
     */
    static final int BARRAGE = 25;
    static final int FINISH = 70;
    static final int LINE = 76;
    static final int LEAVE = 95;

    public GiornoEntity(net.minecraft.class_1299<? extends GiornoEntity> type, net.minecraft.class_1937 level) {
        super(type, level);
        this.method_5684(true);
        this.method_5977(true);
    }

    public static net.minecraft.class_5132.class_5133 createAttributes() {
        return net.minecraft.class_1314.method_26828()
            .method_26868(net.minecraft.class_5134.field_23716, 20.0)
            .method_26868(net.minecraft.class_5134.field_23718, 1.0);
    }

    /**
     * Set only by arrive, before the entity is spawned. A Giorno without a victim, such as one
     * made any other way, is discarded on his first server tick.
     */
    @Nullable private DiavoloEntity victim;
    /**
     * Stays null until SUMMON, and also if JCraft.summon returns null. Barrage and removal both
     * check it for null.
     */
    @Nullable private StandEntity<?, ?> stand;
    /**
     * Counts only server ticks that got past the victim check, so the stage ticks are measured
     * from the first tick after arrival.
     */
    private int age;
    private boolean barrageStarted;

    /** Spawns Giorno in front of Diavolo. */
    static void arrive(net.minecraft.class_3218 server, DiavoloEntity victim) {
        GiornoEntity giorno = SCREntityTypes.GIORNO.get().method_5883(server);
        if (giorno == null) return;
        net.minecraft.class_243 look = net.minecraft.class_243.method_1030(0, victim.method_36454());
        // 2.2 blocks along Diavolo's facing direction, so this point is in front of him.
        net.minecraft.class_243 front = victim.method_19538().method_1019(look.method_1021(2.2));

        giorno.victim = victim;
        // Uses Diavolo's y rather than the front point's y, so Giorno stands at Diavolo's height.
        // The zero yaw is replaced right away by face().
        giorno.method_5808(front.field_1352, victim.method_23318(), front.field_1350, 0, 0);
        // Turning him before method_8649 spawns him means he already looks at Diavolo when he
        // first appears.
        giorno.face();
        server.method_8649(giorno);

        server.method_14199(GOLD, giorno.method_23317(), giorno.method_23318() + 1, giorno.method_23321(),
            50, 0.4, 1.0, 0.4, 0.0);
        server.method_14199(net.minecraft.class_2398.field_11207, giorno.method_23317(), giorno.method_23318() + 1, giorno.method_23321(),
            25, 0.3, 0.8, 0.3, 0.05);
        server.method_43128(null, giorno.method_23317(), giorno.method_23318(), giorno.method_23321(),
            net.minecraft.class_3417.field_26980, net.minecraft.class_3419.field_15251, 2.0f, 0.8f);
        giorno.say(server, "message.jcraft_scr.giorno.arrive");
        SCRMod.ability("Giorno: aparece frente a Diavolo en {}", giorno.method_24515().method_23854());
    }

    private static final net.minecraft.class_2390 GOLD = new net.minecraft.class_2390(new org.joml.Vector3f(1.0f, 0.85f, 0.2f), 1.3f);

    private void face() {
        if (victim == null) return;
        net.minecraft.class_243 to = victim.method_19538().method_1020(this.method_19538());
        // atan2(dz, dx) in degrees, minus 90, converts the direction to Minecraft yaw. Example:
        // Diavolo straight toward +z gives dx = 0, dz = 1, atan2 = 90 degrees, so yaw is 0, which
        // faces +z.
        float yaw = (float) (net.minecraft.class_3532.method_15349(to.field_1350, to.field_1352) * (180.0 / Math.PI)) - 90f;
        // Every rotation value set here gets the same yaw, so no part of the model lags behind or
        // turns separately.
        this.method_36456(yaw);
        this.method_5847(yaw);
        this.method_5636(yaw);
        this.field_5982 = yaw;
        this.field_6220 = yaw;
        this.field_6259 = yaw;
    }

    @Override
    public void method_5773() {
        super.method_5773();
        if (!(this.method_37908() instanceof net.minecraft.class_3218 server)) return;
        // This check runs before age is incremented, so a missing victim stops the script before
        // any stage. Removal through method_5650 also discards the stand.
        if (victim == null || victim.method_31481()) {
            this.method_31472();
            return;
        }
        age++;
        this.face();

        if (age == SUMMON) {
            // Summon Gold Experience Requiem
            JComponentPlatformUtils.getStandComponent(this).setTypeAndSkin(
                JStandTypeRegistry.GOLD_EXPERIENCE_REQUIEM.get(), 0, false);
            stand = JCraft.summon(server, this);
            server.method_43128(null, this.method_23317(), this.method_23318(), this.method_23321(),
                JSoundRegistry.GER_SUMMON.get(), net.minecraft.class_3419.field_15251, 2.0f, 1.0f);
            server.method_14199(GOLD, this.method_23317(), this.method_23318() + 1.5, this.method_23321(),
                40, 0.6, 0.8, 0.6, 0.0);
            SCRMod.ability("Giorno: Gold Experience Requiem ({})", stand == null ? "no salió" : "sale");
        }
        if (age == BARRAGE) {
            // Only true when a stand exists and its initMove call accepts the barrage. The message
            // below is sent either way.
            barrageStarted = stand != null && stand.initMove(MoveClass.BARRAGE);
            if (!barrageStarted) {
                // The barrage move didn't start: play its sound anyway.
                server.method_43128(null, this.method_23317(), this.method_23318(), this.method_23321(),
                    JSoundRegistry.GE_BARRAGE.get(), net.minecraft.class_3419.field_15251, 2.0f, 1.0f);
            }
            this.say(server, "message.jcraft_scr.giorno.barrage");
            SCRMod.ability("Giorno: barrage de GER ({})", barrageStarted ? "el de JCraft" : "solo efectos");
        }
        // Covers ages 26 to 69, so 44 ticks. The hit point is 1.1 above Diavolo's feet, moved 0.4
        // along the unit vector toward Giorno, so the effects land on the side he is punching.
        if (age > BARRAGE && age < FINISH) {
            // Hit particles on Diavolo while the barrage lasts.
            net.minecraft.class_243 hit = victim.method_19538().method_1031(0, 1.1, 0)
                .method_1019(this.method_19538().method_1020(victim.method_19538()).method_1029().method_1021(0.4));
            server.method_14199(net.minecraft.class_2398.field_11205, hit.field_1352, hit.field_1351, hit.field_1350,
                4, 0.3, 0.4, 0.3, 0.3);
            // Within 26 to 69, the multiples of 3 are 27, 30, … 69, which gives 15 gold bursts and
            // impact sounds. The pitch varies randomly from 0.8 to 1.2.
            if (age % 3 == 0) {
                server.method_14199(GOLD, hit.field_1352, hit.field_1351, hit.field_1350, 3, 0.3, 0.4, 0.3, 0.0);
                server.method_43128(null, victim.method_23317(), victim.method_23318(), victim.method_23321(),
                    net.minecraft.class_3417.field_14840, net.minecraft.class_3419.field_15251, 0.6f,
                    0.8f + field_5974.method_43057() * 0.4f);
            }
        }
        if (age == FINISH) {
            // The last hit: knock Diavolo back without damaging him.
            net.minecraft.class_243 push = victim.method_19538().method_1020(this.method_19538()).method_18805(1.0, 0, 1.0).method_1029();
            victim.method_18800(push.field_1352 * 1.4, 0.6, push.field_1350 * 1.4);
            victim.field_6037 = true;
            server.method_14199(net.minecraft.class_2398.field_11236, victim.method_23317(), victim.method_23318() + 1, victim.method_23321(),
                2, 0.2, 0.2, 0.2, 0.0);
            server.method_43128(null, victim.method_23317(), victim.method_23318(), victim.method_23321(),
                JSoundRegistry.IMPACT_1.get(), net.minecraft.class_3419.field_15251, 2.0f, 0.7f);
        }
        if (age == LINE) {
            this.say(server, "message.jcraft_scr.giorno.end");
        }
        // Uses >= instead of == so the leave step also covers any tick past LEAVE.
        if (age >= LEAVE) {
            server.method_14199(GOLD, this.method_23317(), this.method_23318() + 1, this.method_23321(), 50, 0.4, 1.0, 0.4, 0.0);
            server.method_14199(net.minecraft.class_2398.field_11207, this.method_23317(), this.method_23318() + 1, this.method_23321(), 30, 0.3, 0.9, 0.3, 0.08);
            server.method_43128(null, this.method_23317(), this.method_23318(), this.method_23321(),
                net.minecraft.class_3417.field_26980, net.minecraft.class_3419.field_15251, 2.0f, 1.3f);
            SCRMod.ability("Giorno: se va");
            this.method_31472();
        }
    }

    private void say(net.minecraft.class_3218 server, String key) {
        // Sends Giorno's line to players within 96 blocks.
        net.minecraft.class_2561 line = SCRChat.line(SCRChat.Who.GIORNO,
            net.minecraft.class_2561.method_43471(key));
        // Compares squared distance, 96 × 96 = 9216, which avoids a square root. It checks only
        // players in this server world.
        for (net.minecraft.class_3222 player : server.method_18456()) {
            if (player.method_5858(this) < 96.0 * 96.0) player.method_43496(line);
        }
    }

    @Override
    public void method_5650(net.minecraft.class_1297.class_5529 reason) {
        // Discarding the stand before calling super ties its lifetime to Giorno's for every
        // removal reason, including the early exit when Diavolo is gone.
        if (stand != null && !stand.method_31481()) stand.method_31472();
        super.method_5650(reason);
    }

    /**
     * Always returns false, so he never takes damage during the scene.
     */
    @Override public boolean method_5643(net.minecraft.class_1282 s, float a) { return false; }
    @Override public boolean method_5974(double d) { return false; }
    @Override public boolean method_5810() { return false; }
    @Override public boolean method_31746() { return false; }

}
