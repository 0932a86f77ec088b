/*
 * Runs a zone-bound boss whose server tick advances light timers, Arrow tracking, periodic buffs,
 * Stand Rebellion, health-threshold phases and a combat state machine, while the client tick only
 * picks animations and particles. Incoming damage passes through ordered filters: tag-based
 * immunities, the Arrow shield, provocation with reflect strikes, a bypass for the player holding
 * his Arrow, and light-based invulnerability. The light cycle runs from onLightBroken (vulnerable
 * window) through tickLight (regen countdown) to lightBack, which forces a Requiem followed by a
 * teleport. Arrow state is spread over the HAS_ARROW flag, looseArrow, arrowHolder and
 * arrowMissing, and recoverArrow resets all four together. State, a sequence counter, the
 * vulnerability window and the Arrow flag are synced as tracked data so clients can read them.
 * Zone, phase count, Arrow flag and light timers are saved to NBT and restored on load.
 */
package net.evrarex.scr.boss;

import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentHashMap;

import mod.azure.azurelib.animation.dispatch.command.AzCommand;
import mod.azure.azurelib.animation.play_behavior.AzPlayBehaviors;

import net.arna.jcraft.api.AttackData;
import net.arna.jcraft.api.Attacks;
import net.arna.jcraft.api.component.living.CommonHitPropertyComponent;
import net.arna.jcraft.api.stand.StandEntity;
import net.arna.jcraft.api.stand.StandTypeUtil;
import net.arna.jcraft.common.entity.damage.JDamageSources;
import net.arna.jcraft.platform.JComponentPlatformUtils;
import net.evrarex.scr.SCRAnim;
import net.evrarex.scr.SCRConfig;
import net.evrarex.scr.SCRFx;
import net.evrarex.scr.SCRMod;
import net.evrarex.scr.ability.RequiemBodies;
import net.evrarex.scr.ability.RequiemSleepEffect;
import net.evrarex.scr.ability.RequiemSouls;
import net.evrarex.scr.ability.TurtleSwap;
import net.evrarex.scr.entity.LevelTracked;
import net.evrarex.scr.entity.LightOrbEntity;
import net.evrarex.scr.entity.LightSource;
import net.evrarex.scr.item.BossArrowItem;
import net.evrarex.scr.move.SCRSmokeAction;
import net.evrarex.scr.registry.SCREffects;
import net.evrarex.scr.registry.SCREntityTypes;
import net.evrarex.scr.registry.SCRItems;
import net.evrarex.scr.registry.SCRSounds;
import net.evrarex.scr.registry.SCRTriggers;
import net.evrarex.scr.world.RomeBossState;
import net.evrarex.scr.world.RomeLayout;
import net.evrarex.scr.world.RomeZones;
import net.minecraft.class_124;
import net.minecraft.class_1259;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1282;
import net.minecraft.class_1291;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1308;
import net.minecraft.class_1309;
import net.minecraft.class_1314;
import net.minecraft.class_1324;
import net.minecraft.class_1352;
import net.minecraft.class_1376;
import net.minecraft.class_1531;
import net.minecraft.class_1542;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_238;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_2487;
import net.minecraft.class_2561;
import net.minecraft.class_2902;
import net.minecraft.class_2940;
import net.minecraft.class_2943;
import net.minecraft.class_2945;
import net.minecraft.class_3213;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3341;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3532;
import net.minecraft.class_5132;
import net.minecraft.class_5134;
import net.minecraft.class_5425;
import net.minecraft.class_8103;
import net.minecraft.class_8111;

import org.jetbrains.annotations.Nullable;

/** Silver Chariot Requiem boss: wanders his Rome zone, is shielded by a light that has to be broken
 *  before he can be hurt, and holds an Arrow that players can steal from him.
 *
 *  <ul>
 *    <li>At 75/50/25% health → Requiem over the whole zone.
 *    <li>Breaking his light ({@link #onLightBroken}) releases pulls and makes him vulnerable for a while.
 *    <li>Barrage (10 hits), palm strike and a limb pull that drags a target to him.
 *    <li>Buff every {@link #BUFF_EVERY} ticks to everyone in the zone; periodic Stand Rebellion.
 *    <li>Requiem: puts everyone to sleep, swaps bodies/souls and teleports him away afterwards.
 *    <li>Without the Arrow he attacks players and mobs alike and hunts whoever carries it.
 *  </ul>
 */
public class RequiemBossEntity extends class_1314 implements LightSource, LevelTracked {
    /**
     * Translation key used as the boss bar title.
     */
    public static final String NAME_KEY = "entity.jcraft_scr.requiem_boss"; // bossbar name

    /**
     * Base max health for the attribute set; scaleHealth later replaces it with the configured
     * base. The constructor also casts it to int and stores it in an inherited field.
     */
    public static final float MAX_HEALTH = 500f;
    public static final float HEALTH_PER_PLAYER = 150f; // +per extra player in zone

    /**
     * State ids stored in the STATE tracked value; tickCombat switches on them and clientTick maps
     * each to an animation. Only WALK lets the wander goal run and lets a Rebellion start.
     */
    public static final int WALK = 0, BARRAGE = 1, PALM = 2, LIMB = 3, STAGGER = 4, REQUIEM = 5, REBELLION = 6;

    /**
     * Synced current state, read on both sides through getState.
     */
    private static final class_2940<Integer> STATE = class_2945.method_12791(RequiemBossEntity.class, class_2943.field_13327);
    /**
     * Incremented by every setState, so the client notices a new attack even when the same state
     * repeats, such as two barrages in a row.
     */
    private static final class_2940<Integer> SEQ = class_2945.method_12791(RequiemBossEntity.class, class_2943.field_13327);
    /**
     * Synced flag that the client reads for vulnerability particles and vulnerableTicksLeft.
     */
    private static final class_2940<Boolean> VULNERABLE = class_2945.method_12791(RequiemBossEntity.class, class_2943.field_13323); // light broken
    /**
     * Absolute world time at which the window ends, so clients compute the remaining ticks
     * themselves instead of receiving a per-tick update.
     */
    private static final class_2940<Long> VULNERABLE_END = class_2945.method_12791(RequiemBossEntity.class, class_2943.field_39965);
    /**
     * Length of the current window. It defaults to 200 and is used as the denominator for progress
     * and by robbableByDiavolo.
     */
    private static final class_2940<Integer> VULNERABLE_LEN = class_2945.method_12791(RequiemBossEntity.class, class_2943.field_13327);
    /**
     * Synced Arrow flag; false switches tickCombat to berserk targeting and starts tickArrow's
     * search.
     */
    private static final class_2940<Boolean> HAS_ARROW = class_2945.method_12791(RequiemBossEntity.class, class_2943.field_13323); // does he hold the Arrow?

    /** Bosses whose Arrow flew back to them on its own; {@link #tickArrow} recovers it. */
    private static final Set<UUID> FLEW_BACK = ConcurrentHashMap.newKeySet();

    /**
     * Base movement speed; every 20 ticks the server multiplies it by the BOSS_SPEED config value.
     */
    private static final double SPEED = 0.16;
    /**
     * Navigation speed multiplier for chasing a remembered attacker while he still holds the
     * Arrow.
     */
    private static final double CHASE = 1.15;
    private static final double BERSERK_CHASE = 1.45; // chase speed without the Arrow
    private static final double BERSERK_RANGE = 20D;  // target search radius without the Arrow
    private static final double HOLDER_CHASE = 1.9;  // chase speed towards the Arrow (holder or dropped)
    /**
     * tickArrow adds 5 per scan, so 20 scans without any sighting return the Arrow to him.
     */
    private static final int ARROW_LOST_TICKS = 100; // ticks without finding the Arrow before he takes it back
    /**
     * Stored as a negative start value for arrowMissing, which delays the lost countdown by 40
     * ticks (8 scans).
     */
    private static final int ARROW_GRACE = 40;       // extra ticks after a steal before the lost countdown starts

    /**
     * Per-hit barrage damage, overridable by system property, then multiplied in strike by the
     * BOSS_DAMAGE config value.
     */
    static final float BARRAGE_DAMAGE = Float.parseFloat(System.getProperty("scr.boss.barrageDamage", "2.45"));
    /**
     * Ticks before the first barrage hit. With a 3-tick interval, the 10 hits land on state ticks
     * 6, 9, up to 33.
     */
    private static final int BARRAGE_WINDUP = 6;
    private static final int BARRAGE_HITS = 10;
    private static final int BARRAGE_INTERVAL = 3;

    /**
     * Palm damage, dealt once on state tick 7 and scaled the same way as the barrage.
     */
    static final float PALM_DAMAGE = Float.parseFloat(System.getProperty("scr.boss.palmDamage", "7.0"));
    /**
     * Horizontal reach used both to start a melee attack and in strike's distance test, where half
     * the target's width is added.
     */
    private static final double REACH = 3.2;
    /**
     * Upper bound for starting a limb pull. The lower bound of 5.2 blocks is in tickCombat, and
     * tickLimb tolerates up to 13 when the pull starts.
     */
    private static final double LIMB_RANGE = 12D;

    /**
     * Length of the stagger after the light breaks. He stands still and then returns to walking
     * with a 10-tick cooldown.
     */
    private static final int STAGGER_TICKS = 60;
    private static final int REBELLION_TICKS = 120;
    /**
     * Buff period in ticks. buffTimer starts at this value, so the first buff fires on his first
     * server tick.
     */
    private static final int BUFF_EVERY = 100;
    private static final int BUFF_TICKS = 300;
    /**
     * Players farther than 32 blocks get no light orb; the comparison is done on squared
     * distances.
     */
    private static final double ORB_RANGE = 32D;
    /**
     * Cap on orbs that exist at once. Orbs of players who left range still count until they are
     * removed.
     */
    private static final int MAX_ORBS = 8;
    /**
     * An attacker who stays outside the zone is dropped after 1200 ticks; one inside the zone is
     * kept regardless of age.
     */
    private static final int AGGRO_MEMORY = 1200; // ticks an attacker outside the zone is remembered

    /**
     * Health fractions that each trigger one Requiem; phasesDone indexes into this array, so it
     * must stay in descending order.
     */
    private static final float[] PHASES = {0.75f, 0.5f, 0.25f};

    /** Dev: forces the melee attack ("barrage" or "palm"); any value disables the limb pull. */
    private static final String FORCE = System.getProperty("scr.boss.force", "");

    /**
     * Boss bar owned by this entity. updateBar fills it with the players in the zone, and removal
     * or tracking end clears it.
     */
    private final class_3213 bar = new class_3213(class_2561.method_43471(NAME_KEY), class_1259.class_1260.field_5783, class_1259.class_1261.field_5791);
    /** Active boss bars, so {@link #forgetPlayer} can reach them. */
    private static final Set<class_3213> BARS = Collections.newSetFromMap(new WeakHashMap<>());
    /**
     * Box of his zone; nullable until set by a spawn method, NBT, or initZone on the first server
     * tick.
     */
    @Nullable private class_3341 zone;
    /**
     * Filled once by loadWaypoints and only when the zone matches the layout size; empty means
     * random ground spots are used instead.
     */
    private final List<class_2338> waypoints = new ArrayList<>(); // Rome layout waypoints, in world coordinates
    /**
     * Keyed by UUID so entries survive entity reloads; values are tick counts from field_6012,
     * compared against AGGRO_MEMORY.
     */
    private final Map<UUID, Integer> aggro = new HashMap<>();     // uuid -> tick they hit him
    private final Map<UUID, Integer> reflected = new HashMap<>(); // cooldown for reflect strikes
    private final Map<UUID, Integer> shielded = new HashMap<>();  // cooldown for the "the Arrow protects them" message
    /**
     * One orb per player UUID; removed entries are pruned in updateOrbs, and every orb is
     * discarded when the light breaks, on death and on removal.
     */
    private final Map<UUID, LightOrbEntity> orbs = new HashMap<>();

    /**
     * vulnerableTicks counts down the server-side window and lightRegen counts down the pause
     * after it; the light is active only while both are zero.
     */
    private int vulnerableTicks, lightRegen;
    /**
     * stateTicks and hitsDone are reset by setState; the two cooldowns are decremented at the end
     * of each server tick; outsideTicks grows by 20 per confine check.
     */
    private int stateTicks, hitsDone, attackCooldown, limbCooldown, outsideTicks;
    /**
     * Both counters count up and fire once they reach their period; rebellionTimer starting at 400
     * shortens the wait for the first Rebellion.
     */
    private int rebellionTimer = 400, buffTimer = BUFF_EVERY;
    /**
     * Number of entries of PHASES already triggered; saved to NBT so a reload does not repeat a
     * phase.
     */
    private int phasesDone;
    /** Teleport away once the current Requiem ends. */
    private boolean teleportAfterRequiem;
    /**
     * Lifted only around NBT loading and around the write in scaleHealth.
     */
    private boolean healthLocked; // blocks healing through method_6033
    /**
     * Set when a limb pull starts and cleared by releasePull at every attack end, when the light
     * breaks or returns, and when the pull target is out of reach.
     */
    @Nullable private class_1309 pulled; // target of the limb pull
    @Nullable private class_1542 looseArrow; // his dropped Arrow: he runs for it until he picks it up
    /**
     * Starts at -ARROW_GRACE after a steal and rises by 5 per scan. Sighting the Arrow on the
     * ground moves it toward zero but never above zero.
     */
    private int arrowMissing; // ticks spent without finding the Arrow (negative = grace after a steal)
    /**
     * Rebuilt on every Arrow scan, so it only names an entity seen carrying the Arrow within the
     * last 5 ticks.
     */
    @Nullable private class_1309 arrowHolder; // who carries his Arrow (player or Diavolo)
    /**
     * Kept only to log when the berserk target changes.
     */
    @Nullable private class_1309 lastBerserkTarget;
    /**
     * Client-side bookkeeping for clientTick: the last sequence animated, the loop sent while
     * walking, the full animation id and the tick it started.
     */
    private int playedSeq = -1;
    private String playedLoop = "";
    private String playedAnim = "";
    private int playedAt;

    /**
     * Constructor shared by the entity type factory and summon.
     */
    public RequiemBossEntity(class_1299<? extends RequiemBossEntity> type, class_1937 world) {
        super(type, world);
        method_5971();
        // Cast to int from MAX_HEALTH.
        this.field_6194 = (int) MAX_HEALTH;
        // The field starts false, so anything the superclass constructor does through method_6033
        // is not blocked; from here on, health raises are refused.
        this.healthLocked = true;
    }

    /**
     * Attribute set for the entity type. Max health starts at MAX_HEALTH and the speed at SPEED,
     * and both are rewritten at runtime from config.
     */
    public static class_5132.class_5133 createAttributes() {
        return class_1314.method_26828()
                .method_26868(class_5134.field_23716, MAX_HEALTH)
                .method_26868(class_5134.field_23719, SPEED)
                .method_26868(class_5134.field_23717, 64D)
                // Full knockback resistance.
                .method_26868(class_5134.field_23718, 1.0D);
    }

    /** Spawns him in Rome with the given zone. */
    public static void spawnInRome(class_5425 world, class_2338 at, class_2338 zoneMin, class_2338 zoneMax) {
        // Creates the boss through the registered entity type; returns without spawning if
        // creation fails and yields null.
        RequiemBossEntity boss = SCREntityTypes.REQUIEM_BOSS.get().method_5883(world.method_8410());
        if (boss == null) return;
        // Centres him on the block and gives a random yaw between 0 and 360 degrees.
        boss.method_5808(at.method_10263() + 0.5, at.method_10264(), at.method_10260() + 0.5, world.method_8409().method_43057() * 360f, 0f);
        // Builds the zone box from the two corners, which must be set before the entity is added
        // so the first tick does not fall back to initZone.
        boss.zone = class_3341.method_34390(zoneMin, zoneMax);
        world.method_8649(boss);
    }

    /** Summons him into the zone, marks it as alive and plays the smoke/pillar intro. */
    public static RequiemBossEntity summon(class_3218 world, class_243 at, class_3341 zone) {
        // Unlike spawnInRome, this creates the entity directly and also resets the zone's death
        // record and plays the intro effects.
        RequiemBossEntity boss = new RequiemBossEntity(SCREntityTypes.REQUIEM_BOSS.get(), world);
        boss.method_5808(at.field_1352, at.field_1351, at.field_1350, world.field_9229.method_43057() * 360f, 0f);
        boss.zone = zone;
        world.method_8649(boss);
        // Marks the zone alive in the saved boss state right after adding him, so the zone is no
        // longer recorded as defeated.
        RomeBossState.get(world).setDead(zone, false);
        // Intro: smoke cloud at the feet + dark pillar.
        SCRSmokeAction.puff(world, at.method_1031(0, 1, 0), 40, 0.7);
        // Dark pillar 8 blocks tall lasting 60 ticks at the spawn point.
        SCRFx.column(world, SCRFx.PURPLE_TO_BLACK, at, 8.0, 60);
        world.method_43128(null, at.field_1352, at.field_1351, at.field_1350,
                class_3417.field_14792, class_3419.field_15251, 2.0f, 0.6f);
        return boss;
    }

    /**
     * Registers the tracked values with their starting state: walking, light intact, holding the
     * Arrow.
     */
    @Override
    protected void method_5693() {
        super.method_5693();
        this.field_6011.method_12784(STATE, WALK);
        this.field_6011.method_12784(SEQ, 0);
        this.field_6011.method_12784(VULNERABLE, false);
        this.field_6011.method_12784(VULNERABLE_END, 0L);
        // A nonzero default keeps vulnerableWindow and robbableByDiavolo meaningful before any
        // window has started.
        this.field_6011.method_12784(VULNERABLE_LEN, 200);
        this.field_6011.method_12784(HAS_ARROW, true);
    }

    /**
     * Registers goals; targeting happens outside the goal system, because tickCombat sets the
     * target directly every tick.
     */
    protected void method_5959() {
        // Only wandering and looking around; targets are picked in tickCombat.
        this.field_6201.method_6277(1, new WanderStreetsGoal());
        this.field_6201.method_6277(2, new class_1376(this)); // look around
    }

    public int getState() { return this.field_6011.method_12789(STATE); }
    /**
     * Reads the synced flag, so it also works on the client.
     */
    public boolean isVulnerable() { return this.field_6011.method_12789(VULNERABLE); }

    /** Remaining ticks of the vulnerability window. */
    public int vulnerableTicksLeft() {
        // Returns 0 outside a window even if the stored end time still lies in the future.
        if (!isVulnerable()) return 0;
        // Example: end at world time 1200 and current time 1100 give 100 ticks left; a past end
        // time gives a negative value, which is clamped to 0.
        long left = this.field_6011.method_12789(VULNERABLE_END) - this.method_37908().method_8510();
        // Also capped at the window length, so the result always stays between 0 and
        // vulnerableWindow.
        return (int) Math.max(0L, Math.min(vulnerableWindow(), left));
    }
    /**
     * Never below 1, so callers can divide by it.
     */
    public int vulnerableWindow() { return Math.max(1, this.field_6011.method_12789(VULNERABLE_LEN)); }
    /** Does he hold the Arrow? Without it he goes berserk and hunts for it ({@link #tickArrow}). */
    public boolean hasArrow() { return this.field_6011.method_12789(HAS_ARROW); }

    /**
     * Same value as getZone.
     */
    @Nullable public class_3341 zone() { return zone; }
    /**
     * Every state change goes through here, so the sequence bump and counter resets always happen
     * together.
     */
    private void setState(int state) {
        field_6011.method_12778(STATE, state);
        // Bumped even when the state does not change, which makes the client restart the
        // animation.
        field_6011.method_12778(SEQ, field_6011.method_12789(SEQ) + 1);
        // Resetting both counters lets each attack time its hits from tick 1 of its own state.
        stateTicks = 0;
        hitsDone = 0;
    }

    @Nullable public class_3341 getZone() { return this.zone; }

    /** Never heals. */
    public void method_6025(float amount) {}

    /** Health can't go up while he's alive, except through {@link #scaleHealth} and NBT loading
     *  (both via {@code healthLocked=false}). */
    @Override
    public void method_6033(float health) {
        // Example: at 300 health, a call with 320 while alive is ignored and 280 is applied. Once
        // he is dead, any value passes.
        if (this.healthLocked && health > this.method_6032() && this.method_5805()) return;
        super.method_6033(health);
    }

    /**
     * Invulnerability check; true means the source is blocked. The order of checks decides who can
     * hurt him and who gets provoked.
     */
    @Override
    public boolean method_5679(class_1282 source) {
        // Sources with this tag are never blocked, ahead of every other check, the light and the
        // Arrow shield included.
        if (source.method_48789(class_8103.field_42242)) return false;
        // These sources never hurt him.
        if (source.method_48789(class_8103.field_42250) || source.method_48789(class_8103.field_42251)
                || source.method_49708(class_8111.field_42340)) return true;
        // Runs before provoke, so attackers blocked by the Arrow shield are neither remembered nor
        // struck back.
        if (shieldedFrom(source)) return true; // the Arrow in the hands of a player/Diavolo protects him
        // Every remaining source provokes him, including the ones the light blocks next, and those
        // attackers get the reflect strike.
        provoke(source);
        // The player holding his Arrow gets through even while the light is intact or a Requiem is
        // being cast.
        if (holderHit(source)) return super.method_5679(source); // the Arrow holder can always hit him
        // Light intact or casting Requiem: invulnerable.
        if (!isVulnerable() || getState() == REQUIEM) return true;
        // Vulnerable and not casting: normal inherited rules decide.
        return super.method_5679(source);
    }

    /** Hit by the player who carries his Arrow (directly or through their Stand). */
    private boolean holderHit(class_1282 source) {
        // The entity credited with the damage. A Stand is replaced by its user, so Stand hits
        // count as the user's own.
        class_1297 attacker = source.method_5529();
        if (attacker instanceof StandEntity<?, ?> stand && stand.getUser() != null)
            attacker = stand.getUser();
        // Always false on the client, because playerHolder's state is only tracked on the server.
        return !this.method_37908().field_9236 && attacker != null && attacker == playerHolder();
    }

    /** Living, non-spectator player carrying his Arrow. */
    @Nullable private class_1657 playerHolder() {
        // Null when he still holds the Arrow, when the holder is not a player, or when that player
        // is dead or spectating.
        return hasArrow() || !(arrowHolder instanceof class_1657 p) || !p.method_5805()
                || p.method_7325() ? null : p;
    }

    /** Damage against the player carrying his Arrow is scaled up. */
    private float vsHolder(class_1309 target, float damage) {
        // Only the player carrying his Arrow takes extra damage; everyone else gets the unchanged
        // amount.
        if (target != null && target == playerHolder()) {
            // Example: if the configured multiplier were 1.5, a 2.45 barrage hit would become
            // 3.675 before the Stand damage pipeline applies.
            float more = damage * SCRConfig.get(SCRConfig.ARROW_HOLDER_DAMAGE).floatValue();
            SCRMod.LOGGER.debug("[SCR] Jefe: golpe a {} (tiene la Flecha): {} -> {}",
                    target.method_5477().getString(), damage, more);
            return more;
        }
        return damage;
    }

    /** Does Diavolo hold his Arrow? */
    private boolean diavoloHolds() {
        // Requires both a missing Arrow and a living Diavolo recorded as holder by tickArrow's
        // last scan.
        return !hasArrow() && arrowHolder instanceof DiavoloEntity d && d.method_5805();
    }

    /** While a player or Diavolo holds his Arrow, everyone else's damage is blocked (with a message
     *  and particles towards the attacker). */
    private boolean shieldedFrom(class_1282 source) {
        // Both checks are server-only, so on the client the shield never blocks anything.
        var holder = this.method_37908().field_9236 ? null : playerHolder();
        boolean diavolo = !this.method_37908().field_9236 && diavoloHolds();
        // With no holder at all, the shield is off and damage continues to the light checks.
        if (holder == null && !diavolo) return false;
        // Stand hits are attributed to their user, as in holderHit and provoke.
        class_1297 attacker = source.method_5529();
        if (attacker instanceof StandEntity<?, ?> s && s.getUser() != null)
            attacker = s.getUser();
        // While a player holds it, other players still get through.
        if (attacker == null || attacker == holder || attacker == this
                || (holder != null && attacker instanceof class_1657)) return false;
        // Only server players get the message, particles and sound; other attackers such as mobs
        // are blocked silently.
        if (attacker instanceof class_3222 p && this.method_37908() instanceof class_3218 sl) {
            // Per-player timestamp: the feedback repeats at most once every 40 ticks, while the
            // blocking itself applies every time.
            Integer last = shielded.get(p.method_5667());
            if (last == null || this.field_6012 - last >= 40) {
                shielded.put(p.method_5667(), this.field_6012);
                // holder and diavolo cannot both be set, because arrowHolder is a single entity;
                // the second message branch therefore always has a non-null holder to name.
                p.method_7353((diavolo
                        ? class_2561.method_43471("message.jcraft_scr.boss.arrow_shield_diavolo")
                        : class_2561.method_43469("message.jcraft_scr.boss.arrow_shield",
                        holder.method_5476())).method_27692(class_124.field_1065), true);
                // Shield particles on the side facing the attacker.
                class_243 at = this.method_19538().method_1031(0, 1.2, 0)
                        .method_1019(p.method_19538().method_1020(this.method_19538())
                                .method_18805(1, 0, 1).method_1029().method_1021(0.6));
                // Particles spawn 0.6 blocks from his chest toward the attacker in the horizontal
                // plane.
                sl.method_14199(class_2398.field_11207, at.field_1352, at.field_1351, at.field_1350,
                        10, 0.2, 0.4, 0.2, 0.05);
                sl.method_43128(null, this.method_23317(), this.method_23318(), this.method_23321(),
                        class_3417.field_15150, class_3419.field_15251, 1f, 0.8f);
            }
        }
        // Any attacker not exempted above is blocked, whether or not feedback was shown.
        return true;
    }

    /** Remembers the attacker and, while his light is intact, strikes back. */
    private void provoke(class_1282 source) {
        // Aggro and reflect strikes are server-only.
        if (this.method_37908().field_9236) return;
        class_1297 attacker = source.method_5529();
        if (attacker instanceof StandEntity<?, ?> stand && stand.getUser() != null)
            attacker = stand.getUser();
        // Checked after the Stand-to-user swap, so Stands of Diavolo or Giorno are ignored too.
        if (ignores(attacker)) return; // allies (Diavolo, Giorno) aren't enemies
        if (!(attacker instanceof class_1309 living) || living == this || !living.method_5805()) return;
        // Logs only the first provocation; later hits just refresh the timestamp.
        if (!aggro.containsKey(living.method_5667()))
            SCRMod.ability("Jefe: {} lo provocó", living.method_5477().getString());
        // Refreshing the tick keeps the attacker past AGGRO_MEMORY while they keep hitting him.
        aggro.put(living.method_5667(), this.field_6012);
        // The strike back happens only while the light holds; the Arrow holder is exempt.
        if (!isVulnerable() && !holderHit(source) && this.method_37908() instanceof class_3218 sl)
            reflect(sl, living);
    }

    /** Light stand strike pushing the attacker away from him (at most every 10 ticks per attacker). */
    private void reflect(class_3218 sl, class_1309 attacker) {
        // Per-attacker cooldown of 10 ticks; forgetAggro drops entries older than 40 ticks, so the
        // map stays small.
        Integer last = reflected.get(attacker.method_5667());
        if (last != null && this.field_6012 - last < 10) return;
        reflected.put(attacker.method_5667(), this.field_6012);
        // Horizontal unit vector from him to the attacker; the vertical part is zeroed before
        // normalising.
        class_243 away = attacker.method_19538().method_1020(this.method_19538())
                .method_18805(1, 0, 1).method_1029();
        // Knockback is the away vector scaled by 0.6 plus 0.15 upward, with 1.5 damage as a Stand
        // source credited to him.
        Attacks.damageLogic(sl, attacker, new AttackData(
                away.method_1021(0.6).method_1031(0, 0.15, 0), 4, 1,
                false, 1.5f, false, 0,
                JDamageSources.create(sl, JDamageSources.STAND, this),
                this, CommonHitPropertyComponent.HitAnimation.MID,
                null, false, true));
        // Burst point half a block from his chest toward the attacker.
        class_243 p = this.method_19538().method_1031(0, 1.2, 0).method_1019(away.method_1021(0.5));
        sl.method_14199(class_2398.field_11208, p.field_1352, p.field_1351, p.field_1350, 12, 0.3, 0.4, 0.3, 0.3);
        sl.method_14199(SCRFx.PURPLE_TO_BLACK, p.field_1352, p.field_1351, p.field_1350, 8, 0.3, 0.4, 0.3, 0);
        sl.method_43128(null, this.method_23317(), this.method_23318(), this.method_23321(),
                class_3417.field_43154, class_3419.field_15251, 1.2f, 0.6f);
    }

    @Override
    public boolean method_5643(class_1282 source, float amount) {
        // The inherited handler runs first; the blood and steal checks below only happen when
        // damage was actually applied.
        boolean hurt = super.method_5643(source, amount);
        if (hurt && this.method_37908() instanceof class_3218 sl) {
            // Blood particles around his chest on every hit that lands.
            sl.method_14199(SCRFx.BLOOD,
                    this.method_23317(), this.method_23318() + 1.2, this.method_23321(), 6, 0.3, 0.4, 0.3, 0);
            // A direct hit from a player on his left side steals the Arrow.
            if (source.method_5529() instanceof class_1657 p && source.method_5526() == p
                    && onLeftSide(p)) stealArrow(p);
        }
        // Returns the inherited result unchanged.
        return hurt;
    }

    /** True if {@code e} stands on his left flank (relative to his body yaw). */
    private boolean onLeftSide(class_1297 e) {
        // Body yaw in degrees converted to radians.
        float r = this.field_6283 * 0.017453292f;
        // Horizontal forward vector for that yaw.
        double fx = -class_3532.method_15374(r), fz = class_3532.method_15362(r);
        class_243 to = e.method_19538().method_1020(this.method_19538());
        // Horizontal distance; anything within 0.01 blocks of his centre counts as neither side.
        double len = Math.sqrt(to.field_1352 * to.field_1352 + to.field_1350 * to.field_1350);
        // Cross product divided by distance is the sine of the angle off his forward axis.
        // Example: yaw 0 faces +z, an entity at +x gives 1 and counts as left; anything under
        // about 17.5 degrees off either axis fails the 0.3 threshold.
        return len > 0.01 && (to.field_1352 * fz - to.field_1350 * fx) / len > 0.3;
    }

    /** Steal the Arrow by interacting with him up close while he's vulnerable. */
    @Override
    protected class_1269 method_5992(class_1657 player, class_1268 hand) {
        // Main hand only, within 4.5 blocks, during a window, while he still holds the Arrow.
        if (hand == class_1268.field_5808 && isVulnerable() && hasArrow() && method_5739(player) <= 4.5) {
            // The steal happens only on the server; stealArrow checks its conditions again there.
            if (!this.method_37908().field_9236) stealArrow(player);
            // The interaction is consumed on both sides so nothing else handles the click.
            return class_1269.method_29236(this.method_37908().field_9236);
        }
        // Any other interaction falls back to the inherited handling.
        return super.method_5992(player, hand);
    }

    /**
     * Shared by the left-flank hit and the close interaction, so both obey the same conditions.
     */
    private void stealArrow(class_1657 by) {
        // Requires the server, an Arrow still held, an open window and Arrow stealing enabled in
        // config; otherwise nothing happens.
        if (!(this.method_37908() instanceof class_3218 level) || !hasArrow()
                || !isVulnerable() || !SCRConfig.get(SCRConfig.ARROW_STEAL).booleanValue()) return;
        // Clearing the flag switches tickCombat to berserk targeting and starts tickArrow's
        // search.
        field_6011.method_12778(HAS_ARROW, false);
        // Example: starting at -40, the first 8 scans (40 ticks) only bring the counter back to 0
        // before the 100-tick lost countdown starts.
        arrowMissing = -ARROW_GRACE; // grace before the Arrow counts as lost
        // The Arrow drops from 1.3 blocks up, thrown horizontally toward the thief.
        class_243 from = this.method_19538().method_1031(0, 1.3, 0);
        class_243 toward = by.method_19538().method_1020(this.method_19538())
                .method_18805(1, 0, 1).method_1029();
        // The Arrow drops towards the thief, tagged with him as owner.
        looseArrow = BossArrowItem.drop(level, BossArrowItem.of(this),
                from, toward.method_1021(0.45).method_1031(0, 0.35, 0));
        // Two sounds mark the steal.
        level.method_43128(null, this.method_23317(), this.method_23318(), this.method_23321(),
                class_3417.field_14698, class_3419.field_15251, 2f, 0.7f);
        level.method_43128(null, this.method_23317(), this.method_23318(), this.method_23321(),
                class_3417.field_14733, class_3419.field_15251, 1.5f, 1.3f);
        // 25 particles at the drop point.
        level.method_14199(class_2398.field_11207, from.field_1352, from.field_1351, from.field_1350, 25, 0.3, 0.3, 0.3, 0.15);
        // Every player in the zone is told who took the Arrow.
        for (class_3222 p : playersInZone(level)) p.method_7353(class_2561.method_43469(
                "message.jcraft_scr.boss.arrow_stolen", by.method_5476())
                .method_27692(class_124.field_1065), false);
        SCRMod.ability("Jefe: {} le arrebató la Flecha; se descontrola", by.method_5477().getString());
        // Fires the thief's "arrow_thief" trigger.
        SCRTriggers.fire(by, "arrow_thief");
    }

    /**
     * Same conditions as stealArrow's guard, minus the server check, for callers outside this
     * class.
     */
    boolean robbable() {
        // All three must hold: Arrow held, window open, stealing enabled.
        return hasArrow() && isVulnerable() && SCRConfig.get(SCRConfig.ARROW_STEAL).booleanValue();
    }

    /** Diavolo only steals after {@code DIAVOLO_STEAL_DELAY} seconds of the vulnerability window
     *  (but no later than 20 ticks before it ends). */
    boolean robbableByDiavolo() {
        // Window length from tracked data, compared with the server-side countdown to get the
        // elapsed ticks.
        int len = this.field_6011.method_12789(VULNERABLE_LEN);
        // Elapsed ticks must reach the smaller of the delay and 20 ticks before the end. Example:
        // a 200-tick window with a 5-second delay needs 100 elapsed; with a 10-second delay the
        // cap makes it 180.
        return robbable() && len - this.vulnerableTicks
                >= Math.min(SCRConfig.get(SCRConfig.DIAVOLO_STEAL_DELAY).intValue() * 20, len - 20);
    }

    /** Diavolo takes the Arrow. Empty stack = he couldn't steal it. */
    class_1799 robbedByDiavolo() {
        // Returns the shared empty stack when Diavolo may not steal yet or when called off the
        // server.
        if (!robbableByDiavolo() || !(this.method_37908() instanceof class_3218 level)) return class_1799.field_8037;
        field_6011.method_12778(HAS_ARROW, false);
        // No grace here, unlike a player steal: the next scan finds Diavolo as holder and keeps
        // the counter at 0.
        arrowMissing = 0;
        // Nothing lies on the ground, so there is no dropped item to chase.
        looseArrow = null;
        level.method_43128(null, this.method_23317(), this.method_23318(), this.method_23321(),
                class_3417.field_14733, class_3419.field_15251, 1.5f, 1.3f);
        SCRMod.ability("Jefe: Diavolo le roba la Flecha");
        // Returns a fresh Arrow item tagged with his UUID; the caller decides where it goes.
        return BossArrowItem.of(this);
    }

    /** His Requiem brings his Arrow back: it is removed from every player inventory, from Diavolo and
     *  from the ground. */
    private void reclaimArrow(class_3218 level) {
        // Nothing to reclaim while he already holds the Arrow.
        if (hasArrow()) return;
        // Holds only a description for the log line, overwritten by each place the Arrow is found.
        String from = "nadie";
        // Searches every player on the server, not just those in the zone.
        for (class_3222 p : level.method_8503().method_3760().method_14571()) {
            // Copies the main inventory list and adds the offhand stack. The copy holds the same
            // stack objects, so emptying them below empties the real slots.
            List<class_1799> slots = new ArrayList<>(p.method_31548().field_7547);
            slots.add(p.method_6079());
            for (class_1799 stack : slots) {
                if (method_5667().equals(BossArrowItem.owner(stack))) {
                    // Sets the count to zero to empty the stack in place; every matching stack is
                    // cleared, not just the first.
                    stack.method_7939(0);
                    from = p.method_5477().getString();
                }
            }
        }
        // Asks each Diavolo in the level to give up an Arrow tagged with his UUID.
        for (DiavoloEntity d : level.method_18198(SCREntityTypes.DIAVOLO.get(), e -> true))
            if (d.loseArrow(method_5667())) from = "Diavolo";
        // Dropped Arrow items tagged with his UUID are discarded wherever they lie in the level.
        for (class_1542 item : level.method_18198(class_1299.field_6052,
                i -> method_5667().equals(BossArrowItem.owner(i.method_6983())))) {
            item.method_31472();
            from = "el suelo";
        }
        // Zone players learn that the Requiem brought the Arrow back.
        for (class_3222 p : playersInZone(level)) p.method_7353(class_2561.method_43471(
                "message.jcraft_scr.boss.arrow_requiem").method_27692(class_124.field_1064), false);
        // recoverArrow resets every tracking field, even when no copy was found.
        recoverArrow(level, "su Requiem la trae de vuelta; la tenía " + from);
    }

    /** Marks the boss with this UUID so that {@link #tickArrow} gives him his Arrow back. */
    public static void arrowFlewBack(UUID boss) { FLEW_BACK.add(boss); }

    /**
     * Runs every server tick: first clears stale flew-back marks, then handles a returned Arrow,
     * then every 5 ticks looks for the Arrow on the ground, with Diavolo, then with players, and
     * finally runs the lost countdown.
     */
    private void tickArrow(class_3218 level) {
        // While he holds the Arrow, any flew-back mark is dropped so it cannot trigger later.
        if (hasArrow()) { FLEW_BACK.remove(method_5667()); return; }
        // A flew-back mark restores the Arrow at once, without waiting for a scan.
        if (FLEW_BACK.remove(method_5667())) { recoverArrow(level, "volvió volando"); return; }
        if (field_6012 % 5 != 0) return; // scan only every 5 ticks
        // Search box is the zone widened by 16 blocks horizontally and 32 vertically, or 64 blocks
        // around him when there is no zone.
        class_238 area = zone == null ? this.method_5829().method_1014(64D)
                : class_238.method_19316(zone).method_1009(16, 32, 16);
        // Nearest dropped Arrow of his.
        looseArrow = null;
        // The holder is found again on every scan.
        class_1309 before = this.arrowHolder;
        // The holder is rebuilt from scratch each scan; the previous one is kept only to detect a
        // change.
        this.arrowHolder = null;
        // Living item entities in the box whose stack is tagged with his UUID.
        for (var item : level.method_8390(class_1542.class, area,
                i -> i.method_5805() && this.method_5667().equals(BossArrowItem.owner(i.method_6983())))) {
            // Keeps the nearest one by squared distance.
            if (looseArrow == null || item.method_5858(this) < looseArrow.method_5858(this)) looseArrow = item;
        }
        // Any Arrow on the ground wins over holders, and he chases it in tickCombat.
        if (looseArrow != null) {
            // Example: from -40, each sighting adds 5; once at 0 it stays there, so an Arrow in
            // sight is never counted as lost.
            arrowMissing = Math.min(0, arrowMissing + 5); // seeing the Arrow on the ground stops the lost countdown
            // He picks it up only after the grace has run out and when within 2.2 blocks, squared
            // here as 4.84.
            if (arrowMissing == 0 && this.method_5858(looseArrow) < 2.2 * 2.2) {
                looseArrow.method_31472();
                looseArrow = null;
                // Picking it up goes through the same recovery as every other path.
                recoverArrow(level, "la recogió del suelo");
            }
            // Skips the holder search while an Arrow lies on the ground.
            return;
        }
        // Diavolo is checked before players, so if both somehow carried one, Diavolo counts as the
        // holder.
        DiavoloEntity diavolo = DiavoloEntity.holder(level, method_5667());
        if (diavolo != null) { arrowMissing = 0; this.arrowHolder = diavolo; }
        // Checks every player in the level; once a holder is known, the remaining players are
        // skipped.
        for (class_3222 p : level.method_18456()) {
            if (this.arrowHolder != null) break;
            // Checks the offhand, then each main inventory slot.
            if (this.method_5667().equals(BossArrowItem.owner(p.method_6079()))) this.arrowHolder = p;
            for (class_1799 stack : p.method_31548().field_7547)
                if (this.method_5667().equals(BossArrowItem.owner(stack))) this.arrowHolder = p;
        }
        // A known holder keeps the lost countdown at 0 for as long as they carry it.
        if (this.arrowHolder != null) {
            arrowMissing = 0;
            // Announce only when the holder changes.
            if (this.arrowHolder != before) {
                // Logged and announced only when the holder is new.
                SCRMod.ability("Jefe (sin Flecha): la tiene {}; va por él", this.arrowHolder.method_5477().getString());
                if (this.arrowHolder instanceof class_1657 holder) {
                    for (class_3222 p : playersInZone(level)) p.method_7353(class_2561.method_43469(
                            "message.jcraft_scr.boss.arrow_holder", holder.method_5476())
                            .method_27692(class_124.field_1065), false);
                    // The holder gets a personal overlay message and a sound at their position.
                    holder.method_7353(class_2561.method_43471(
                            "message.jcraft_scr.boss.arrow_you")
                            .method_27692(class_124.field_1076), true);
                    level.method_43128(null, holder.method_23317(), holder.method_23318(), holder.method_23321(),
                            class_3417.field_19167, class_3419.field_15248, 0.8f, 1.5f);
                }
            }
            return;
        }
        // Example: from 0, 20 empty scans (100 ticks) return the Arrow; right after a steal, 28
        // scans (140 ticks) are needed.
        if ((arrowMissing += 5) < ARROW_LOST_TICKS) return;
        recoverArrow(level, "no estaba en ningún lado");
    }

    /** Gives the Arrow back to him: new Arrow generation in the zone state, message + sound. */
    private void recoverArrow(class_3218 level, String why) {
        // Resets every Arrow tracking field and announces the return; called by every path that
        // gives the Arrow back.
        field_6011.method_12778(HAS_ARROW, true);
        // Bumps the zone's Arrow generation in the saved boss state.
        if (zone != null) RomeBossState.get(level).newArrowGen(zone);
        // Clears the holder, counter and ground item so berserk chasing stops at once.
        this.arrowHolder = null;
        arrowMissing = 0;
        looseArrow = null;
        level.method_43128(null, this.method_23317(), this.method_23318(), this.method_23321(),
                class_3417.field_14698, class_3419.field_15251, 2f, 0.5f);
        level.method_14199(class_2398.field_11207, this.method_23317(), this.method_23318() + 1.3,
                this.method_23321(), 30, 0.3, 0.5, 0.3, 0.1);
        // Overlay message to each player in the zone.
        for (class_3222 p : playersInZone(level)) p.method_7353(class_2561.method_43471(
                "message.jcraft_scr.boss.arrow_back").method_27692(class_124.field_1076), true);
        SCRMod.ability("Jefe: recupera su Flecha ({})", why);
    }

    /** Entities that DON'T provoke him and whom he doesn't attack: Diavolo and Giorno. */
    public static boolean ignores(@Nullable class_1297 e) {
        // Checked in provoke, targeting, strike, castRequiem and tickCombat, so these two are
        // spared everywhere.
        return e instanceof DiavoloEntity || e instanceof GiornoEntity;
    }

    /** Without the Arrow: the closest living player or mob within {@link #BERSERK_RANGE}. */
    @Nullable
    private class_1309 berserkTarget(class_3218 level) {
        // Used only when he has lost the Arrow and nobody is known to carry it.
        class_1309 best = null;
        // Starting from the squared radius means only entities strictly inside BERSERK_RANGE can
        // win.
        double bestD = BERSERK_RANGE * BERSERK_RANGE;
        // Excludes zone NPCs, Stands, the ignored allies, armor stands, and creative or spectator
        // players.
        for (class_1309 e : level.method_8390(class_1309.class, this.method_5829().method_1014(BERSERK_RANGE),
                e -> e != this && e.method_5805() && !(e instanceof RomeNpc)
                        && !(e instanceof StandEntity)
                        && !ignores(e)
                        && !(e instanceof class_1531)
                        && !(e instanceof class_1657 p && (p.method_7325() || p.method_7337())))) {
            double d = e.method_5858(this);
            // The candidate must also stand within the zone widened by 6 blocks, unless there is
            // no zone.
            if (d < bestD && (zone == null || RomeZones.inPlan(zone.method_35410(6), e.method_23317(), e.method_23321()))) {
                bestD = d;
                best = e;
            }
        }
        return best;
    }

    /**
     * Death handling runs after the inherited logic, and only on the server.
     */
    @Override
    public void method_6078(class_1282 source) {
        super.method_6078(source);
        if (!(this.method_37908() instanceof class_3218 level)) return;
        SCRMod.ability("Jefe: derrotado por {}", source.method_5529() == null ? "?" : source.method_5529().method_5477().getString());
        // Orbs are discarded and the map cleared, so no leftover orb stays in the world.
        orbs.values().forEach(class_1297::method_31472);
        orbs.clear();
        // Record the death and remove Coco Jumbo.
        if (zone != null) {
            // The zone is recorded as defeated and Coco Jumbo is removed from it.
            RomeBossState.get(level).setDead(zone, true);
            CocoJumboEntity.vanish(level, zone);
        }
        // Each zone player gets the defeat message and the "boss_defeated" trigger.
        for (class_3222 p : playersInZone(level)) {
            p.method_7353(class_2561.method_43471("message.jcraft_scr.boss.defeated")
                    .method_27692(class_124.field_1065), true);
            SCRTriggers.fire(p, "boss_defeated");
        }
    }

    /** Crumbles for 80 ticks before being removed. */
    protected void method_6108() {
        // The death counter keeps counting each tick and drives the crumble effect.
        field_6213++;
        if (this.method_37908() instanceof class_3218 level) {
            // Crumble effects run server-side, with the current death tick.
            RequiemCrumble.tick(this, level, field_6213);
            // Removal is requested once the counter reaches RequiemCrumble.DURATION, and only if
            // he has not already been removed.
            if (field_6213 >= RequiemCrumble.DURATION && !this.method_31481()) this.method_5650(class_1297.class_5529.field_26998);
        }
    }

    /** Drops the Requiem Arrow as his prize (never despawns, invulnerable). */
    @Override
    protected void method_6099(class_1282 source, int looting, boolean recentlyHit) {
        // Inherited drops run first, then the prize Arrow is added.
        super.method_6099(source, looting, recentlyHit);
        class_1542 arrow = this.method_5706(SCRItems.REQUIEM_ARROW.get());
        SCRMod.ability("Jefe: suelta la Flecha Requiem ({})",
                arrow == null ? "null" : arrow.method_19538());
        // The flags are applied only when the drop produced an item entity.
        if (arrow != null) { arrow.method_6976(); arrow.method_5834(true); }
    }

    /**
     * These overrides return constants or do nothing, so the inherited behaviour they stand for is
     * off no matter the input.
     */
    @Override public boolean method_5747(float distance, float multiplier, class_1282 source) { return false; }
    @Override public boolean method_6094() { return true; }
    @Override public boolean method_5810() { return false; }
    @Override protected void method_6087(class_1297 entity) { }
    @Override public boolean method_5974(double distance) { return false; }
    @Override public boolean method_5733() { return false; }
    @Override public boolean method_5822() { return false; }

    // ── Light ────────────────────────────────────────────────────────────────
    @Override
    public boolean isLightActive() {
        // The light is up only in the neutral phase: alive, no vulnerable window, no regen pause,
        // not casting a Requiem. Orbs are created only then.
        return this.method_5805() && vulnerableTicks == 0 && lightRegen == 0
                && getState() != REQUIEM;
    }

    /**
     * Called when one of his orbs breaks. It opens the vulnerable window, removes every orb,
     * interrupts the current action and staggers him.
     */
    @Override
    public void onLightBroken(LightOrbEntity orb, class_1297 by) {
        // Ignored during a window already running, so extra orb breaks do not lengthen it.
        if (!(this.method_37908() instanceof class_3218 level) || vulnerableTicks > 0) return;
        // Config seconds turned into ticks. Example: 10 seconds gives 200 ticks.
        vulnerableTicks = SCRConfig.get(SCRConfig.BOSS_LIGHT_BROKEN).intValue() * 20;
        SCRMod.ability("Jefe: {} rompió la luz; vulnerable {} ticks", by.method_5477().getString(), vulnerableTicks);
        // End time and length are synced for client countdowns, and the flag is set last.
        field_6011.method_12778(VULNERABLE_END, level.method_8510() + vulnerableTicks);
        field_6011.method_12778(VULNERABLE_LEN, vulnerableTicks);
        field_6011.method_12778(VULNERABLE, true);
        // Whoever broke the light is remembered as an attacker even without dealing damage.
        if (by instanceof class_1309 living) aggro.put(living.method_5667(), this.field_6012);
        // Any other orbs go away with the light.
        orbs.values().forEach(class_1297::method_31472);
        orbs.clear();
        // A limb pull in progress is dropped and his path is cleared before the stagger.
        releasePull();
        this.method_5942().method_6340();
        // STAGGER keeps him still for STAGGER_TICKS, then returns to walking.
        setState(STAGGER);
        level.method_14199(class_2398.field_17909, this.method_23317(), this.method_23318() + 1.4, this.method_23321(), 1, 0, 0, 0, 0);
        level.method_14199(class_2398.field_11207, this.method_23317(), this.method_23318() + 1.4, this.method_23321(), 30, 0.3, 0.5, 0.3, 0.15);
        level.method_43128(null, this.method_23317(), this.method_23318(), this.method_23321(),
                class_3417.field_19344, class_3419.field_15251, 2f, 1.4f);
        // Each zone player is told the light broke; the steal hint appears only while he still
        // holds the Arrow and stealing is enabled.
        for (class_3222 p : playersInZone(level)) {
            p.method_7353(class_2561.method_43471("message.jcraft_scr.boss.light_broken")
                    .method_27692(class_124.field_1054), true);
            if (hasArrow() && SCRConfig.get(SCRConfig.ARROW_STEAL).booleanValue())
                p.method_7353(class_2561.method_43471(
                        "message.jcraft_scr.boss.arrow_hint").method_27692(class_124.field_1065), false);
        }
    }

    // ── Orbs ─────────────────────────────────────────────────────────────────
    @Override public class_1297 asEntity() { return this; }
    /**
     * Range reported through the LightSource interface.
     */
    @Override public double lightRange() { return 48; }

    /**
     * Runs every 10 ticks: prunes removed orbs and, while the light is up, gives in-range players
     * one orb each.
     */
    private void updateOrbs(class_3218 level) {
        // Removes entries whose orb entity is gone, which frees room under MAX_ORBS.
        orbs.values().removeIf(class_1297::method_31481);
        // No new orbs while vulnerable, regenerating or casting Requiem.
        if (!isLightActive()) return;
        // One orb per living non-spectator player within range, up to MAX_ORBS.
        int count = orbs.size();
        // Counts from the orbs still alive, so existing ones use up the cap first.
        for (class_3222 player : level.method_18456()) {
            if (count >= MAX_ORBS) break;
            if (player.method_7325() || !player.method_5805()) continue;
            // Squared distances: 32 blocks compares as 1024.
            if (player.method_5858(this) > ORB_RANGE * ORB_RANGE) continue;
            LightOrbEntity orb = orbs.get(player.method_5667());
            // A player's orb is replaced only when missing or removed, and only new orbs raise the
            // count.
            if (orb == null || orb.method_31481()) {
                orbs.put(player.method_5667(), LightOrbEntity.create(level, player, this));
                count++;
            }
        }
    }

    // ── Core ─────────────────────────────────────────────────────────────────
    @Override
    public void method_5773() {
        // The inherited tick runs on both sides; the client then adds animation and ghost
        // particles.
        super.method_5773();
        if (this.method_37908().field_9236) clientTick();
    }

    /**
     * Server-side AI step: timers and bookkeeping first, then either the sleep pause or combat,
     * then cooldown decrements.
     */
    @Override
    protected void method_5958() {
        super.method_5958();
        // The cast assumes this step runs only on the server.
        class_3218 level = (class_3218) this.method_37908();
        // A boss spawned without a zone gets one lazily on its first tick.
        if (zone == null) initZone(level);
        // Light timers advance every tick, before combat reads isVulnerable.
        tickLight(level);
        // Orbs + bossbar every 10 ticks.
        if (field_6012 % 10 == 0) { updateOrbs(level); updateBar(level); }
        // Zone bookkeeping every 20 ticks.
        if (field_6012 % 20 == 0) {
            // Only Rome zones are remembered in the world's zone list.
            if (RomeZones.isRome(zone))
                RomeZones.remember(level, zone);
            // Every 20 ticks: confinement, aggro cleanup, Diavolo pulled close, position saved,
            // health scaled, speed reapplied.
            confine(level);
            forgetAggro(level);
            DiavoloEntity.pullNear(level, this);
            RomeBossState.get(level).setBossPos(zone, this.method_24515());
            scaleHealth(level);
            // Speed base is SPEED times the config multiplier. Example: a multiplier of 1.25 gives
            // 0.2.
            this.method_5996(class_5134.field_23719).method_6192(
                    SPEED * SCRConfig.get(SCRConfig.BOSS_SPEED).doubleValue());
            // After the last phase, Diavolo comes back if he's away and players are in the zone.
            if (zone != null && phasesDone == PHASES.length
                    && RomeBossState.get(level).diavoloAway(zone)
                    && !playersInZone(level).isEmpty())
                DiavoloEntity.arrive(level, zone);
        }
        // Arrow tracking runs before combat, so looseArrow and arrowHolder are fresh when targets
        // are chosen.
        tickArrow(level);
        tickBuff(level);
        tickRebellion(level);
        // Phases run after Rebellion, so a threshold crossed this tick can override a Rebellion
        // just started.
        tickPhases(level);

        // Requiem sleep on himself pauses combat, except during his own Requiem. stateTicks is not
        // advanced then, so timed attacks stay frozen.
        if (this.method_6059(SCREffects.REQUIEM_SLEEP.get()) && getState() != REQUIEM) {
            // Asleep: any attack is interrupted and he stands still.
            if (getState() != WALK && getState() != STAGGER) endAttack(10);
            // Clears his path every tick while asleep.
            this.method_5942().method_6340();
        } else {
            // Normal path: targeting and the state machine.
            tickCombat(level);
        }
        // Cooldowns fall after combat, so a cooldown of N blocks attacks for N ticks.
        if (limbCooldown > 0) limbCooldown--;
        if (attackCooldown > 0) attackCooldown--;
    }

    /**
     * Used only when no spawn method or NBT set a zone.
     */
    private void initZone(class_3218 level) { // only if he was spawned without a zone
        // Looks up the Rome zone containing his block position first.
        this.zone = RomeZones.zoneAt(level, this.method_24515());
        if (this.zone == null) { // outside Rome: a 96-block square around himself
            class_2338 c = this.method_24515();
            // Fallback box: x and z from c-48 to c+47 (96 blocks each), y from 16 below to 40
            // above him.
            this.zone = new class_3341(c.method_10263() - 48, c.method_10264() - 16, c.method_10260() - 48,
                    c.method_10263() + 47, c.method_10264() + 40, c.method_10260() + 47);
        }
    }

    /**
     * Loads once; the loaded list marks it done, and nothing happens while the zone is null.
     */
    private void loadWaypoints() { // only when the zone has the size of the Rome layout
        if (this.zone == null || !waypoints.isEmpty()) return;
        RomeLayout layout = RomeLayout.get();
        // The layout waypoints are relative to the layout; each is shifted by the zone's minimum
        // corner to get world coordinates.
        if (this.zone.method_35414() == layout.sizeX && this.zone.method_14663() == layout.sizeZ)
            for (class_2338 p : layout.waypoints)
                waypoints.add(p.method_10069(this.zone.method_35415(), zone.method_35416(), zone.method_35417()));
    }

    /**
     * Window countdown first, then the regen countdown. The two never overlap, because lightRegen
     * starts only when the window hits zero.
     */
    private void tickLight(class_3218 level) {
        // When the window ends, the flag clears and the regen pause starts in config seconds times
        // 20. During the pause he is neither vulnerable nor shielded by orbs.
        if (vulnerableTicks > 0 && --vulnerableTicks == 0) {
            field_6011.method_12778(VULNERABLE, false);
            lightRegen = SCRConfig.get(SCRConfig.BOSS_LIGHT_REGEN).intValue() * 20;
            for (class_3222 p : playersInZone(level)) p.method_7353(class_2561.method_43471("message.jcraft_scr.boss.light_back")
                    .method_27692(class_124.field_1076), true);
        } else if (lightRegen > 0 && --lightRegen == 0) {
            // The end of the regen pause returns the light through a Requiem.
            lightBack(level);
        }
        // Dark particles every third tick while the synced flag is set.
        if (isVulnerable() && field_6012 % 3 == 0) {
            level.method_14199(SCRFx.PURPLE_TO_BLACK,
                    this.method_23317(), this.method_23318() + 1, this.method_23321(), 3, 0.3, 0.6, 0.3, 0);
        }
    }

    /**
     * Reached when the regen pause ends or a phase threshold is crossed. In the second case it
     * also cuts short any running window.
     */
    private void lightBack(class_3218 level) {
        // Both timers cleared, so isLightActive becomes true once the Requiem state ends.
        vulnerableTicks = 0;
        field_6011.method_12778(VULNERABLE, false);
        lightRegen = 0;
        releasePull();
        // The light returns with a Requiem, followed by a teleport.
        teleportAfterRequiem = true;
        // tickCombat casts the Requiem on state tick 30 and teleports on tick 50.
        setState(REQUIEM);

        level.method_43128(null, this.method_23317(), this.method_23318(), this.method_23321(),
                class_3417.field_14891, class_3419.field_15251, 3f, 0.5f);
    }

    /** Go to the spot farthest from the players in the zone. */
    private void teleportAway(class_3218 level) {
        // Picks the candidate whose nearest player is farthest away, from 24 random samples.
        loadWaypoints();
        // Players in the zone, taken once before sampling.
        List<class_3222> players = playersInZone(level);
        class_2338 best = null;
        double bestD = -1;
        // Candidates: waypoints, or random ground spots inside the zone (24 tries).
        for (int i = 0; i < 24; i++) {
            class_2338 p;
            // Samples layout waypoints when loaded, which may repeat, otherwise random surface
            // spots.
            if (!waypoints.isEmpty()) {
                p = waypoints.get(this.field_5974.method_43048(waypoints.size()));
            } else {
                // Random ground spot at least 4 blocks from the zone's edges.
                int x = class_3532.method_32751(this.field_5974, zone.method_35415() + 4, zone.method_35418() - 4);
                // Bounds stay 4 blocks inside the zone edges.
                int z = class_3532.method_32751(this.field_5974, zone.method_35417() + 4, zone.method_35420() - 4);
                // Uses the world's surface height for that column, so the spot lands on top of the
                // terrain.
                p = level.method_8598(class_2902.class_2903.field_13203, new class_2338(x, 0, z));
            }
            // Squared distances. With no players, the spot farthest from himself wins instead.
            double d = players.isEmpty() ? p.method_19770(this.method_19538()) : Double.MAX_VALUE;
            // Distance to the closest player, since that is the one that matters for safety.
            for (class_3222 pl : players) d = Math.min(d, pl.method_5707(class_243.method_24955(p)));
            // Keeps the largest of these minimum distances.
            if (d > bestD) { bestD = d; best = p; }
        }
        if (best == null) return;
        SCRSmokeAction.puff(level, this.method_19538().method_1031(0, 1, 0), 30, 0.6);
        level.method_43128(null, this.method_23317(), this.method_23318(), this.method_23321(),
                class_3417.field_14879, class_3419.field_15251, 2f, 0.5f);
        // Teleports to the block centre and clears his path.
        this.method_5859(best.method_10263() + 0.5, best.method_10264(), best.method_10260() + 0.5);
        this.method_5942().method_6340();
        // A teleport also wipes aggro and target, so he resumes by wandering.
        this.aggro.clear(); this.method_5980(null); // forgets everyone who provoked him
        SCRSmokeAction.puff(level, class_243.method_24955(best).method_1031(0, 1, 0), 30, 0.6);
        // The saved boss position and Coco Jumbo follow the new spot.
        RomeBossState.get(level).setBossPos(zone, best);
        CocoJumboEntity.bossMoved(level, zone);
        // Square root because bestD is squared.
        SCRMod.ability("Jefe: tras su Requiem se va a {} ({} bloques del jugador más cercano)",
                best.method_23854(), (int) Math.sqrt(bestD));
    }

    /** Scales his max health with the survival players in the zone, keeping his health fraction. */
    private void scaleHealth(class_3218 level) {
        // Counts only living, non-spectator, non-creative players in the zone.
        int players = 0;
        for (class_3222 p : playersInZone(level))
            if (p.method_5805() && !p.method_7325() && !p.method_7337()) players++;
        // Base plus the per-player bonus for each player beyond the first. Example: base 500,
        // bonus 150 and 3 players give 800; zero or one player gives 500.
        float max = (float) (SCRConfig.get(SCRConfig.BOSS_HEALTH).intValue()
                + SCRConfig.get(SCRConfig.BOSS_HEALTH_PER_PLAYER).intValue() * Math.max(0, players - 1));
        class_1324 attr = this.method_5996(class_5134.field_23716);
        // Skips the write when the max is unchanged or he is dead.
        if (attr == null || attr.method_6201() == max || !this.method_5805()) return;
        // Keeps his percentage. Example: 250 of 500 becomes 400 of 800.
        float fraction = this.method_6032() / this.method_6063(); // keep his percentage
        attr.method_6192(max);
        // Unlocks only around this write. The 1-health floor keeps scaling from killing him.
        healthLocked = false; super.method_6033(Math.max(1f, max * fraction)); healthLocked = true;
        SCRMod.ability("Jefe: {} jugadores en Roma -> vida {}/{}", players, this.method_6032(), max);
    }

    /**
     * Runs every 10 ticks: updates the health fraction and syncs the viewers with the players
     * currently in the zone.
     */
    private void updateBar(class_3218 level) {
        bar.method_5408(this.method_6032() / this.method_6063());
        List<class_3222> inside = playersInZone(level);
        // Iterates over a copy because removing viewers changes the bar's player list.
        for (class_3222 p : List.copyOf(bar.method_14092()))
            if (!inside.contains(p)) bar.method_14089(p);
        // Adds every player inside, including ones already shown the bar.
        inside.forEach(bar::method_14088);
    }

    /** Removes one player from all active boss bars. */
    public static void forgetPlayer(class_3222 player) {
        // Matches by UUID, so a player entity other than the one originally added is still found.
        // Copies guard both loops against changes.
        for (class_3213 b : List.copyOf(BARS))
            for (class_3222 p : List.copyOf(b.method_14092()))
                if (p.method_5667().equals(player.method_5667())) b.method_14089(p);
    }

    /** Registers a bar for {@link #forgetPlayer}; {@link #untrackBar} clears and drops it. */
    static void trackBar(class_3213 b) { BARS.add(b); }
    /**
     * Clears viewers before dropping the bar from the set.
     */
    static void untrackBar(class_3213 b) { b.method_14094(); BARS.remove(b); }

    /**
     * Only server bars are registered, since forgetPlayer works with server players.
     */
    @Override public void onTrackingStart() { if (!this.method_37908().field_9236) BARS.add(bar); }
    /**
     * Tracking end clears viewers and unregisters the bar.
     */
    @Override public void onTrackingEnd() { bar.method_14094(); BARS.remove(bar); }

    @Override
    public void method_5650(class_1297.class_5529 reason) {
        // Removal always clears the bar and discards orbs, whatever the reason.
        super.method_5650(reason);
        bar.method_14094();
        orbs.values().forEach(class_1297::method_31472);
        // Removed without dying: the zone is recorded as defeated.
        if (reason.method_31486() && !this.method_29504() && zone != null && this.method_37908() instanceof class_3218 level) {
            // Removed without dying: the zone is recorded as defeated.
            SCRMod.LOGGER.warn("[SCR] Jefe: quitado del mundo sin morir ({}); Polnareff vuelve a su silla", reason);
            // Saved as defeated and Coco Jumbo removed, the same as after a death.
            RomeBossState.get(level).setDead(zone, true);
            CocoJumboEntity.vanish(level, zone);
        }
    }

    // ── Confinement ──────────────────────────────────────────────────────────
    /** Keeps him inside his zone: walks back if barely out, teleports if far, in water, underground or
     *  out for too long. */
    private void confine(class_3218 level) {
        // Runs every 20 ticks.
        if (zone == null) return;
        // Underground by the zone rules counts as out of bounds even inside the horizontal plan.
        boolean underground = RomeZones.isUnderground(zone, this.method_23317(), this.method_23318(), this.method_23321());
        // Inside the plan, not in water and not underground resets the timer.
        if (RomeZones.inPlan(zone, this.method_23317(), this.method_23321()) && !this.method_5757() && !underground) {
            outsideTicks = 0;
            return;
        }
        // Adds 20 because the check runs every 20 ticks, so the value is roughly the ticks spent
        // out.
        outsideTicks += 20;
        // Return point: the nearest waypoint, or a clamped ground spot when there are no
        // waypoints.
        class_2338 back = nearestWaypoint(this.method_19538());
        // Mild cases walk back: above ground, dry, out for under 100 ticks and no more than 8
        // blocks past the edge. Example: 3 blocks out walks back for four checks, and the fifth
        // check teleports him.
        if (!underground && outsideTicks < 100 && !this.method_5757() && distanceOutside() <= 8.0) {
            // Walks at speed 1.0.
            this.method_5942().method_6337(back.method_10263() + 0.5, back.method_10264(), back.method_10260() + 0.5, 1.0);
        } else {
            // Severe cases teleport with smoke at both ends and reset the timer.
            SCRSmokeAction.puff(level, this.method_19538().method_1031(0, 1, 0), 16, 0.4);
            this.method_5859(back.method_10263() + 0.5, back.method_10264(), back.method_10260() + 0.5);
            SCRSmokeAction.puff(level, class_243.method_24955(back).method_1031(0, 1, 0), 16, 0.4);
            outsideTicks = 0;
        }
    }

    /** Horizontal distance outside the zone (0 inside). */
    private double distanceOutside() {
        // The box max is an inclusive block, so +1 gives its far face. Example: zone x from 0 to
        // 95 and position 99 give 99 - 96 = 3.
        double dx = Math.max(zone.method_35415() - this.method_23317(), this.method_23317() - (zone.method_35418() + 1));
        double dz = Math.max(zone.method_35417() - this.method_23321(), this.method_23321() - (zone.method_35420() + 1));
        // The larger axis overshoot wins; inside on both axes gives 0.
        return Math.max(0.0, Math.max(dx, dz));
    }

    /** Closest waypoint, or the clamped ground position inside the zone if there are none. */
    private class_2338 nearestWaypoint(class_243 from) {
        // Waypoints load lazily here as well, since this can run before the wander goal.
        loadWaypoints();
        class_2338 best = null;
        double bestD = Double.MAX_VALUE;
        // Linear scan by squared distance.
        for (class_2338 p : waypoints) {
            double d = p.method_19770(from);
            if (d < bestD) { bestD = d; best = p; }
        }
        if (best != null) return best;
        // Clamps the block position into the zone, 2 blocks inside each edge.
        int x = class_3532.method_15340(class_3532.method_15357(from.field_1352), zone.method_35415() + 2, zone.method_35418() - 2);
        int z = class_3532.method_15340(class_3532.method_15357(from.field_1350), zone.method_35417() + 2, zone.method_35420() - 2);
        // The world's surface height for that column becomes the y value.
        return this.method_37908().method_8598(class_2902.class_2903.field_13203, new class_2338(x, 0, z));
    }

    /** Drops dead, gone, creative/spectator attackers, and those outside the zone for longer than
     *  {@link #AGGRO_MEMORY}. */
    private void forgetAggro(class_3218 level) {
        // Explicit iterator so entries can be removed while iterating.
        Iterator<Map.Entry<UUID, Integer>> it = aggro.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<UUID, Integer> e = it.next();
            // UUID lookup in this level; entities elsewhere or unloaded give null and are dropped.
            class_1297 who = level.method_14190(e.getKey());
            // Kept only if alive in this level and not creative or spectator, and either hit him
            // within the last 1200 ticks or stand inside the zone.
            boolean keep = who instanceof class_1309 living && living.method_5805() && living.method_37908() == level
                    && !(who instanceof class_1657 p && (p.method_7337() || p.method_7325()))
                    && (this.field_6012 - e.getValue() <= AGGRO_MEMORY
                    || zone != null && RomeZones.inPlan(zone, who.method_23317(), who.method_23321()));
            if (!keep) it.remove();
        }
        // Reflect timestamps older than 40 ticks are dropped; the 10-tick cooldown no longer needs
        // them.
        reflected.entrySet().removeIf(r -> this.field_6012 - r.getValue() > 40);
    }

    /** Closest remembered attacker within 48 blocks and near his zone. */
    @Nullable
    private class_1309 currentTarget(class_3218 level) {
        // Nearest remembered attacker, used only while he holds the Arrow.
        class_1309 best = null;
        // Squared 48-block limit.
        double bestD = 48.0 * 48.0;
        for (UUID id : aggro.keySet()) {
            // The aggro map is pruned every 20 ticks, so dead entries can appear between prunings;
            // they are skipped here.
            if (level.method_14190(id) instanceof class_1309 living && living.method_5805()) {
                double d = living.method_5858(this);
                // The target must also be inside the zone widened by 6 blocks.
                if (d < bestD && (zone == null
                        || RomeZones.inPlan(zone.method_35410(6), living.method_23317(), living.method_23321()))) {
                    bestD = d;
                    best = living;
                }
            }
        }
        return best;
    }

    // ── Combat ───────────────────────────────────────────────────────────────
    private void tickCombat(class_3218 level) {
        // Counted here only, so sleep or other paths skipping tickCombat freeze attack timing.
        stateTicks++;
        // Without the Arrow: berserk targeting, faster chases, lunges and halved cooldowns.
        boolean berserk = !hasArrow();
        // Without the Arrow, a dropped one comes before any fight.
        if (berserk && getState() == WALK && looseArrow != null && looseArrow.method_5805()) {
            // Chasing a dropped Arrow clears his target, so no attack starts, and looks at the
            // item.
            this.method_5980(null);
            this.method_5988().method_6226(looseArrow, 30f, 30f);
            // Paths to the item every 5 ticks, at the holder chase speed.
            if (stateTicks % 5 == 1)
                this.method_5942().method_6337(looseArrow.method_23317(), looseArrow.method_23318(),
                        looseArrow.method_23321(), HOLDER_CHASE);
            return;
        }
        // Chase the holder only if alive, in this level and not an ignored ally.
        boolean chasingHolder = berserk && arrowHolder != null && !ignores(arrowHolder) && arrowHolder.method_5805()
                && arrowHolder.method_37908() == level;
        // Priority: Arrow holder, then the berserk target, otherwise the nearest remembered
        // attacker.
        class_1309 target = chasingHolder ? arrowHolder : berserk ? berserkTarget(level) : currentTarget(level);
        // Logs only a new berserk target.
        if (berserk && target != null && target != lastBerserkTarget)
            SCRMod.ability("Jefe (sin Flecha): ataca a {}", target.method_5477().getString());
        lastBerserkTarget = target;
        // Setting the target here also stops the wander goal.
        this.method_5980(target);
        switch (getState()) {
            case WALK: {
                // Without a target he only wanders through the goal.
                if (target == null) return;
                // Without the Arrow he lunges now and then (towards the holder, or in a random direction).
                if (berserk && stateTicks % 50 == 25 && this.method_24828()) {
                    // Lunge direction: toward the holder on the horizontal plane, or a random
                    // heading.
                    class_243 dir = chasingHolder
                            ? target.method_19538().method_1020(this.method_19538()).method_18805(1, 0, 1).method_1029()
                            : class_243.method_1030(0f, this.field_5974.method_43057() * 360f);
                    // Impulse of 0.8 horizontally and 0.25 up, every 50 ticks on state tick 25
                    // while on the ground.
                    this.method_18799(this.method_18798().method_1031(dir.field_1352 * 0.8, 0.25, dir.field_1350 * 0.8));
                    level.method_14199(SCRFx.PURPLE_TO_BLACK, this.method_23317(), this.method_23318() + 1.0,
                            this.method_23321(), 12, 0.4, 0.6, 0.4, 0);
                    level.method_43128(null, this.method_23317(), this.method_23318(), this.method_23321(),
                            class_3417.field_14929, class_3419.field_15251, 1.2f, 1.4f);
                }
                // Turns his head toward the target each tick.
                this.method_5988().method_6226(target, 30f, 30f);
                double d = this.method_5739(target);
                // Melee needs cooldown 0, reach and line of sight. FORCE can pick the attack;
                // otherwise 65% barrage and 35% palm.
                if (attackCooldown == 0 && d <= REACH && this.method_6057(target)) {
                    this.method_5942().method_6340();
                    setState(FORCE.equals("barrage") ? BARRAGE
                            : FORCE.equals("palm") ? PALM : this.field_5974.method_43057() < 0.65f ? BARRAGE : PALM);
                    // Only the barrage has a start sound; the palm's sound plays when it hits.
                    playAttackSound(level);
                    break;
                }
                // The pull needs no FORCE value, an idle limb cooldown, a distance above 5.2 up to
                // 12 blocks, and line of sight.
                if (FORCE.isEmpty() && limbCooldown == 0 && d > 5.2 && d <= LIMB_RANGE && this.method_6057(target)) {
                    this.method_5942().method_6340();
                    pulled = target;
                    setState(LIMB);
                    level.method_43128(null, this.method_23317(), this.method_23318(), this.method_23321(),
                            class_3417.field_14860, class_3419.field_15251, 1.2f, 0.6f);
                    break;
                }
                // Repaths every 5 ticks toward a holder, otherwise every 10.
                if (stateTicks % (chasingHolder ? 5 : 10) == 1) {
                    // The path goal is clamped into the zone, so he does not chase outside it.
                    class_243 to = clampToZone(target.method_19538());
                    this.method_5942().method_6337(to.field_1352, to.field_1351, to.field_1350,
                            chasingHolder ? HOLDER_CHASE : berserk ? BERSERK_CHASE : CHASE);
                }
                break;
            }
            // Faces the target and hits on state ticks 6, 9, up to 33, then ends at tick 42.
            case BARRAGE:
                face(target);
                if (stateTicks >= BARRAGE_WINDUP && hitsDone < BARRAGE_HITS
                        && (stateTicks - BARRAGE_WINDUP) % BARRAGE_INTERVAL == 0) {
                    hitsDone++;
                    // The tenth hit knocks back harder, lifts and stuns longer.
                    boolean last = hitsDone == BARRAGE_HITS; // the last hit knocks back
                    strike(level, BARRAGE_DAMAGE, last ? 1.0 : 0.05, last ? 0.35 : 0.0, last ? 14 : 10);
                }
                // Ends with a 30-tick cooldown, halved to 15 without the Arrow.
                if (stateTicks >= 42) endAttack(30);
                break;
            // Single hit on state tick 7, then back to walking at tick 14.
            case PALM:
                face(target);
                if (stateTicks == 7) {
                    // Knockback 1.3 with 0.3 lift and a 15-tick stun.
                    strike(level, PALM_DAMAGE, 1.3, 0.3, 15);
                    level.method_43128(null, this.method_23317(), this.method_23318(), this.method_23321(),
                            class_3417.field_14545, class_3419.field_15251, 1.2f, 0.8f);
                }
                if (stateTicks >= 14) endAttack(15);
                break;
            case LIMB:
                // Limb pull timing lives in tickLimb.
                tickLimb(level);
                break;
            case STAGGER:
                // Stagger keeps clearing his path so he stays in place.
                this.method_5942().method_6340();
                if (stateTicks >= STAGGER_TICKS) endAttack(10);
                break;
            // Stands still, casts on tick 30 and finishes on tick 50; the teleport flag is
            // consumed only at the end.
            case REQUIEM:
                this.method_5942().method_6340();
                if (stateTicks == 30) castRequiem(level);
                if (stateTicks >= 50) {
                    if (teleportAfterRequiem) {
                        teleportAfterRequiem = false;
                        teleportAway(level);
                    }
                    endAttack(20);
                }
                break;
            case REBELLION:
                this.method_5942().method_6340();
                // Rebellion: casts on state tick 10 and ends at tick 20.
                if (stateTicks == 10) castRebellion(level);
                if (stateTicks >= 20) endAttack(10);
                break;
            default:
                // Unknown states go straight back to walking, with no cooldown.
                endAttack(0);
                break;
        }
    }

    /** Back to walking; without the Arrow the cooldown is halved. */
    private void endAttack(int cooldown) {
        // Integer halving without the Arrow. Example: 15 becomes 7.
        attackCooldown = hasArrow() ? cooldown : cooldown / 2;
        // Dropping the pull here covers every attack that ends.
        releasePull();
        setState(WALK);
    }

    /**
     * Stops moving even with no target, so attacks stay in place.
     */
    private void face(@Nullable class_1309 target) {
        this.method_5942().method_6340();
        if (target == null) return;
        this.method_5988().method_6226(target, 60f, 60f);
        double dx = target.method_23317() - this.method_23317();
        double dz = target.method_23321() - this.method_23321();
        // atan2 result in degrees minus 90 gives the yaw. Example: target straight along +z gives
        // 90 - 90 = 0.
        float yaw = (float) (class_3532.method_15349(dz, dx) * 57.2957763671875) - 90f;
        // Yaw, body and head all set, so strike's cone, which uses this yaw, points at the target.
        this.method_36456(yaw);
        this.field_6283 = yaw;
        this.field_6241 = yaw;
    }

    private class_243 clampToZone(class_243 p) {
        // With no zone the point is returned unchanged.
        if (zone == null) return p;
        // Clamps x and z to one block inside the zone edges; y is kept.
        return new class_243(class_3532.method_15350(p.field_1352, zone.method_35415() + 1, zone.method_35418() - 1),
                p.field_1351, class_3532.method_15350(p.field_1350, zone.method_35417() + 1, zone.method_35420() - 1));
    }

    private void playAttackSound(class_3218 level) {
        if (getState() == BARRAGE)
            level.method_43128(null, this.method_23317(), this.method_23318(), this.method_23321(),
                    SCRSounds.STAND_BARRAGE.get(), class_3419.field_15251, 1.4f, 0.8f);
    }

    /** Hits everything within reach in front of him. */
    private void strike(class_3218 level, float damage, double knockback, double lift, int stun) {
        // Config multiplier on every strike; the limb hit does not pass through it.
        damage *= SCRConfig.get(SCRConfig.BOSS_DAMAGE).floatValue();
        // Forward direction from his yaw, with pitch 0.
        class_243 forward = class_243.method_1030(0f, this.method_36454());
        // Distance and cone are measured from 1 block above his feet.
        class_243 c = this.method_19538().method_1031(0, 1, 0);
        // Candidates within a box grown by 3.7, excluding Stands, zone NPCs, ignored allies, and
        // creative or spectator players.
        List<class_1309> hit = level.method_8390(class_1309.class, this.method_5829().method_1014(3.7),
                e -> e != this && e.method_5805() && !(e instanceof StandEntity) && !(e instanceof RomeNpc)
                        && !ignores(e) && !(e instanceof class_1657 p && (p.method_7325() || p.method_7337())));
        class_1282 src = JDamageSources.create(level, JDamageSources.STAND, this);
        for (class_1309 e : hit) {
            // Vector from his chest to the target's mid-height.
            class_243 to = e.method_19538().method_1031(0, e.method_17682() / 2f, 0).method_1020(c);
            class_243 flat = new class_243(to.field_1352, 0, to.field_1350);
            // Horizontal reach is REACH plus half the target's width.
            if (flat.method_1033() > REACH + e.method_17681() / 2f) continue;
            // Only in a cone in front of him.
            if (flat.method_1027() > 0.01 && flat.method_1029().method_1026(forward) < 0.5) continue;
            // Knockback along his forward direction plus the lift.
            class_243 kb = forward.method_1021(knockback).method_1031(0, lift, 0);
            // Damage is raised per target only for the player holding his Arrow.
            Attacks.damageLogic(level, e, new AttackData(kb, stun, 1, false, vsHolder(e, damage), false, 8, src, this,
                    CommonHitPropertyComponent.HitAnimation.MID, null, false, false));
            class_243 p = e.method_19538().method_1031(0, e.method_17682() * 0.6, 0);
            level.method_14199(SCRFx.VENOM, p.field_1352, p.field_1351, p.field_1350, 4, 0.2, 0.3, 0.2, 0);
            level.method_14199(class_2398.field_11205, p.field_1352, p.field_1351, p.field_1350, 3, 0.2, 0.3, 0.2, 0.2);
        }
        // The impact sound plays once if anyone was hit, with a random pitch between 0.9 and 1.1.
        if (!hit.isEmpty())
            level.method_43128(null, this.method_23317(), this.method_23318(), this.method_23321(),
                    SCRSounds.STAND_IMPACT.get(), class_3419.field_15251, 0.8f,
                    0.9f + this.field_5974.method_43057() * 0.2f);
        // Smoke 1.4 blocks ahead of him on every strike, hit or miss.
        class_243 front = c.method_1019(forward.method_1021(1.4));
        level.method_14199(SCRSmokeAction.PURPLE, front.field_1352, front.field_1351, front.field_1350, 3, 0.4, 0.4, 0.4, 0);
    }

    /** Limb pull: drags the target in front of him (ticks 10-16), then hits it (tick 17). */
    private void tickLimb(class_3218 level) {
        // Faces the pull target every tick; face accepts null.
        face(pulled);
        // With the target gone, he waits until after tick 10, then ends with a 10-tick cooldown.
        if (pulled == null || !pulled.method_5805()) {
            if (stateTicks > 10) endAttack(10);
            return;
        }
        class_243 forward = class_243.method_1030(0f, this.method_36454());
        // On tick 10 the pull is cancelled if there is no line of sight or the target is over 13
        // blocks away; the branch above then ends the attack.
        if (stateTicks == 10) {
            level.method_43128(null, this.method_23317(), this.method_23318(), this.method_23321(),
                    class_3417.field_15001, class_3419.field_15251, 1.4f, 0.5f);
            if (!this.method_6057(pulled) || this.method_5739(pulled) > 13.0) {
                pulled = null;
                return;
            }
        }
        // Ticks 10 to 16 pull the target: velocity is 45% of the gap to a point 1.6 blocks ahead
        // of him, plus 0.08 up.
        if (stateTicks >= 10 && stateTicks <= 16) {
            class_243 dest = this.method_19538().method_1019(forward.method_1021(1.6));
            class_243 v = dest.method_1020(pulled.method_19538());
            pulled.method_18799(v.method_1021(0.45).method_1031(0, 0.08, 0));
            pulled.field_6037 = true;
            pulled.field_6017 = 0f;
            class_243 from = this.method_19538().method_1031(0, 1.3, 0);
            class_243 to = pulled.method_19538().method_1031(0, 1.0, 0);
            // Seven particles along the line between his chest and the target.
            for (int i = 1; i < 8; i++) {
                class_243 p = from.method_35590(to, i / 8.0);
                level.method_14199(SCRFx.PURPLE_TO_BLACK, p.field_1352, p.field_1351, p.field_1350, 1, 0.02, 0.02, 0.02, 0);
            }
        }
        // Tick 17 hits with no knockback and 2 base damage, raised only for the Arrow holder.
        if (stateTicks == 17)
            Attacks.damageLogic(level, pulled, new AttackData(class_243.field_1353, 20, 1, false,
                    vsHolder(pulled, 2f), false, 6, JDamageSources.create(level, JDamageSources.STAND, this), this,
                    CommonHitPropertyComponent.HitAnimation.MID, null, false, false));
        // Finishes at tick 22 with a 160-tick limb cooldown and no general cooldown.
        if (stateTicks >= 22) {
            limbCooldown = 160;
            endAttack(0);
        }
    }

    private void releasePull() {
        pulled = null;
    }

    /** Every {@link #BUFF_EVERY} ticks: Stand boost for him, players and Stand-using mobs in the zone. */
    private void tickBuff(class_3218 level) {
        // Counts every tick; also skipped with no zone, though the counter keeps growing, so it
        // fires as soon as a zone exists.
        if (++buffTimer < BUFF_EVERY || zone == null) return;
        buffTimer = 0;
        class_1291 boost = SCREffects.STAND_BOOST.get();
        // He buffs himself first.
        this.method_6092(new class_1293(boost, BUFF_TICKS, 0, true, true, true));
        for (class_1309 e : livingInZone(level)) {
            // Players other than spectators get the boost, creative players included.
            if (e instanceof class_1657 p && !p.method_7325()) {
                e.method_37222(new class_1293(boost, BUFF_TICKS, 0, true, false, true), this);
                continue;
            }
            // Mobs get it only if they have a Stand; any other living entity is skipped.
            if (e instanceof class_1308 && hasStand(e))
                e.method_37222(new class_1293(boost, BUFF_TICKS, 0, true, true, true), this);
        }
    }

    /** Starts a Stand Rebellion when it's due and a Stand user is within 32 blocks. */
    private void tickRebellion(class_3218 level) {
        // Timer grows every tick. When due but not walking, it waits for WALK and retries each
        // tick. Example: a 30-second config is 600 ticks, and the starting value 400 makes the
        // first one come 200 ticks after spawn.
        if (++rebellionTimer < SCRConfig.get(SCRConfig.BOSS_REBELLION_EVERY).intValue() * 20 || getState() != WALK) return;
        // Needs a Stand user within 32 blocks: a non-spectator player or a mob.
        boolean anyone = !level.method_8390(class_1309.class, this.method_5829().method_1014(32),
                e -> e != this && hasStand(e)
                        && (e instanceof class_1657 p && !p.method_7325() || e instanceof class_1308)).isEmpty();
        // With nobody near, the timer is not reset, so a Rebellion starts as soon as someone shows
        // up.
        if (anyone) {
            rebellionTimer = 0;
            setState(REBELLION);
            level.method_43128(null, this.method_23317(), this.method_23318(), this.method_23321(),
                    class_3417.field_15193, class_3419.field_15251, 1.5f, 0.6f);
        }
    }

    /**
     * Applies to every living entity with a Stand within 32 blocks except spectators, which is
     * wider than the start check.
     */
    private void castRebellion(class_3218 level) {
        int n = 0;
        for (class_1309 e : level.method_8390(class_1309.class, this.method_5829().method_1014(32),
                t -> t != this && hasStand(t))) {
            if (e instanceof class_1657 p && p.method_7325()) continue;
            // Rebellion for 120 ticks at amplifier 1.
            e.method_37222(new class_1293(SCREffects.STAND_REBELLION.get(), REBELLION_TICKS, 1, false, true, true), this);
            SCRFx.helix(level, SCRFx.PURPLE_TO_BLACK, e, 2, 10);
            // Server players also get an overlay message.
            if (e instanceof class_3222 sp)
                sp.method_7353(class_2561.method_43471("message.jcraft_scr.boss.rebellion")
                        .method_27692(class_124.field_1064), true);
            n++;
        }
        SCRMod.ability("Jefe: Stand Rebellion sobre {}", n);
    }

    /** Each health threshold in {@link #PHASES} triggers a Requiem; after the last one Diavolo arrives. */
    private void tickPhases(class_3218 level) {
        // No phase fires during a Requiem, so a second crossed threshold waits until this one
        // ends.
        if (phasesDone >= PHASES.length || getState() == REQUIEM) return;
        // Example: with max 800, the first phase fires once health reaches 600 or less.
        if (this.method_6032() > this.method_6063() * PHASES[phasesDone]) return;
        phasesDone++;
        SCRMod.ability("Jefe: fase {} ({} de vida): Requiem en toda Roma", phasesDone, this.method_6032());
        // Forces the light back, which starts the Requiem and queues the teleport.
        lightBack(level);
        // After the last phase Diavolo arrives; method_5958 also brings him back later if he
        // leaves.
        if (phasesDone == PHASES.length && zone != null) DiavoloEntity.arrive(level, zone);
    }

    /** Requiem: takes his Arrow back, puts everyone in the zone to sleep, swaps mob souls and player
     *  bodies, and brings Coco Jumbo. */
    private void castRequiem(class_3218 level) {
        // Takes the Arrow back before anyone is put to sleep.
        reclaimArrow(level);
        // Everyone living in the zone box except himself and Stands.
        List<class_1309> all = livingInZone(level);
        List<class_1308> mobs = new ArrayList<>();
        // Skips spectators, creative players, zone NPCs and the ignored allies.
        for (class_1309 e : all) {
            if (e instanceof class_1657 p && (p.method_7325() || p.method_7337())
                    || e instanceof RomeNpc || ignores(e)) continue;
            // Requiem sleep for 60 ticks, plus a 100-tick effect.
            RequiemSleepEffect.sleep(e, 60, this);
            e.method_6092(new class_1293(class_1294.field_38092, 100, 0, false, false, false));
            // Up to 40 mobs, excluding Polnareff's body, are paired for soul swapping for 1200
            // ticks.
            if (e instanceof class_1308 mob
                    && !(e instanceof RomeNpc) && !(e instanceof PolnareffBodyEntity) && mobs.size() < 40)
                mobs.add(mob);
        }
        RequiemSouls.pair(level, mobs, 1200);
        // Only living survival players are candidates for body swapping.
        List<class_3222> players = new ArrayList<>();
        for (class_1309 e : all)
            if (e instanceof class_3222 p && p.method_5805() && !p.method_7325() && !p.method_7337()) players.add(p);
        if (zone != null) {
            // The player chosen by the turtle swap is taken out of the body-swap list.
            class_3222 turtle = TurtleSwap.onRequiem(level, zone, players);
            if (turtle != null) players.remove(turtle);
        }
        if (SCRConfig.get(SCRConfig.REQUIEM_SWAPS_PLAYERS).booleanValue())
            RequiemBodies.pair(level, players, Integer.getInteger("scr.autotest.bodyTicks", 1200));
        // Effects at his position, and a sound played to each player in the zone.
        SCRFx.column(level, SCRFx.PURPLE_TO_BLACK, this.method_19538(), 10.0, 80);
        level.method_14199(class_2398.field_11207, this.method_23317(), this.method_23318() + 1.6, this.method_23321(),
                40, 0.2, 0.2, 0.2, 0.2);
        level.method_43128(null, this.method_23317(), this.method_23318(), this.method_23321(),
                class_3417.field_38830, class_3419.field_15251, 4f, 0.5f);
        for (class_3222 p : playersInZone(level))
            p.method_17356(class_3417.field_19344, class_3419.field_15251, 1f, 0.5f);
        // The log counts every living entity in the box, including the skipped ones.
        SCRMod.ability("Jefe: Requiem, {} duermen, {} mobs cruzan almas", all.size(), mobs.size());
        // Coco Jumbo appears in the zone.
        if (zone != null) CocoJumboEntity.appear(level, zone);
    }

    static boolean hasStand(class_1309 e) {
        // True when the Stand component reports any Stand type.
        return !StandTypeUtil.isNone(JComponentPlatformUtils.getStandComponent(e).getType());
    }

    /**
     * Players within the zone's horizontal plan and from 32 blocks below to 64 above it; with no
     * zone the list is empty.
     */
    private List<class_3222> playersInZone(class_3218 level) {
        List<class_3222> out = new ArrayList<>();
        for (class_3222 p : level.method_18456()) {
            if (zone != null && RomeZones.inPlan(zone, p.method_23317(), p.method_23321())
                    && p.method_23318() > zone.method_35416() - 32 && p.method_23318() < zone.method_35419() + 64)
                out.add(p);
        }
        return out;
    }

    private List<class_1309> livingInZone(class_3218 level) {
        // No zone, no entities.
        if (zone == null) return List.of();
        // Box spans the zone's blocks (+1 on the max faces), 16 below and 48 above.
        class_238 box = new class_238(zone.method_35415(), zone.method_35416() - 16, zone.method_35417(),
                zone.method_35418() + 1, zone.method_35419() + 48, zone.method_35420() + 1);
        return level.method_8390(class_1309.class, box,
                e -> e != this && e.method_5805() && !(e instanceof StandEntity));
    }

    // ── Save ─────────────────────────────────────────────────────────────────
    @Override
    public void method_5652(class_2487 tag) {
        // The end time is not saved; loading rebuilds it from the remaining ticks.
        super.method_5652(tag);
        if (zone != null)
            tag.method_10539("Zone", new int[]{zone.method_35415(), zone.method_35416(), zone.method_35417(),
                    zone.method_35418(), zone.method_35419(), zone.method_35420()});
        tag.method_10569("Phases", phasesDone);
        tag.method_10556("HasArrow", hasArrow());
        tag.method_10569("Vulnerable", vulnerableTicks);
        tag.method_10569("VulnerableLen", this.field_6011.method_12789(VULNERABLE_LEN));
        tag.method_10569("LightRegen", lightRegen);
        tag.method_10556("TeleportAfterRequiem", teleportAfterRequiem);
    }

    @Override
    public void method_5749(class_2487 tag) {
        // The lock is lifted so saved health can exceed the value set at construction. Example:
        // 640 after scaleHealth raised max to 800.
        healthLocked = false;
        try {
            super.method_5749(tag);
        } finally {
            healthLocked = true;
        }
        // Timers restored first; the synced values below are derived from them.
        vulnerableTicks = tag.method_10550("Vulnerable");
        lightRegen = tag.method_10550("LightRegen");
        teleportAfterRequiem = tag.method_10577("TeleportAfterRequiem");
        // Vulnerable exactly when ticks remain.
        field_6011.method_12778(VULNERABLE, vulnerableTicks > 0);
        // Older saves without a length fall back to at least 200.
        field_6011.method_12778(VULNERABLE_LEN,
                tag.method_10545("VulnerableLen") ? tag.method_10550("VulnerableLen") : Math.max(200, vulnerableTicks));
        // End time rebuilt from the current world time plus the remaining ticks.
        field_6011.method_12778(VULNERABLE_END, this.method_37908().method_8510() + vulnerableTicks);
        // The zone is replaced only by a full six-number array; otherwise the previous value
        // stays.
        int[] z = tag.method_10561("Zone");
        if (z.length == 6) zone = new class_3341(z[0], z[1], z[2], z[3], z[4], z[5]);
        phasesDone = tag.method_10550("Phases");
        // Missing flag: he holds the Arrow.
        field_6011.method_12778(HAS_ARROW, !tag.method_10545("HasArrow") || tag.method_10577("HasArrow"));
    }

    // ── Client ───────────────────────────────────────────────────────────────
    public String debugAnim() {
        // Readable summary of state, sequence, the last animation sent, velocity and walk
        // animation for debugging.
        return "state=" + getState() + " seq=" + this.field_6011.method_12789(SEQ) + " mandada="
                + (getState() == WALK ? playedLoop : "seq " + playedSeq)
                + String.format(Locale.ROOT, " vel=%.3f walk=%.2f",
                this.method_18798().method_37267(), this.field_42108.method_48566());
    }

    /**
     * Client only: starts one-shot animations on each new sequence, loops walk/run/idle while
     * walking, and adds ghost particles.
     */
    private void clientTick() {
        int state = getState();
        int seq = this.field_6011.method_12789(SEQ);
        // Non-walking states play once per sequence value.
        if (state != WALK) {
            // Replay if the animation got lost right after being started.
            boolean lost = seq == playedSeq && this.field_6012 - playedAt < 10 && this.field_6012 % 2 == 0
                    && !playedAnim.isEmpty() && !SCRAnim.isPlaying(this, playedAnim);
            // A new sequence, or a start lost within the first 10 ticks (checked every 2 ticks),
            // sends the animation again.
            if (seq != playedSeq || lost) {
                playedSeq = seq;
                playedLoop = "";
                // The start tick is set only on a fresh start, so replays cannot extend the
                // 10-tick retry window.
                if (!lost) playedAt = this.field_6012;
                String anim = switch (state) {
                    case BARRAGE -> "poison_barrage";
                    case PALM -> "shadow_strike";
                    case LIMB -> "limb_launch";
                    case STAGGER -> "boss_stagger";
                    case REQUIEM -> "requiem";
                    case REBELLION -> "stand_rebellion";
                    default -> "idle";
                };
                playedAnim = "animation.silver_chariot_requiem." + anim;
                // Holds the last frame until the next sequence or the walk loop replaces it.
                AzCommand.create("base_controller", playedAnim, AzPlayBehaviors.HOLD_ON_LAST_FRAME).sendForEntity(this);
            }
        } else {
            // Example: speed 0.15 gives run, 0.05 gives walk, and standing still with limb
            // animation above 0.1 also gives walk.
            double speed = this.method_18798().method_37267();
            String loop = speed > 0.12 ? "run"
                    : speed > 0.01 || this.field_42108.method_48566() > 0.1f ? "walk" : "idle";
            // Resent when the loop changes, or every 10 ticks if it is not playing.
            if (!loop.equals(playedLoop)
                    || this.field_6012 % 10 == 0 && !SCRAnim.isPlaying(this, "animation.silver_chariot_requiem." + loop)) {
                playedLoop = loop;
                AzCommand.create("base_controller", "animation.silver_chariot_requiem." + loop, AzPlayBehaviors.LOOP)
                        .sendForEntity(this);
            }
        }
        // Every 2 ticks, a ghost particle on a ring of radius 0.35 to 0.6 at a height of 0.1 to
        // 1.8, drifting up.
        if (this.field_6012 % 2 == 0) {
            double a = this.field_5974.method_43058() * Math.PI * 2.0;
            double r = 0.35 + this.field_5974.method_43058() * 0.25;
            this.method_37908().method_8406(SCRFx.GHOST, this.method_23317() + Math.cos(a) * r,
                    this.method_23318() + 0.1 + this.field_5974.method_43058() * 1.7,
                    this.method_23321() + Math.sin(a) * r, 0.0, 0.02, 0.0);
        }
    }

    /**
     * Wander goal: only in WALK with no target, it picks a waypoint 6 to 40 blocks away or a
     * random spot in the zone, then waits 10 to 49 checks.
     */
    private final class WanderStreetsGoal extends class_1352 {
        private int cooldown;

        WanderStreetsGoal() {
            // Claims movement only, so looking around keeps running.
            this.method_6265(EnumSet.of(class_1352.class_4134.field_18405)); // movement only
        }

        /**
         * Start check: walking, no target, a zone, cooldown over and navigation idle.
         */
        public boolean method_6264() {
            if (RequiemBossEntity.this.getState() != WALK || RequiemBossEntity.this.method_5968() != null || RequiemBossEntity.this.zone == null)
                return false;
            // The cooldown counts down once per start check.
            if (this.cooldown > 0) { this.cooldown--; return false; }
            return RequiemBossEntity.this.method_5942().method_6357();
        }

        public void method_6269() {
            // Waits 10 to 49 checks before the next wander.
            this.cooldown = 10 + RequiemBossEntity.this.field_5974.method_43048(40);
            RequiemBossEntity.this.loadWaypoints();
            class_2338 to = null;
            if (!RequiemBossEntity.this.waypoints.isEmpty()) {
                // Random waypoint between 6 and 40 blocks away.
                for (int tries = 0; tries < 8 && to == null; tries++) {
                    // Up to 8 random waypoints tried; the first between 6 and 40 blocks away
                    // (squared 36 to 1600) is used.
                    class_2338 p = RequiemBossEntity.this.waypoints.get(
                            RequiemBossEntity.this.field_5974.method_43048(RequiemBossEntity.this.waypoints.size()));
                    if (p.method_19770(RequiemBossEntity.this.method_19538()) < 40D * 40D
                            && p.method_19770(RequiemBossEntity.this.method_19538()) > 6D * 6D) to = p;
                }
            }
            // No fitting waypoint: a surface spot at least 4 blocks inside the zone edges.
            if (to == null) {
                // Random ground spot at least 4 blocks from the zone's edges.
                int x = class_3532.method_32751(RequiemBossEntity.this.field_5974,
                        RequiemBossEntity.this.zone.method_35415() + 4, RequiemBossEntity.this.zone.method_35418() - 4);
                int z = class_3532.method_32751(RequiemBossEntity.this.field_5974,
                        RequiemBossEntity.this.zone.method_35417() + 4, RequiemBossEntity.this.zone.method_35420() - 4);
                to = RequiemBossEntity.this.method_37908().method_8598(class_2902.class_2903.field_13203, new class_2338(x, 0, z));
            }
            // Walks to the block centre at speed 1.0.
            RequiemBossEntity.this.method_5942()
                    .method_6337(to.method_10263() + 0.5, to.method_10264(), to.method_10260() + 0.5, 1.0);
        }

        /**
         * Keeps running while walking with no target and the path is not finished.
         */
        public boolean method_6266() {
            return RequiemBossEntity.this.getState() == WALK && RequiemBossEntity.this.method_5968() == null
                    && !RequiemBossEntity.this.method_5942().method_6357();
        }
    }
}
