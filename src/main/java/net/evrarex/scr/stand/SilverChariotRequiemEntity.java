/*
 * Defines a stand entity: its move table, three values synced to the client (arrow missing, Arrow
 * Guardian active, limb reach), and the behaviour it runs each tick. On the server, method_5773
 * copies the user's arrow tag into the entity, then runs lava burning, the Limb Launch trail and
 * grab, Soul Swap travel and the reflect countdown, and then either the guardian walk or the
 * follow logic. The follow logic smooths the user's speed to pick a posture and places the stand
 * on nearby ground through the feetAt, columnTop and topAt probes. Moves hand work to these tick
 * methods through startReflect, startSoulSwap, launchLimb, startGrab and toggleGuardian. The
 * client only adjusts the stand's height.
 */
package net.evrarex.scr.stand;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Consumer;

import mod.azure.azurelib.animation.dispatch.command.AzCommand;
import mod.azure.azurelib.animation.play_behavior.AzPlayBehaviors;

import net.arna.jcraft.JCraft;
import net.arna.jcraft.api.Attacks;
import net.arna.jcraft.api.attack.IAttacker;
import net.arna.jcraft.api.attack.MoveMap;
import net.arna.jcraft.api.attack.MoveSet;
import net.arna.jcraft.api.attack.MoveSetManager;
import net.arna.jcraft.api.attack.core.RunMoment;
import net.arna.jcraft.api.attack.enums.MoveClass;
import net.arna.jcraft.api.attack.moves.AbstractMove;
import net.arna.jcraft.api.component.living.CommonStandComponent;
import net.arna.jcraft.api.registry.JStandTypeRegistry;
import net.arna.jcraft.api.registry.JStatusRegistry;
import net.arna.jcraft.api.stand.StandData;
import net.arna.jcraft.api.stand.StandEntity;
import net.arna.jcraft.api.stand.StandInfo;
import net.arna.jcraft.api.stand.StandType;
import net.arna.jcraft.api.stand.SummonData;
import net.arna.jcraft.common.attack.actions.PlaySoundAction;
import net.arna.jcraft.common.attack.moves.shared.BarrageAttack;
import net.arna.jcraft.common.attack.moves.shared.SimpleAttack;
import net.arna.jcraft.common.attack.moves.shared.TossChargeMove;
import net.arna.jcraft.common.attack.moves.shared.TossMove;
import net.arna.jcraft.common.util.CooldownType;
import net.arna.jcraft.common.util.StandAnimationState;
import net.arna.jcraft.platform.JComponentPlatformUtils;
import net.evrarex.scr.SCRMod;
import net.evrarex.scr.ability.SoulSwap;
import net.evrarex.scr.entity.LightOrbEntity;
import net.evrarex.scr.entity.LightSource;
import net.evrarex.scr.item.RequiemArrowItem;
import net.evrarex.scr.move.GuardianMove;
import net.evrarex.scr.move.LimbLaunchAttack;
import net.evrarex.scr.move.LullabyMove;
import net.evrarex.scr.move.ReflectionMove;
import net.evrarex.scr.move.RequiemMove;
import net.evrarex.scr.move.SCRSmokeAction;
import net.evrarex.scr.move.SCRTargets;
import net.evrarex.scr.move.SoulSwapMove;
import net.evrarex.scr.move.StandBoostMove;
import net.evrarex.scr.move.StandRebellionMove;
import net.evrarex.scr.registry.SCRSounds;
import net.evrarex.scr.registry.SCRStandTypes;
import net.minecraft.class_124;
import net.minecraft.class_1293;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_238;
import net.minecraft.class_2390;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_2588;
import net.minecraft.class_265;
import net.minecraft.class_2940;
import net.minecraft.class_2943;
import net.minecraft.class_2945;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3486;
import net.minecraft.class_3532;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.joml.Vector3f;

/**
 * Implements LightSource so that light orbs spawned during Arrow Guardian can report back:
 * isLightActive follows the guardian flag, and a broken orb calls onLightBroken, which breaks the
 * guardian.
 */
public class SilverChariotRequiemEntity extends StandEntity<SilverChariotRequiemEntity, SilverChariotRequiemEntity.State> implements LightSource {
    /**
     * Shared stand metadata. The idle rotation of -45 degrees is a yaw offset; tickGround mirrors
     * whatever getIdleRotation returns as -180 - r, so -45 would mirror to -135.
     */
    public static final StandData DATA = StandData.builder()
            .evolution(true)
            .idleRotation(-45f)
            .info(StandInfo.builder()
                    .name(class_2561.method_43471("entity.jcraft_scr.silver_chariot_requiem"))
                    .freeSpace(class_2561.method_43471("entity.jcraft_scr.silver_chariot_requiem.info.freeSpace"))
                    .build())
            .summonData(SummonData.of(SCRSounds.STAND_SUMMON))
            .build();

    public static final float IN_FRONT = 1.0f;
    public static final float IN_FRONT_LEANING = 1.5f;

    /**
     * Registered as the immediate LIGHT move. It runs one smoke action when the strike happens and
     * a smaller one only when it hits. The ITEM_TOSS state reuses this move's animation.
     */
    public static final SimpleAttack<SilverChariotRequiemEntity> SHADOW_STRIKE = SimpleAttack.<SilverChariotRequiemEntity>lightAttack(7, 11, IN_FRONT, 3.5f, 15, 0.1f, -0.1f)
            .withHitboxSize(0.3f)
            .withExtraHitBox(0.4, 0.1, 1.5)
            .withSound(class_3417.field_14545)
            .withImpactSound(SCRSounds.STAND_IMPACT)
            .withAction(SCRSmokeAction.smoke(14), RunMoment.ON_STRIKE)
            .withAction(SCRSmokeAction.smoke(10), RunMoment.ON_HIT)
            .withInfo(moveName("shadow_strike"), moveDescription("shadow_strike"));

    /** Tick de STRIKE del ataque de las extremidades. */
    public static final int LIMB_WINDUP = 10;
    /** Duración del ataque de las extremidades. */
    public static final int LIMB_DURATION = 24;

    /** Tiempos clave desde el lanzamiento del brazo (3 salida, 1 aguanta, 6 vuelta). */
    private static final int LIMB_OUT = 3;
    /**
     * The three phases add up to LIMB_END = 3 + 1 + 6 = 10 ticks. limbExtension uses these same
     * boundaries to grow, hold and retract the arm.
     */
    private static final int LIMB_HOLD = 1;
    private static final int LIMB_BACK = 6;
    /** Ticks desde el lanzamiento hasta que el brazo ha vuelto. */
    public static final int LIMB_END = LIMB_OUT + LIMB_HOLD + LIMB_BACK;

    /** Trazo morado del brazo. */
    private static final class_2390 LIMB_TRAIL =
            new class_2390(new Vector3f(0.55f, 0.15f, 0.85f), 0.9f);
    /** Tramos oscuros del trazo del brazo. */
    private static final class_2390 LIMB_TRAIL_DARK =
            new class_2390(new Vector3f(0.12f, 0.04f, 0.18f), 0.9f);

    /** Largo del antebrazo del Stand. */
    public static final float FOREARM_LENGTH = 0.45f;

    /**
     * The arm visuals and the grab in tickLimb run on their own 10-tick clock that starts at
     * launchLimb. That clock is separate from the 24-tick move duration passed here.
     */
    public static final LimbLaunchAttack<SilverChariotRequiemEntity> LIMB_LAUNCH =
            new LimbLaunchAttack<SilverChariotRequiemEntity>(
                    80, LIMB_WINDUP,
                    LIMB_DURATION,
                    1.0f, 3.0f, 20,
                    0.0f, 12.0f)
                    .withSound(class_3417.field_14860)
                    .withAction(PlaySoundAction.playSound(class_3417.field_15001, 1.0f, 0.6f), RunMoment.ON_STRIKE)
                    .withImpactSound(SCRSounds.STAND_IMPACT)
                    .withInfo(moveName("limb_launch"), moveDescription("limb_launch"));

    /**
     * Declared before POISON_BARRAGE because static fields initialise from top to bottom. If it
     * came later, withCrouchingVariant would receive null. It is reached only as the crouching
     * variant of the barrage, both here and in registerMoves.
     */
    public static final LullabyMove<SilverChariotRequiemEntity> REQUIEM_LULLABY = new LullabyMove<SilverChariotRequiemEntity>(
            200, 12, 24, 1.5f, 5f, 40, 60)
            .withSound(class_3417.field_43154)
            .withAction(PlaySoundAction.playSound(class_3417.field_14725.comp_349(), 1.2f, 0.5f), RunMoment.ON_STRIKE)
            .withInfo(moveName("requiem_lullaby"), moveDescription("requiem_lullaby"));

    /**
     * The venom smoke runs on each hit. Crouching swaps in REQUIEM_LULLABY, and registerMoves maps
     * that to the matching animation state.
     */
    public static final BarrageAttack<SilverChariotRequiemEntity> POISON_BARRAGE = new BarrageAttack<SilverChariotRequiemEntity>(
            240, 4, 32, .75f, .8f, 20, 2f, .2f, 0f, 3)
            .withSound(SCRSounds.STAND_BARRAGE)
            .withAction(SCRSmokeAction.venom(3), RunMoment.ON_HIT)
            .withCrouchingVariant(REQUIEM_LULLABY)
            .withInfo(moveName("poison_barrage"), moveDescription("poison_barrage"));

    /**
     * startSoulSwap is the entry point that tickSoulSwap consumes; the travel and stand-tick
     * counts it receives decide how long the souls fly and what SoulSwap.swap is given.
     */
    public static final SoulSwapMove<SilverChariotRequiemEntity> SOUL_SWAP = new SoulSwapMove<SilverChariotRequiemEntity>(
            400, 8, 32, 1f, 15f, 20, 300)
            .withSound(class_3417.field_23060)
            .withInfo(moveName("soul_swap"), moveDescription("soul_swap"));

    /**
     * Must be declared before STAND_REBELLION, which uses it as its crouching variant. A forward
     * reference would be null when this class initialises.
     */
    public static final StandBoostMove<SilverChariotRequiemEntity> REQUIEM_BOOST = new StandBoostMove<SilverChariotRequiemEntity>(
            900, 10, 20, 1.5f, 5f, 300)
            .withInfo(moveName("requiem_boost"), moveDescription("requiem_boost"));

    /**
     * SPECIAL2 move. registerMoves maps its crouching variant to State.REQUIEM_BOOST so the
     * animation follows the variant.
     */
    public static final StandRebellionMove<SilverChariotRequiemEntity> STAND_REBELLION = new StandRebellionMove<SilverChariotRequiemEntity>(
            360, 10, 20, 1.0f, 12f, 100)
            .withSound(class_3417.field_14738)
            .withCrouchingVariant(REQUIEM_BOOST)
            .withInfo(moveName("stand_rebellion"), moveDescription("stand_rebellion"));

    /**
     * isReflecting stays true while reflectTicks counts down after startReflect. tickGuardian does
     * not use that counter, because the guardian flag alone also makes isReflecting true.
     */
    public static final ReflectionMove<SilverChariotRequiemEntity> REQUIEM_REFLECTION = new ReflectionMove<SilverChariotRequiemEntity>(
            240, 2, 32, 1.5f, 30)
            .withSound(class_3417.field_26980)
            .withInfo(moveName("requiem_reflection"), moveDescription("requiem_reflection"));

    /**
     * The ULTIMATE move. On the server, initMove refuses it while hasArrow() is false, so it can
     * only start while the user carries the arrow.
     */
    public static final RequiemMove<SilverChariotRequiemEntity> REQUIEM = new RequiemMove<SilverChariotRequiemEntity>(
                    1200, 30, 50, 1.5f, 32.0f, 100, 1f, 2400)
                    .withSound(class_3417.field_19167)
                    .withHyperArmor()
                    .withInfo(moveName("requiem"), moveDescription("requiem"));

    /** Variante recta: el Stand camina en línea recta en vez de dar vueltas al usuario. */
    public static final GuardianMove<SilverChariotRequiemEntity> ARROW_GUARDIAN_STRAIGHT = new GuardianMove<SilverChariotRequiemEntity>(
                    100, 5, 10, 1f, true)
                    .withSound(class_3417.field_14891)
                    .withInfo(moveName("arrow_guardian_straight"), moveDescription("arrow_guardian_straight"));

    /**
     * Both guardian moves pass the same values except for the final flag, false here and true for
     * ARROW_GUARDIAN_STRAIGHT, which is declared first so the crouching variant is not null.
     * toggleGuardian receives the matching straight flag.
     */
    public static final GuardianMove<SilverChariotRequiemEntity> ARROW_GUARDIAN = new GuardianMove<SilverChariotRequiemEntity>(
                    100, 5, 10, 1f, false)
                    .withCrouchingVariant(ARROW_GUARDIAN_STRAIGHT)
                    .withSound(class_3417.field_14891)
                    .withInfo(moveName("arrow_guardian"), moveDescription("arrow_guardian"));

    /**
     * Follow-up of ITEM_TOSS_CHARGE. On the server, initMove diverts every TOSS press to
     * returnToSilverChariot while the arrow is held, so this toss only starts without the arrow.
     */
    public static final TossMove<SilverChariotRequiemEntity> ITEM_TOSS = new TossMove<SilverChariotRequiemEntity>(0, 1, 1, 1f).withAnim(State.ITEM_TOSS);

    public static final TossChargeMove<SilverChariotRequiemEntity> ITEM_TOSS_CHARGE = new TossChargeMove<SilverChariotRequiemEntity>(
            70, 61, 60, 1f, 10)
            .withFollowup(ITEM_TOSS)
            .withInfo(moveName("item_toss"), moveDescription("item_toss"));

    /** El usuario no lleva la Flecha: sin ella no se puede usar el Requiem. */
    private static final class_2940<Boolean> NO_ARROW = class_2945.method_12791(SilverChariotRequiemEntity.class, class_2943.field_13323);

    /** Arrow Guardian activo. */
    private static final class_2940<Boolean> GUARDIAN = class_2945.method_12791(SilverChariotRequiemEntity.class, class_2943.field_13323);
    /** Alcance del brazo en el último Limb Launch (0 = plegado), sincronizado para el cliente. */
    private static final class_2940<Float> LIMB_REACH = class_2945.method_12791(SilverChariotRequiemEntity.class, class_2943.field_13320);

    /**
     * Built from registerMoves, which binds each MoveClass to a move and to the State that
     * animates it.
     */
    public static final MoveSet<SilverChariotRequiemEntity, State> MOVE_SET = MoveSetManager.create(
            SCRStandTypes.SILVER_CHARIOT_REQUIEM,
            SilverChariotRequiemEntity::registerMoves,
            SilverChariotRequiemEntity.class,
            State.class);

    public SilverChariotRequiemEntity(class_1937 world) {
        super(SCRStandTypes.SILVER_CHARIOT_REQUIEM.get(), world);
    }

    /**
     * Each registration pairs a move with its animation state. Crouching variants and follow-ups
     * get their own states through withCrouchingVariant and withFollowup, matching the variants
     * set on the move objects above.
     */
    private static void registerMoves(MoveMap<SilverChariotRequiemEntity, State> moves) {
        moves.registerImmediate(MoveClass.LIGHT, SHADOW_STRIKE, State.SHADOW_STRIKE);
        moves.register(MoveClass.HEAVY, LIMB_LAUNCH, State.LIMB_LAUNCH);
        moves.register(MoveClass.BARRAGE, POISON_BARRAGE, State.POISON_BARRAGE)
                .withCrouchingVariant(State.REQUIEM_LULLABY);
        moves.register(MoveClass.SPECIAL1, SOUL_SWAP, State.SOUL_SWAP);
        moves.register(MoveClass.SPECIAL2, STAND_REBELLION, State.STAND_REBELLION)
                .withCrouchingVariant(State.REQUIEM_BOOST);
        moves.register(MoveClass.SPECIAL3, REQUIEM_REFLECTION, State.REQUIEM_REFLECTION);
        moves.register(MoveClass.ULTIMATE, REQUIEM, State.REQUIEM);
        moves.register(MoveClass.UTILITY, ARROW_GUARDIAN, State.ARROW_GUARDIAN).withCrouchingVariant(State.ARROW_GUARDIAN_STRAIGHT);
        // TOSS starts as a charge with a toss follow-up. On the server with the arrow held,
        // initMove returns before this mapping is ever used.
        moves.register(MoveClass.TOSS, ITEM_TOSS_CHARGE, State.ITEM_TOSS_CHARGE).withFollowup(State.ITEM_TOSS);
    }

    /**
     * Builds a translatable key; for example, "shadow_strike" gives
     * move.jcraft_scr.silver_chariot_requiem.shadow_strike.name. moveKey later pulls the move id
     * back out of such a key.
     */
    public static class_2561 moveName(String move) {
        return class_2561.method_43471("move.jcraft_scr.silver_chariot_requiem." + move + ".name");
    }

    public static class_2561 moveDescription(String move) {
        return class_2561.method_43471("move.jcraft_scr.silver_chariot_requiem." + move + ".description");
    }

    /**
     * Sin la Flecha no se puede usar el Requiem; con ella, la tecla de lanzar objetos
     * devuelve la Flecha y vuelve a Silver Chariot.
     */
    @Override
    public boolean initMove(MoveClass moveClass) {
        // Server-only gates that run before super.initMove. Without the arrow, the ultimate fails
        // outright. With the arrow, TOSS returns the arrow instead of starting a move, and the
        // result of returnToSilverChariot becomes the result of initMove.
        if (!method_37908().field_9236 && moveClass == MoveClass.ULTIMATE && !hasArrow()) return false;
        if (!method_37908().field_9236 && moveClass == MoveClass.TOSS && hasArrow()) return returnToSilverChariot();
        // The current move is captured before starting so that the log below fires only when a
        // different move actually began, not on a failed start or when the same move is still
        // running.
        AbstractMove<? extends AbstractMove<?, ? extends IAttacker<?, ?>>, ? extends IAttacker<?, ?>> before = getCurrentMove();
        boolean started = super.initMove(moveClass);

        if (started && !method_37908().field_9236 && getCurrentMove() != null && getCurrentMove() != before) {
            SCRMod.ability("{} usa {} ({})",
                    getUser() == null ? "?" : getUser().method_5477().getString(),
                    moveKey(getCurrentMove().getName()), moveClass);
        }
        return started;
    }

    /** Parte de la clave del lang del nombre del ataque, para el log. */
    private static String moveKey(class_2561 name) {
        // For a translatable name, the key is split on dots and the second-to-last segment is
        // taken. For move.jcraft_scr.silver_chariot_requiem.limb_launch.name that gives
        // limb_launch. Any other text content falls back to its plain string.
        if (name.method_10851() instanceof class_2588 t) {
            String[] parts = t.method_11022().split("\\.");
            return parts[parts.length - 2];
        }
        return name.getString();
    }

    /**
     * Registers the synced defaults: arm folded (reach 0), guardian off, and arrow present. The
     * arrow flag is then corrected from the user's tag in setUser and on each server tick.
     */
    @Override
    protected void method_5693() {
        super.method_5693();
        field_6011.method_12784(LIMB_REACH, 0f);
        field_6011.method_12784(GUARDIAN, false);
        field_6011.method_12784(NO_ARROW, false);
    }

    /** Tag del usuario donde se guarda que no lleva la Flecha. */
    private static final String NO_ARROW_KEY = "jcraft_scr_no_arrow";
    /** Daño de cada golpe del {@link #POISON_BARRAGE} sin la Flecha. */
    public static final float NO_ARROW_BARRAGE_DAMAGE = 0.8f;

    /** Tag del usuario con el desgaste de la Flecha (0 = sin desgaste). */
    private static final String ARROW_WEAR_KEY = "jcraft_scr_arrow_wear";

    /**
     * The arrow is stored as the absence of NO_ARROW_KEY in the user's SoulSwap data compound. A
     * missing key reads as false, so a user with no tag counts as carrying the arrow.
     */
    public static boolean userHasArrow(class_1309 user) {
        return !SoulSwap.data(user).method_10577(NO_ARROW_KEY);
    }

    /**
     * Giving the arrow back removes the key instead of writing false, so the default state leaves
     * no tag behind.
     */
    public static void setUserHasArrow(class_1309 user, boolean hasArrow) {
        if (hasArrow) SoulSwap.data(user).method_10551(NO_ARROW_KEY);
        else SoulSwap.data(user).method_10556(NO_ARROW_KEY, true);
    }

    /**
     * A missing key reads as 0, which setUserArrowWear also treats as no wear.
     */
    public static int userArrowWear(class_1309 user) {
        return SoulSwap.data(user).method_10550(ARROW_WEAR_KEY);
    }

    /** 0 o menos borra la clave. */
    public static void setUserArrowWear(class_1309 user, int wear) {
        if (wear > 0) SoulSwap.data(user).method_10569(ARROW_WEAR_KEY, wear);
        else SoulSwap.data(user).method_10551(ARROW_WEAR_KEY);
    }

    /**
     * Reads the synced flag, so it also works on the client. On the server the flag is rewritten
     * from userHasArrow each tick, so a change to the user's tag shows up within one tick.
     */
    public boolean hasArrow() {
        return !field_6011.method_12789(NO_ARROW);
    }

    /**
     * Quitarle la Flecha al Requiem: el Stand vuelve a ser Silver Chariot y la Flecha
     * vuelve al inventario con su desgaste.
     */
    private boolean returnToSilverChariot() {
        // Only players can take the arrow back. Any current move, any move stun or a running
        // STAND_TOSS cooldown makes this return false, and initMove then reports that nothing
        // started.
        class_1309 user = getUser();
        if (!(user instanceof class_1657 player)) return false;
        if (getCurrentMove() != null || getMoveStun() > 0
                || JComponentPlatformUtils.getCooldowns(user)
                .getCooldown(CooldownType.STAND_TOSS) > 0) return false;

        // Switches the user's stand type to Silver Chariot with skin 0 before anything else, so
        // the later summon already sees the new type.
        CommonStandComponent comp = JComponentPlatformUtils.getStandComponent(user);
        StandType silverChariot = JStandTypeRegistry.SILVER_CHARIOT.get();
        comp.setTypeAndSkin(silverChariot, 0, false);

        // Si el cambio de tipo no se aplicó, no se pone el cooldown ni se devuelve la Flecha.
        if (comp.getType() != silverChariot) return false;

        // Sets the same STAND_TOSS cooldown that the guard above checks, for 20 ticks, which
        // blocks an immediate repeat. The arrow item is built from the stored wear, and the wear
        // is then reset to 0, which removes its key.
        JComponentPlatformUtils.getCooldowns(user).setCooldown(CooldownType.STAND_TOSS, 20);
        class_1799 arrow = RequiemArrowItem.withWear(userArrowWear(player));
        setUserArrowWear(player, 0);
        // Una Flecha gastada del todo no vuelve como Flecha: se avisa al jugador.
        if (!(arrow.method_7909() instanceof RequiemArrowItem)) {
            player.method_7353(class_2561.method_43471("message.jcraft_scr.requiem_arrow.worn")
                    .method_27692(class_124.field_1076), true);
        }
        // The item goes into the inventory if it fits; otherwise it is dropped at the player.
        if (!player.method_31548().method_7394(arrow)) player.method_7328(arrow, false);

        // Particles are placed at 60% of the stand's height; 30 are spawned with a small spread,
        // together with one sound at the stand.
        if (method_37908() instanceof class_3218 server) {
            class_243 p = method_19538().method_1031(0, method_17682() * 0.6, 0);
            server.method_14199(class_2398.field_11207, p.field_1352, p.field_1351, p.field_1350, 30, 0.3, 0.6, 0.3, 0.05);
            server.method_43128(null, method_23317(), method_23318(), method_23321(), class_3417.field_19344, class_3419.field_15248, 1f, 1.2f);
        }
        SCRMod.ability("{} le quita la Flecha a Requiem y vuelve a Silver Chariot",
                user.method_5477().getString());

        // The guardian is ended first so that its orbs are discarded and the free flag is cleared
        // before this entity is desummoned. A fresh stand is then summoned for the user, and it
        // already has the Silver Chariot type set above.
        if (isGuardian()) endGuardian();
        desummon(false);
        JCraft.summon(method_37908(), user);
        return true;
    }

    @Override
    public void setUser(class_1309 user) {
        super.setUser(user);
        if (!method_37908().field_9236 && user != null) field_6011.method_12778(NO_ARROW, !userHasArrow(user));
    }

    /** Si el Stand está en lava, el usuario se quema como si la pisara. */
    private void tickLava() {
        // Only player users are checked, and four player-state conditions skip the check. The
        // stand's box is shrunk by 0.001 so that merely touching lava at the edge does not count.
        // Any lava fluid inside the box applies the lava effect to the user.
        if (!(getUser() instanceof class_1657 user)) return;
        if (user.method_5771() || user.method_5753() || user.method_7337() || user.method_7325()) return;
        boolean inLava = method_37908().method_29556(method_5829().method_1011(0.001))
                .anyMatch(state -> state.method_26227().method_15767(class_3486.field_15518));
        if (inLava) user.method_5730();
    }

    @Override
    public void method_5773() {
        // Server steps run in a fixed order: arrow sync, lava, limb, Soul Swap, reflect countdown,
        // then either the guardian or the follow logic. Only one of the last two runs, because the
        // guardian moves the stand itself.
        super.method_5773();
        if (!method_37908().field_9236 && getUser() != null) field_6011.method_12778(NO_ARROW, !userHasArrow(getUser()));
        // On the client a guardian stand that ends up riding something is dismounted, matching
        // what tickGuardian does on the server. Ground height is adjusted on the client only when
        // the guardian is not active.
        if (method_37908().field_9236 && isGuardian() && method_5765()) method_29239();
        if (method_37908().field_9236 && !isGuardian()) tickGroundClient();
        if (!method_37908().field_9236) {
            tickLava();
            tickLimb();
            tickSoulSwap();
            if (reflectTicks > 0) reflectTicks--;
            if (isGuardian()) tickGuardian();
            else tickFollow();
        }
    }

    /** Animación de acompañar elegida según la velocidad del usuario. */
    private State followState = State.IDLE;
    /**
     * Counts consecutive ticks in which trackUserPace wanted a state other than followState.
     */
    private int followHold;

    /** Estados de reposo o de acompañar al usuario, sin ataque en curso. */
    public boolean isResting() {
        // Covers the idle and follow postures only. tickFollow and tickGround use it so that they
        // never override an attack animation or reposition the stand during a move.
        State s = getState();
        return s == State.IDLE || s == State.FOLLOW_WALK || s == State.FOLLOW_RUN
                || s == State.SWIM || s == State.GLIDE || s == State.FLY || s == State.FLY_MOVE;
    }

    /**
     * trackUserPace runs first so that followState is current. The posture is applied only after
     * the summon animation's duration has passed, with no move stun, and while the stand is
     * already resting.
     */
    private void tickFollow() {
        class_1309 user = getUser();
        if (user == null) return;

        trackUserPace(user);

        // No se cambia la animación mientras dura la de invocación.
        boolean summoned = field_6012 > getStandData().getSummonData().getAnimDuration();
        if (summoned && getMoveStun() <= 0 && isResting() && getState() != followState) {
            setState(followState);
        }

        tickGround(user, isAfloat(user));
    }

    /** Velocidad suavizada del usuario. */
    private class_243 lastUserPos;
    /**
     * An exponentially smoothed horizontal speed of the user, in blocks per tick. It is shared by
     * the follow logic and the guardian orbit.
     */
    private double userSpeed;

    /**
     * Hysteresis pair: starting to move needs a smoothed speed above 0.035, and stopping needs it
     * to fall to 0.015. RUN_SPEED is used only for users that are not players.
     */
    private static final double MOVE_START = 0.035;
    private static final double MOVE_STOP = 0.015;
    private static final double RUN_SPEED = 0.24;

    /**
     * Measures the horizontal distance the user moved since the last call, capped at 1, and moves
     * userSpeed 35% of the way toward it. For example, from 0 at a steady 0.2 per tick it becomes
     * 0.07 and then 0.1155. The first call only records the position.
     */
    private void trackUserPace(class_1309 user) {
        class_243 pos = user.method_19538();
        if (lastUserPos != null) {
            double d = Math.sqrt(class_3532.method_33723(pos.field_1352 - lastUserPos.field_1352)
                    + class_3532.method_33723(pos.field_1350 - lastUserPos.field_1350));
            userSpeed += (Math.min(d, 1.0) - userSpeed) * 0.35;
        }
        lastUserPos = pos;

        boolean afloat = isAfloat(user);
        // Histéresis al parar para no parpadear entre animaciones.
        boolean moving = !afloat && userSpeed > (followState == State.IDLE ? MOVE_START : MOVE_STOP);
        // Players run when their sprint flag is set. Other entities run when their smoothed speed
        // exceeds 0.24.
        boolean running = user instanceof class_1657 player
                ? player.method_5624() : userSpeed > RUN_SPEED;

        boolean swimming = isSwimmingUser(user);
        boolean flying = user instanceof class_1657 player && player.method_31549().field_7479;
        // Priority order: gliding, swimming, flying (moving or hovering, with the same start and
        // stop hysteresis), standing still, running, walking.
        State want = user.method_6128() ? State.GLIDE
                : swimming ? State.SWIM
                : flying ? (userSpeed > (followState == State.FLY ? MOVE_START : MOVE_STOP) ? State.FLY_MOVE : State.FLY)
                : !moving ? State.IDLE
                : running ? State.FOLLOW_RUN : State.FOLLOW_WALK;
        // The scr.autotest.forceFollow system property overrides the choice. The value "run"
        // forces FOLLOW_RUN, and any other value forces FOLLOW_WALK.
        String forced = System.getProperty("scr.autotest.forceFollow");
        if (forced != null) want = forced.equals("run") ? State.FOLLOW_RUN : State.FOLLOW_WALK;

        // La postura solo cambia tras varios ticks seguidos pidiendo la misma.
        followHold = want == followState ? 0 : followHold + 1;
        if (followHold >= 3) {
            followState = want;
            followHold = 0;
        }
    }

    /** Altura máxima a la que sube el Stand respecto al usuario. */
    private static final double STEP_UP = 1.25;
    /** Altura máxima a la que baja el Stand respecto al usuario. */
    private static final double STEP_DOWN = 3.0;
    /** Una caída de más de esto se considera un borde. */
    private static final double LEDGE = 1.0;
    /** Amplitud del vaivén al flotar sobre un borde. */
    private static final double HOVER_BOB = 0.06;

    private static final float SWIM_Y_OFFSET = -1.0f;

    /**
     * How far above the floor the stand must stay while in SWIM; it is subtracted in
     * afloatYOffset.
     */
    private static final float SWIM_LOWEST = 0.8f;

    /**
     * NaN marks "no smoothed value yet": tickGround seeds these from the current offsets or from
     * the first target, and resets them whenever it stops positioning.
     */
    private double groundY = Double.NaN;
    private float followDist = Float.NaN;
    private float followRot;

    /**
     * True when the user is riding, gliding, swimming, underwater, in water but off the ground, or
     * a flying player. In all these cases ground placement is skipped.
     */
    private static boolean isAfloat(class_1309 user) {
        return user.method_5765() || user.method_6128() || user.method_5681() || user.method_5869()
                || (user.method_5799() && !user.method_24828())
                || user instanceof class_1657 player
                && player.method_31549().field_7479;
    }

    /** Coloca al Stand junto al usuario sobre el suelo, evitando bordes y obstáculos. */
    private void tickGround(class_1309 user, boolean afloat) {
        // Ground placement runs only while the stand is resting, not stunned, not free, not
        // remote, and the user is not afloat. Otherwise the else-path below applies the swim
        // offset instead.
        if (getMoveStun() <= 0 && isResting() && !isFree() && !isRemote() && !afloat) {
            // Candidatos en orden de preferencia: el sitio normal, más cerca, y el lado contrario.
            float d = getStandData().getIdleDistance();
            float r = getStandData().getIdleRotation();
            // Mirrors the idle angle to the other side of the user. With r = -45 the mirror is
            // -135, the same distance on the opposite flank.
            float mirror = -180.0f - r;
            float[][] spots = {
                    {d, r}, {d * 0.6f, r}, {d, mirror}, {d * 0.6f, mirror}, {0.4f, r}};

            // Fallbacks used if every spot is blocked: the 0.4 close spot at the normal angle,
            // with the feet at the user's ground.
            float dist = 0.4f;
            float rot = r;
            double ground = userGround(user);
            double feet = ground;
            boolean found = false;
            boolean overLedge = false;
            for (float[] spot : spots) {
                // Once any spot is accepted, spots closer than 0.5 are skipped. This makes the
                // final 0.4 spot a last resort, and also drops the 60% spots whenever the idle
                // distance is under about 0.83.
                if (found && spot[0] < 0.5f) break;
                // Converts the user's yaw plus the spot angle from degrees to radians and projects
                // the spot from the user's position.
                double a = (user.method_36454() + spot[1]) * 0.017453292F;
                double x = user.method_23317() + Math.cos(a) * spot[0];
                double z = user.method_23321() + Math.sin(a) * spot[0];
                // null means the spot is blocked by a wall or has no room for the stand's body, so
                // the spot is not considered at all.
                Double f = feetAt(x, z, user.method_23318());
                if (f == null) continue;
                // feetAt takes the highest of five probes, so the centre column is checked on its
                // own. A stand whose centre hangs past an edge, held up only by a corner, still
                // counts as over a ledge.
                Double center = columnTop(x, z, user.method_23318());
                boolean ledge = f.isNaN() || f < ground - LEDGE
                        || center == null || center.isNaN() || center < ground - LEDGE;
                // The first usable spot is kept, but a later spot that is not over a ledge
                // replaces a ledge spot. Over a ledge the feet stay at the user's ground height,
                // so the stand hovers rather than drops.
                if (!found || (overLedge && !ledge)) {
                    dist = spot[0];
                    rot = spot[1];
                    feet = ledge ? ground : f;
                    overLedge = ledge;
                    found = true;
                }
                if (!ledge) break;
            }

            // Seeded from the current offsets so that the first smoothed step starts where the
            // stand already is.
            if (Float.isNaN(followDist)) {
                followDist = getDistanceOffset();
                followRot = getRotationOffset();
            }
            // Distance and angle move 30% of the way each tick. The angle uses the wrapped
            // difference so it turns the short way; for example, from 170 to -170 the wrapped
            // difference is 20, a step of 6.
            followDist += (dist - followDist) * 0.3f;
            followRot += class_3532.method_15393(rot - followRot) * 0.3f;
            groundY = Double.isNaN(groundY) ? feet : groundY + (feet - groundY) * 0.75;
            setIfChanged(followDist, getDistanceOffset(), this::setDistanceOffset);
            setIfChanged(followRot, getRotationOffset(), this::setRotationOffset);
            // Height is stored relative to the user's y and clamped to 3 below and 1.25 above, the
            // same window that columnTop searches.
            setIfChanged((float) class_3532.method_15350(groundY - user.method_23318(), -STEP_DOWN, STEP_UP), getYDistanceOffset(), this::setYDistanceOffset);
            return;
        }

        // Resetting to NaN makes the next round of ground placement start fresh instead of easing
        // from an old value.
        groundY = Double.NaN;
        followDist = Float.NaN;
        setIfChanged(afloatYOffset(user), getYDistanceOffset(), this::setYDistanceOffset);
    }

    /** Altura del suelo bajo el usuario, o su propia altura si no se encuentra. */
    private double userGround(class_1309 user) {
        // A user on the ground uses its own y. In the air the stand probes below the user, and if
        // nothing is in range the user's y is used.
        if (user.method_24828()) return user.method_23318();
        Double f = feetAt(user.method_23317(), user.method_23321(), user.method_23318());
        return f != null && !f.isNaN() ? f : user.method_23318();
    }

    /** Nadando: el Stand se hunde como mucho 1 bloque, sin meterse en el suelo. */
    private float afloatYOffset(class_1309 user) {
        // Probes the stand's centre, its four corners and the column under the user, then keeps
        // the highest surface. The result is clamped to between 1 below and 0. For example, user y
        // 64, floor 63.5 in SWIM: 63.5 - 0.8 - 64 = -1.3, which clamps to -1. With no floor found
        // the result is also -1.
        if (!isSwimmingUser(user)) return 0f;
        double c = method_17681() / 2.0f;
        double floor = Double.NEGATIVE_INFINITY;
        for (double[] o : new double[][]{{0.0, 0.0}, {-c, -c}, {-c, c}, {c, -c}, {c, c}}) {
            Double top = columnTop(method_23317() + o[0], method_23321() + o[1], user.method_23318());
            if (top != null && !top.isNaN()) floor = Math.max(floor, top);
        }
        Double under = columnTop(user.method_23317(), user.method_23321(), user.method_23318());
        if (under != null && !under.isNaN()) floor = Math.max(floor, under);
        float lowest = getState() == State.SWIM ? SWIM_LOWEST : 0f;
        return (float) Math.min(0, Math.max(-1.0, floor - lowest - user.method_23318()));
    }

    private static boolean isSwimmingUser(class_1309 user) {
        return user.method_5681() || user.method_5869()
                || user.method_5799() && !user.method_24828();
    }

    /**
     * The client keeps its own smoothed height, separate from the server's groundY.
     */
    private double clientGroundY = Double.NaN;

    /** Solo en el cliente del propio usuario: ajusta la altura del Stand al suelo. */
    private void tickGroundClient() {
        class_1309 user = getUser();
        // Non-player users pass this check, while player users also need method_7340() to return
        // true.
        if (user == null || (user instanceof class_1657 player && !player.method_7340())) return;
        if (getMoveStun() <= 0 && isResting() && !isFree() && !isRemote() && !isAfloat(user)) {
            // The client does not choose spots. It probes the spot given by the distance and
            // rotation offsets the server synced, and only adjusts the height.
            double a = (user.method_36454() + getRotationOffset()) * 0.017453292F;
            Double feet = feetAt(user.method_23317() + Math.cos(a) * getDistanceOffset(),
                    user.method_23321() + Math.sin(a) * getDistanceOffset(), user.method_23318());
            if (feet == null) return;
            double ground = userGround(user);
            // Sobre un borde flota a la altura del usuario con un leve vaivén.
            double target = !feet.isNaN() && !(feet < ground - LEDGE) ? feet
                    : ground + HOVER_BOB * Math.sin(field_6012 * Math.PI * 2.0 / 60.0);
            // Eases 75% toward the target each tick and uses the same clamp as the server.
            clientGroundY = Double.isNaN(clientGroundY) ? target : clientGroundY + (target - clientGroundY) * 0.75;
            setIfChanged((float) class_3532.method_15350(clientGroundY - user.method_23318(), -STEP_DOWN, STEP_UP),
                    getYDistanceOffset(), this::setYDistanceOffset);
            return;
        }
        clientGroundY = Double.NaN;
        setIfChanged(afloatYOffset(user), getYDistanceOffset(), this::setYDistanceOffset);
    }

    /**
     * Changes of 0.001 or less are not passed to the setter, so the offsets are not rewritten
     * every tick for tiny jitter.
     */
    private static void setIfChanged(float value, float current, Consumer<Float> setter) {
        if (Math.abs(value - current) > 0.001f) setter.accept(value);
    }

    /**
     * Altura a la que quedarían los pies del Stand en (x, z): NaN si no hay suelo a su
     * alcance, null si está bloqueado.
     */
    @Nullable
    private Double feetAt(double x, double z, double refY) {
        // Probes the centre and the four corners of the stand's footprint. For a width of 0.6 that
        // is ±0.3, and the body box uses ±0.29. Any blocked column makes the whole spot blocked.
        // No surface in any column gives NaN. Otherwise the spot needs an empty body box just
        // above the highest surface.
        double w = method_17681() / 2.0f;
        double h = method_17682();
        double bw = w - 0.01;
        double best = Double.NEGATIVE_INFINITY;
        for (double[] o : new double[][]{{0.0, 0.0}, {-w, -w}, {-w, w}, {w, -w}, {w, w}}) {
            Double top = columnTop(x + o[0], z + o[1], refY);
            if (top == null) return null;
            if (!top.isNaN()) best = Math.max(best, top);
        }
        if (best == Double.NEGATIVE_INFINITY) return Double.NaN;
        class_238 body = new class_238(x - bw, best + 0.001, z - bw, x + bw, best + 0.001 + h, z + bw);
        return method_37908().method_18026(body) ? Double.valueOf(best) : null;
    }

    /**
     * Superficie más alta de la columna (x, z) entre STEP_UP por encima y STEP_DOWN por
     * debajo de refY: NaN si no hay ninguna, null si queda por encima del límite.
     */
    @Nullable
    private Double columnTop(double x, double z, double refY) {
        // Scans block rows downward from floor(refY + 1.25) to floor(refY - 3); for refY 64.0 that
        // is rows 65 down to 61. The first shape covering (x, z) decides the result. If its top is
        // higher than refY + 1.25, the column is blocked; for example, a full block in row 65 has
        // a top of 66 and gives null.
        class_2338.class_2339 pos = new class_2338.class_2339();
        for (int by = class_3532.method_15357(refY + STEP_UP); by >= class_3532.method_15357(refY - STEP_DOWN); by--) {
            pos.method_10102(x, by, z);
            class_265 shape = method_37908().method_8320(pos).method_26220(method_37908(), pos);
            if (shape.method_1110()) continue;
            double local = topAt(shape, x - class_3532.method_15357(x), z - class_3532.method_15357(z));
            if (Double.isNaN(local)) continue;
            double top = by + local;
            return top > refY + STEP_UP + 0.001 ? null : Double.valueOf(top);
        }
        return Double.NaN;
    }

    /**
     * x and z are local coordinates within the block. The edges get a 0.0001 tolerance so that
     * points exactly on a box face count. The result is the highest maxY among the boxes covering
     * the point, or NaN if none do.
     */
    private static double topAt(class_265 shape, double lx, double lz) {
        double top = Double.NaN;
        for (class_238 box : shape.method_1090()) {
            if (lx >= box.field_1323 - 0.0001 && lx <= box.field_1320 + 0.0001
                    && lz >= box.field_1321 - 0.0001 && lz <= box.field_1324 + 0.0001) {
                top = Double.isNaN(top) ? box.field_1325 : Math.max(top, box.field_1325);
            }
        }
        return top;
    }

    /**
     * Decremented once per server tick in method_5773. startReflect replaces the remaining count
     * instead of adding to it.
     */
    private int reflectTicks;

    public void startReflect(int ticks) {
        this.reflectTicks = ticks;
    }

    /** Reflejando proyectiles o en Arrow Guardian. */
    public boolean isReflecting() {
        return reflectTicks > 0 || isGuardian();
    }

    // ---- Arrow Guardian ----

    public static final double GUARDIAN_SPEED = 0.05;
    /** Alcance del golpe de la guardia. */
    public static final double GUARDIAN_REACH = 4.0;
    /** Distancia máxima a los rivales que reciben esfera. */
    public static final double GUARDIAN_RIVALS = 12.0;
    /** Tope de esferas a la vez. */
    private static final int MAX_ORBS = 8;

    /** Radio de la vuelta alrededor del usuario. */
    public static final double GUARDIAN_ORBIT = 4.0;

    /**
     * guardianDir is a horizontal unit vector for straight walking, and guardianAngle is the orbit
     * angle in radians around the user.
     */
    private class_243 guardianDir = class_243.field_1353;
    private boolean guardianStraight;
    private double guardianAngle;

    /** La esfera de luz de cada rival. */
    private final Map<UUID, LightOrbEntity> orbs =
            new HashMap<>();

    public boolean isGuardian() {
        return field_6011.method_12789(GUARDIAN);
    }

    /** Activa el Arrow Guardian o, si ya está activo, lo termina. */
    public void toggleGuardian(class_1309 user, boolean straight) {
        // The same call both starts and ends the guardian. A second use only ends it, and the
        // straight flag is then ignored.
        if (isGuardian()) {
            SCRMod.ability("Arrow Guardian: vuelve con {}", user.method_5477().getString());
            endGuardian();
            return;
        }
        SCRMod.ability("Arrow Guardian: {} desde {}",
                straight ? "camina recto" : "da vueltas", method_19538());

        // En recto sigue la dirección horizontal hacia la que mira el usuario.
        class_243 look = user.method_5720();
        guardianDir = new class_243(look.field_1352, 0, look.field_1350).method_1029();
        guardianStraight = straight;
        // The starting angle is taken from the user toward the stand, so the orbit begins where
        // the stand already is.
        class_243 off = method_19538().method_1020(user.method_19538());
        guardianAngle = Math.atan2(off.field_1350, off.field_1352);

        // The stand is made free and dismounted before the flag is set, so tickGuardian moves it
        // on its own from the next tick.
        setFree(true);
        method_29239();
        field_6011.method_12778(GUARDIAN, true);
    }

    /**
     * Orbs are discarded and the map cleared, so none outlive the guardian. The idle state is set
     * so the guardian walk stops.
     */
    public void endGuardian() {
        field_6011.method_12778(GUARDIAN, false);
        setFree(false);
        setState(State.IDLE);
        orbs.values().forEach(class_1297::method_31472);
        orbs.clear();
    }

    @Override
    public boolean isLightActive() {
        return isGuardian();
    }

    @Override
    public void onLightBroken(LightOrbEntity orb, class_1297 by) {
        breakGuardian();
    }

    @Override
    public class_1297 asEntity() {
        return this;
    }

    /**
     * The guardian is ended before desummoning, and the user gets the STANDLESS effect for 20 * 60
     * = 1200 ticks (60 s) at amplifier 0.
     */
    public void breakGuardian() {
        class_1309 user = getUser();
        SCRMod.ability("Arrow Guardian: rompieron la esfera; {} queda sin Stand 60 s",
                user == null ? "?" : user.method_5477().getString());
        endGuardian();
        if (user != null) {
            user.method_6092(new class_1293(JStatusRegistry.STANDLESS.get(), 20 * 60, 0, false, true, true));
        }
        desummon();
    }

    /**
     * Runs only with a server world. With no user the stand walks straight, so the orbit code
     * below always has a user.
     */
    private void tickGuardian() {
        if (!(method_37908() instanceof class_3218 server)) return;
        if (method_5765()) method_29239();
        class_1309 user = getUser();
        double y = method_23318();
        // Sin usuario también camina recto.
        boolean straight = guardianStraight || user == null;

        class_243 step;
        if (straight) {
            step = guardianDir.method_1021(GUARDIAN_SPEED);
        } else {
            // Lo que se movió el usuario desde el último tick, para acompañarle.
            class_243 carry = lastUserPos == null ? class_243.field_1353
                    : user.method_19538().method_1020(lastUserPos).method_18805(1, 0, 1);

            // carry must be computed before this call, because trackUserPace overwrites
            // lastUserPos with the user's current position.
            trackUserPace(user);
            // The orbit moves at least at guardian speed, and faster while the user moves faster.
            double pace = Math.max(GUARDIAN_SPEED, userSpeed);

            class_243 target = user.method_19538().method_1031(
                    Math.cos(guardianAngle) * GUARDIAN_ORBIT, 0,
                    Math.sin(guardianAngle) * GUARDIAN_ORBIT);
            class_243 to = target.method_1020(method_19538()).method_18805(1, 0, 1);
            double dist = to.method_1033();

            // Cerca de su punto de la vuelta, avanza el ángulo.
            if (dist < 1.5) guardianAngle += pace / GUARDIAN_ORBIT;
            // Si se queda atrás, acelera.
            double speed = dist > 2.0 ? pace * 1.6 : pace;

            // The step is the user's movement (carry) plus the rest of the way to the target,
            // capped at speed. If the user moved 1 block or more in one tick, carry is ignored and
            // the stand just walks toward the target.
            class_243 rest = carry.method_1027() < 1.0 ? to.method_1020(carry) : to;
            double restLen = rest.method_1033();
            step = to.method_1020(rest).method_1019(restLen > 0.001
                    ? rest.method_1021(Math.min(restLen, speed) / restLen) : class_243.field_1353);
        }
        // Straight walking probes from the stand's own height, while orbiting probes from the
        // user's height so that the stand follows the user up and down.
        double ref = straight ? y : user.method_23318();
        Double feet = feetAt(method_23317() + step.field_1352, method_23321() + step.field_1350, ref);
        // A blocked step is cancelled. Straight walking reverses direction, and orbiting skips a
        // little ahead on the circle so the next target lies elsewhere.
        if (feet == null) {
            // Bloqueado: en recto da media vuelta; dando vueltas, adelanta un poco el ángulo.
            if (straight) guardianDir = guardianDir.method_22882();
            else guardianAngle += GUARDIAN_SPEED / GUARDIAN_ORBIT;
            step = class_243.field_1353;
        } else {
            // Height eases halfway toward the ground each tick. With no ground in range it eases
            // toward the reference height instead.
            y += ((feet.isNaN() ? ref : feet) - y) * 0.5;
        }
        class_243 next = method_19538().method_1031(step.field_1352, 0, step.field_1350);
        // Yaw faces along the step, as atan2(-x, z) in degrees. A zero step keeps the current yaw.
        float yaw = step.method_1027() > 1.0e-8
                ? (float) Math.toDegrees(Math.atan2(-step.field_1352, step.field_1350)) : method_36454();
        // The stand is placed directly, its head and body yaw are set to match, and its velocity
        // is zeroed so nothing else moves it.
        method_5808(next.field_1352, y, next.field_1350, yaw, 0.0f);
        method_5847(yaw);
        field_6283 = yaw;
        method_18799(class_243.field_1353);

        State caminar = guardianWalk();
        // The walk posture is applied only when there is no move stun, so a running move keeps its
        // own animation.
        if (getMoveStun() <= 0 && getState() != caminar) setState(caminar);

        // Once every 20 ticks, the nearest valid target within 4 blocks (squared distance 16)
        // takes 4 damage. Knockback of 0.6 uses the negated direction, because method_6005 pushes
        // opposite the vector it is given, which here points away from the stand.
        if (field_6012 % 20 == 0) {
            // Golpea al rival válido más cercano dentro del alcance.
            server.method_8390(class_1309.class, method_5829().method_1014(GUARDIAN_REACH),
                            e -> SCRTargets.isValid(e, user, this, true) && e.method_5858(this) <= 16.0)
                    .stream().min(Comparator.comparingDouble(e -> e.method_5858(this)))
                    .ifPresent(target -> {
                        SCRMod.ability("Arrow Guardian: golpea a {}", target.method_5477().getString());
                        target.method_5643(server.method_48963().method_48812(this), 4.0f);
                        // Empuje alejándolo del Stand.
                        class_243 push = target.method_19538().method_1020(method_19538()).method_18805(1, 0, 1).method_1029();
                        target.method_6005(0.6, -push.field_1352, -push.field_1350);
                        SCRSmokeAction.puff(server, target.method_19538().method_1031(0, 1, 0), 10, 0.3);
                    });
        }

        // Every 10 ticks, up to 8 players within 12 blocks get an orb. Spectators are excluded,
        // and the user is excluded unless the scr.autotest.orbForUser property is true. Existing
        // live orbs are kept. Entries are dropped only when their orb is removed, not when a
        // player leaves range.
        if (field_6012 % 10 == 0) {
            // Una esfera por cada jugador rival cercano, hasta el tope.
            boolean includeUser = Boolean.getBoolean("scr.autotest.orbForUser");
            List<class_1309> rivals = new ArrayList<>();
            for (class_3222 player : server.method_18456()) {
                if (player == user && !includeUser) continue;
                if (!(player.method_5858(this) <= GUARDIAN_RIVALS * GUARDIAN_RIVALS) || player.method_7325()) continue;
                rivals.add(player);
            }
            for (class_1309 rival : rivals.subList(0, Math.min(MAX_ORBS, rivals.size()))) {
                LightOrbEntity orb = orbs.get(rival.method_5667());
                if (orb != null && !orb.method_31481()) continue;
                orbs.put(rival.method_5667(), LightOrbEntity.create(server, rival, this));
            }
            orbs.values().removeIf(class_1297::method_31481);
        }
    }

    @Override
    @NotNull
    public SilverChariotRequiemEntity getThis() {
        return this;
    }

    // Soul Swap
    private class_1309 soulTarget;
    private int soulTicks;
    private int soulTravel;
    private int soulStandTicks;

    /**
     * Starting again overwrites any swap in progress and restarts its progress at zero.
     */
    public void startSoulSwap(class_1309 target, int travelTicks, int standTicks) {
        soulTarget = target;
        soulTicks = 0;
        soulTravel = travelTicks;
        soulStandTicks = standTicks;
    }

    /** Las almas viajan hacia el objetivo y, al llegar, se intercambian. */
    private void tickSoulSwap() {
        // The swap is cancelled without swapping if the user is gone, the target is dead, the
        // target is in another world, or the target is more than 40 blocks from the user (squared
        // 1600).
        if (soulTarget == null || !(method_37908() instanceof class_3218 server)) return;
        class_1309 user = getUser();
        if (user == null || !soulTarget.method_5805() || soulTarget.method_37908() != method_37908()
                || soulTarget.method_5858(user) > 1600.0) {
            soulTarget = null;
            return;
        }
        soulTicks++;
        // Progress is soulTicks / soulTravel, capped at 1; with 20 travel ticks it is 0.5 at tick
        // 10. The target is cleared before SoulSwap.swap so that the swap runs only once.
        SoulSwap.orbs(server, user, soulTarget, Math.min(1.0f, (float) soulTicks / soulTravel));
        if (soulTicks >= soulTravel) {
            class_1309 target = soulTarget;
            soulTarget = null;
            SoulSwap.swap(server, user, target, soulStandTicks);
        }
    }

    @Override
    protected State[] getStateValues() {
        return State.values();
    }

    @Override
    public State getIdleState() {
        return isGuardian() ? guardianWalk() : followState;
    }

    /** En recto, o con el usuario quieto, camina; si no, acompaña con la postura del usuario. */
    private State guardianWalk() {
        return guardianStraight || followState == State.IDLE ? State.WALK : followState;
    }

    @Override
    public boolean shouldOffsetHeight() {
        return super.shouldOffsetHeight() && !isResting();
    }

    @Override
    public State getBlockState() {
        return State.BLOCK;
    }


    // ---- Limb Launch ----

    private int limbTicks = -1;
    private class_243 limbFrom = class_243.field_1353;
    private class_243 limbDir = class_243.field_1353;
    private float limbReach;

    public float getLimbReach() {
        return field_6011.method_12789(LIMB_REACH);
    }

    public void setLimbReach(float reach) {
        field_6011.method_12778(LIMB_REACH, reach);
    }

    /** Hombro del Stand, escalado según su tamaño. */
    public static class_243 limbShoulder(class_1309 stand) {
        return stand.method_19538().method_1031(0, 1.45 * stand.method_17825(), 0);
    }

    /** Longitud extendida del brazo en el tick {@code t} desde el lanzamiento. */
    public static float limbExtension(float t, float reach) {
        if (t < 0) return 0;
        if (t < LIMB_OUT) return reach * t / LIMB_OUT;
        if (t < LIMB_OUT + LIMB_HOLD) return reach;
        if (t < LIMB_END) return reach * (1f - (t - LIMB_OUT - LIMB_HOLD) / LIMB_BACK);
        return 0;
    }

    /**
     * Clears any grabbed target, so startGrab has to be called after launchLimb in the same
     * launch.
     */
    public void launchLimb(class_243 from, class_243 dir, float reach) {
        setLimbReach(reach);
        limbTicks = 0;
        limbFrom = from;
        limbDir = dir;
        limbReach = reach;
        grabbed = null;
    }

    /** El objetivo alcanzado: {@code tickLimb} lo lleva delante del Stand. */
    public void startGrab(class_1309 target) {
        this.grabbed = target;
    }

    private class_1309 grabbed;

    /**
     * The counter increments before use, so ticks 1 to 10 are processed and tick 11 resets it to
     * -1.
     */
    private void tickLimb() {
        if (limbTicks < 0) return;
        limbTicks++;
        if (limbTicks > LIMB_END) {
            limbTicks = -1;
            return;
        }

        if (method_37908() instanceof class_3218 server) {
            // Trazo de partículas a lo largo del brazo, alternando tramos oscuros.
            double reach = limbExtension(limbTicks, limbReach) - 0.3;
            for (double d = 0.4; d < reach; d += 0.3) {
                class_243 p = limbFrom.method_1019(limbDir.method_1021(d));
                server.method_14199((d % 0.9) < 0.3 ? LIMB_TRAIL_DARK : LIMB_TRAIL,
                        p.field_1352, p.field_1351, p.field_1350, 1, 0.01, 0.01, 0.01, 0);
            }
        }

        if (grabbed == null) return;
        if (!grabbed.method_5805() || grabbed.method_37908() != method_37908()) {
            grabbed = null;
            return;
        }

        // From the retract phase on, the target is held at the arm tip and centred on the arm line
        // by lowering it half its height. For example, extension 3, forearm 0.45 and width 0.6
        // give a distance of 3.75.
        if (limbTicks >= LIMB_OUT + LIMB_HOLD) {
            // El objetivo queda en la punta del brazo, como mínimo a 1,5 del hombro.
            double d = Math.max(limbExtension(limbTicks, limbReach) + FOREARM_LENGTH
                    + grabbed.method_17681() * 0.5, 1.5);
            class_243 p = limbFrom.method_1019(limbDir.method_1021(d)).method_1023(0, grabbed.method_17682() * 0.5, 0);
            grabbed.method_5859(p.field_1352, p.field_1351, p.field_1350);
            grabbed.method_18799(class_243.field_1353);
            // The target's velocity is zeroed and marked as changed, and its fall distance is
            // reset while it is carried.
            grabbed.field_6037 = true;
            grabbed.field_6017 = 0;
        }
        // At tick 10 the extension is 0, so the target ends 1.5 in front of the shoulder (or at
        // forearm length plus half its width, if larger). It is then stunned for 10 ticks and
        // released.
        if (limbTicks >= LIMB_END) {
            SCRMod.ability("Limb Launch: {} llega delante del Stand", grabbed.method_5477().getString());
            JCraft.stun(grabbed, 10, 1);
            grabbed = null;
        }
    }

    /**
     * Each state wraps an animation command. Attack states hold on their last frame, and the idle,
     * walk, swim and fly states loop. Several states reuse another state's animation, such as
     * ITEM_TOSS with shadow_strike.
     */
    public enum State implements StandAnimationState<SilverChariotRequiemEntity> {
        IDLE(AzCommand.create("base_controller", "animation.silver_chariot_requiem.idle", AzPlayBehaviors.LOOP)),
        BLOCK(AzCommand.create("base_controller", "animation.silver_chariot_requiem.block", AzPlayBehaviors.LOOP)),
        SHADOW_STRIKE(attack("shadow_strike")),
        LIMB_LAUNCH(attack("limb_launch")),
        REQUIEM_LULLABY(attack("requiem_lullaby")),
        POISON_BARRAGE(attack("poison_barrage")),
        SOUL_SWAP(attack("soul_swap")),
        STAND_REBELLION(attack("stand_rebellion")),
        REQUIEM_BOOST(attack("requiem_boost")),
        REQUIEM_REFLECTION(attack("requiem_reflection")),
        REQUIEM(attack("requiem")),
        ARROW_GUARDIAN(attack("arrow_guardian")),
        ARROW_GUARDIAN_STRAIGHT(attack("arrow_guardian")),
        ITEM_TOSS_CHARGE(AzCommand.create("base_controller", "animation.silver_chariot_requiem.idle",
                AzPlayBehaviors.LOOP)),
        ITEM_TOSS(attack("shadow_strike")),
        /**
         * WALK is used only by the guardian walk. The looping movement states override mayLinger
         * to return true.
         */
        WALK(AzCommand.create("base_controller", "animation.silver_chariot_requiem.walk", AzPlayBehaviors.LOOP)) {
            public boolean mayLinger() {
                return true;
            }
        },
        FOLLOW_WALK(AzCommand.create("base_controller", "animation.silver_chariot_requiem.walk_follow",
                AzPlayBehaviors.LOOP)) {
            public boolean mayLinger() {
                return true;
            }
        },
        FOLLOW_RUN(AzCommand.create("base_controller", "animation.silver_chariot_requiem.run", AzPlayBehaviors.LOOP)) {
            public boolean mayLinger() {
                return true;
            }
        },
        SWIM(AzCommand.create("base_controller", "animation.silver_chariot_requiem.swim", AzPlayBehaviors.LOOP)) {
            public boolean mayLinger() {
                return true;
            }
        },
        GLIDE(AzCommand.create("base_controller", "animation.silver_chariot_requiem.glide", AzPlayBehaviors.LOOP)) {
            public boolean mayLinger() {
                return true;
            }
        },
        FLY(AzCommand.create("base_controller", "animation.silver_chariot_requiem.fly", AzPlayBehaviors.LOOP)) {
            public boolean mayLinger() {
                return true;
            }
        },
        FLY_MOVE(AzCommand.create("base_controller", "animation.silver_chariot_requiem.fly_move", AzPlayBehaviors.LOOP)) {
            public boolean mayLinger() {
                return true;
            }
        };

        private final AzCommand animator;

        State(AzCommand animator) {
            this.animator = animator;
        }

        /**
         * Every attack animation lives in base_controller under animation.silver_chariot_requiem
         * plus the given name, and holds on its last frame.
         */
        private static AzCommand attack(String name) {
            return Attacks.createAnimationCommand("base_controller", "animation.silver_chariot_requiem." + name,
                    AzPlayBehaviors.HOLD_ON_LAST_FRAME);
        }

        @Override
        public void playAnimation(SilverChariotRequiemEntity attacker) {
            animator.sendForEntity(attacker);
        }
    }

}
