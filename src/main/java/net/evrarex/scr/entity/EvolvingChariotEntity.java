package net.evrarex.scr.entity;

import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

import mod.azure.azurelib.animation.dispatch.command.AzCommand;
import mod.azure.azurelib.animation.play_behavior.AzPlayBehaviors;

import net.arna.jcraft.JCraft;
import net.arna.jcraft.api.component.living.CommonStandComponent;
import net.arna.jcraft.api.stand.StandEntity;
import net.arna.jcraft.api.stand.StandType;
import net.arna.jcraft.common.entity.stand.SilverChariotEntity;
import net.arna.jcraft.platform.JComponentPlatformUtils;
import net.evrarex.scr.SCRAnim;
import net.evrarex.scr.SCRFx;
import net.evrarex.scr.SCRMod;
import net.evrarex.scr.move.SCRSmokeAction;
import net.evrarex.scr.registry.SCREntityTypes;
import net.minecraft.class_1268;
import net.minecraft.class_1282;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1314;
import net.minecraft.class_1937;
import net.minecraft.class_2390;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_2940;
import net.minecraft.class_2943;
import net.minecraft.class_2945;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3414;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3532;
import net.minecraft.class_5132;
import net.minecraft.class_5134;
import net.minecraft.class_8103;

import org.joml.Vector3f;

/**
 * The evolution scene: a Silver Chariot stand is replaced by this entity, which plays the awaken
 * animation with timed sounds and particles and, at the burst, summons the player's new Requiem
 * stand. The Chariot's skin and {@link SilverChariotEntity.Mode} are kept for rendering.
 */
public class EvolvingChariotEntity extends class_1314 implements LevelTracked {
    /** Tick at which the arrow hand-off begins. */
    public static final int HANDOFF_START = 6;
    /** Tick at which the arrow hand-off ends. */
    public static final int HANDOFF_END = 22;
    /** Tick at which the spear is raised. */
    public static final int RAISE = 76;
    /** Tick at which the spear cuts into the chest (blood burst). */
    public static final int CUT = 61;
    /** Tick at which the glow starts. */
    public static final int GLOW = 66;
    /** Default tick of the final burst (~5.5s). */
    public static final int FINISH = 110;
    /** How long the scene lingers after the burst. */
    public static final int FADE = 26;

    public static final String ANIMATION = "animation.evolving_chariot.awaken";

    /**
     * Owner, skin and mode are synced so the client renderer can read them. The owner is kept as
     * an entity id, while the server finds the player by ownerUuid.
     */
    private static final class_2940<Integer> OWNER   = class_2945.method_12791(EvolvingChariotEntity.class, class_2943.field_13327);
    private static final class_2940<Integer> SKIN    = class_2945.method_12791(EvolvingChariotEntity.class, class_2943.field_13327);
    private static final class_2940<Integer> MODE    = class_2945.method_12791(EvolvingChariotEntity.class, class_2943.field_13327);
    /** Tick at which this scene bursts: {@link #FINISH}, or earlier if the player summoned a stand
     *  mid-scene. */
    private static final class_2940<Integer> FINISH_AT = class_2945.method_12791(EvolvingChariotEntity.class, class_2943.field_13327);

    /** Blood burst at the heart on impact. */
    private static final class_2390 CUT_BLOOD = new class_2390(new Vector3f(0.85f, 0.05f, 0.08f), 0.7f);

    /** Client-side open scenes, maintained by {@link #onTrackingStart} / {@link #onTrackingEnd}. */
    public static final List<EvolvingChariotEntity> CLIENT_SCENES = new CopyOnWriteArrayList<>();

    private UUID ownerUuid;
    private boolean animSent;
    /** Hand position used client-side by the renderer. */
    public class_243 clientHandPos;

    public EvolvingChariotEntity(class_1299<? extends EvolvingChariotEntity> type, class_1937 level) {
        super(type, level);
        method_5684(true);
        method_5875(true);
        method_5977(true);
    }

    /**
     * Switches {@code player}'s stand to the given Requiem type and replaces the current stand
     * entity with the evolution scene. Skin and Chariot mode are captured for the scene. Returns
     * {@code false} if the type switch does not take.
     */
    public static boolean start(class_3222 player, StandEntity<?, ?> standEntity, StandType requiem) {
        CommonStandComponent stand = JComponentPlatformUtils.getStandComponent(player);
        // The skin is read before the type switch because the switch resets it to 0.
        int skin = stand.getSkin();
        stand.setTypeAndSkin(requiem, 0, false);
        // If the type did not change, nothing else has been touched yet and no scene is spawned.
        if (stand.getType() != requiem) return false;

        class_3218 level = player.method_51469();
        EvolvingChariotEntity scene = new EvolvingChariotEntity(SCREntityTypes.EVOLVING_CHARIOT.get(), level);
        class_243 spawn = standEntity.method_19538();
        scene.method_5808(spawn.field_1352, spawn.field_1351, spawn.field_1350, yawTowards(spawn, player.method_19538()), 0);
        // Body and head yaw match the entity yaw from the first tick.
        scene.field_6283 = scene.field_6241 = scene.method_36454();
        scene.ownerUuid = player.method_5667();
        scene.field_6011.method_12778(OWNER, player.method_5628());
        scene.field_6011.method_12778(SKIN, skin);
        scene.field_6011.method_12778(MODE, standEntity instanceof SilverChariotEntity sc ? sc.getMode().ordinal() : 0);

        // The old stand must be gone and the component's stand cleared before spawning. Otherwise
        // serverTick sees a stand on its first tick and bursts at once.
        standEntity.method_31472();
        stand.setStand(null);

        level.method_8649(scene);
        player.method_23667(class_1268.field_5808, true);
        SCRMod.ability("Evolución: {} le da la Flecha a su Silver Chariot (escena de {} ticks)",
                player.method_5477().getString(), FINISH);
        return true;
    }

    private static float yawTowards(class_243 from, class_243 to) {
        // Turns atan2(dz, dx) from degrees into yaw by subtracting 90. A target straight along +Z
        // gives atan2 90°, so yaw 0.
        return (float) (class_3532.method_15349(to.field_1350 - from.field_1350, to.field_1352 - from.field_1352) * (180F / (float) Math.PI)) - 90F;
    }

    public static class_5132.class_5133 createAttributes() {
        return class_1314.method_26828().method_26868(class_5134.field_23716, 20.0);
    }

    @Override
    protected void method_5693() {
        super.method_5693();
        field_6011.method_12784(OWNER, -1);
        field_6011.method_12784(SKIN, 0);
        field_6011.method_12784(MODE, 0);
        // A scene bursts at FINISH unless serverTick lowers this value.
        field_6011.method_12784(FINISH_AT, FINISH);
    }

    public class_1297 getOwnerEntity() {
        return method_37908().method_8469(field_6011.method_12789(OWNER));
    }

    public int getSkin() {
        return field_6011.method_12789(SKIN);
    }

    public SilverChariotEntity.Mode getMode() {
        SilverChariotEntity.Mode[] modes = SilverChariotEntity.Mode.values();
        // The synced ordinal is clamped so a value out of range cannot index past the enum.
        return modes[class_3532.method_15340(field_6011.method_12789(MODE), 0, modes.length - 1)];
    }

    /** Tick at which this scene bursts — {@link #FINISH} normally, earlier if interrupted. */
    public int finishAt() {
        return field_6011.method_12789(FINISH_AT);
    }

    /** Scene time in ticks, including the partial tick. */
    public float sceneTime(float partialTick) {
        return field_6012 + partialTick;
    }

    @Override
    public void method_5773() {
        super.method_5773();
        class_1297 owner = getOwnerEntity();
        if (owner != null && field_6012 < GLOW) {
            // Turn gradually toward the owner until the glow starts.
            float target = yawTowards(method_19538(), owner.method_19538());
            // The turn is capped at 8 degrees per tick.
            method_36456(class_3532.method_15388(method_36454(), target, 8f));
        }
        // Hold the body and head yaw on the entity yaw.
        float yaw = method_36454();
        field_6259 = yaw; field_6220 = yaw; field_6241 = yaw; field_6283 = yaw;
        if (method_37908().field_9236) {
            // Start the awaken clip during the first ticks, re-sending it if it isn't playing.
            if (field_6012 < 8 && (!animSent || !SCRAnim.isPlaying(this, ANIMATION))) {
                animSent = true;
                AzCommand.create("base_controller", ANIMATION,
                        AzPlayBehaviors.HOLD_ON_LAST_FRAME).sendForEntity(this);
            }
            // The client stops here, so sounds, particles and the burst happen only on the server.
            return;
        }
        serverTick((class_3218) method_37908());
    }

    private void serverTick(class_3218 level) {
        class_3222 owner = ownerUuid == null ? null : (class_3222) level.method_18470(ownerUuid);
        int finish = finishAt();
        // Scene over, or no owner recorded.
        if (field_6012 >= finish + FADE || ownerUuid == null) {
            method_31472();
            return;
        }
        // If the owner is missing or dead, the scene ends in smoke with no burst, so no stand is
        // summoned.
        if (owner == null || !owner.method_5805()) {
            SCRSmokeAction.puff(level, method_19538().method_1031(0, 1.0, 0), 18, 0.4);
            method_31472();
            return;
        }
        // The player summoned a stand mid-scene: burst right now.
        if (field_6012 < finish
                && JComponentPlatformUtils.getStandComponent(owner).getStand() != null) {
            // Moving FINISH_AT to the current tick starts the FADE countdown now. It also stops
            // the tick < finish test from matching again, so this branch fires once.
            field_6011.method_12778(FINISH_AT, field_6012);
            burst(level, owner);
            return;
        }

        // Chest height of the scene entity.
        class_243 torso = method_19538().method_1031(0, 1.25, 0);

        if (field_6012 == 1) {
            sound(level, class_3417.field_26980, 0.8f, 0.7f);
        } else if (field_6012 == HANDOFF_END) {
            sound(level, class_3417.field_19167, 0.7f, 1.2f);
            level.method_14199(class_2398.field_11207, torso.field_1352, torso.field_1351, torso.field_1350, 6, 0.15, 0.15, 0.15, 0.01);
        } else if (field_6012 == CUT) {
            sound(level, class_3417.field_26944, 1.0f, 1.7f);
            sound(level, class_3417.field_17614, 0.5f, 1.4f);
            level.method_14199(CUT_BLOOD, torso.field_1352, torso.field_1351, torso.field_1350, 8, 0.08, 0.08, 0.08, 0.02);
        } else if (field_6012 == GLOW) {
            sound(level, class_3417.field_14703, 1.0f, 0.6f);
        } else if (field_6012 == 90) {
            sound(level, class_3417.field_14891, 1.0f, 0.5f);
        }
        if (field_6012 > GLOW && field_6012 < finish) { // sustained gold ramp up to the burst
            // k rises from 0 toward 1 between GLOW and the burst. With the default finish of 110,
            // tick 88 gives k = 22/44 = 0.5, so 6 gold particles. The range check keeps the
            // divisor at least 2.
            float k = (float) (field_6012 - GLOW) / (finish - GLOW);
            if (field_6012 % 2 == 0) {
                level.method_14199(SCRFx.GOLD_TO_WHITE, torso.field_1352, torso.field_1351, torso.field_1350,
                        2 + (int) (k * 8), 0.3 + k * 0.6, 0.5 + k * 0.6, 0.3 + k * 0.6, 0.02);
            }
            if (field_6012 % 4 == 0) {
                level.method_14199(class_2398.field_11207, torso.field_1352, torso.field_1351, torso.field_1350,
                        1 + (int) (k * 4), 0.1, 0.1, 0.1, 0.06 + k * 0.1);
            }
        }

        // The tick count rises by one, so this equality bursts exactly once in the normal path.
        if (field_6012 == finish) {
            burst(level, owner);
        }
    }

    /** The final burst: sounds and particles, then the new stand is summoned if the player has none
     *  out yet. */
    private void burst(class_3218 level, class_3222 owner) {
        class_243 torso = method_19538().method_1031(0, 1.25, 0);
        sound(level, class_3417.field_14931, 0.9f, 0.8f);
        sound(level, class_3417.field_14905, 0.6f, 1.4f);
        level.method_14199(class_2398.field_11207, torso.field_1352, torso.field_1351, torso.field_1350, 60, 0.2, 0.4, 0.2, 0.35);
        level.method_14199(SCRFx.GOLD_TO_WHITE, torso.field_1352, torso.field_1351, torso.field_1350, 50, 1.2, 1.2, 1.2, 0.05);
        // On an interrupted scene the player already has a stand, so no second one is summoned.
        if (JComponentPlatformUtils.getStandComponent(owner).getStand() == null) {
            JCraft.summon(level, owner);
        }
        SCRMod.ability("Evolución: estalla la luz y sale Requiem de {} (tick {})",
                owner.method_5477().getString(), field_6012);
    }

    private void sound(class_3218 level, class_3414 sound, float volume, float pitch) {
        // The sound plays one block above the entity's feet. A null player means every nearby
        // player hears it.
        level.method_43128(null, method_23317(), method_23318() + 1.0, method_23321(), sound, class_3419.field_15248, volume, pitch);
    }

    @Override
    public void onTrackingStart() {
        // Only client instances are listed. Removal is unconditional, and it does nothing for a
        // server instance.
        if (method_37908().field_9236) CLIENT_SCENES.add(this);
    }

    @Override
    public void onTrackingEnd() {
        CLIENT_SCENES.remove(this);
    }

    @Override
    public boolean method_5643(class_1282 source, float amount) {
        return false;
    }

    @Override
    public boolean method_5679(class_1282 source) {
        return !source.method_48789(class_8103.field_42242); // only damage that bypasses invulnerability gets through
    }

    @Override
    public boolean method_5810() {
        return false;
    }

    @Override
    protected void method_6087(class_1297 entity) {}

    @Override
    public boolean method_5863() {
        return false;
    }

    @Override
    public boolean method_5974(double distance) {
        return false;
    }

    @Override
    public boolean method_5733() {
        return false;
    }
}
