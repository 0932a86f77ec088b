package net.evrarex.scr.boss;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.UUID;

import net.arna.jcraft.api.registry.JItemRegistry;
import net.arna.jcraft.api.registry.JSoundRegistry;
import net.arna.jcraft.api.registry.JStandTypeRegistry;
import net.arna.jcraft.api.stand.StandEntity;
import net.arna.jcraft.common.network.s2c.ShaderActivationPacket;
import net.arna.jcraft.common.tickable.JEnemies;
import net.arna.jcraft.platform.JComponentPlatformUtils;
import net.evrarex.scr.SCRConfig;
import net.evrarex.scr.SCRFx;
import net.evrarex.scr.SCRMod;
import net.evrarex.scr.entity.LevelTracked;
import net.evrarex.scr.item.BossArrowItem;
import net.evrarex.scr.registry.SCREntityTypes;
import net.evrarex.scr.registry.SCRTriggers;
import net.evrarex.scr.world.RomeBossState;
import net.evrarex.scr.world.RomeZones;
import net.minecraft.class_124;
import net.minecraft.class_1259;
import net.minecraft.class_1268;
import net.minecraft.class_1282;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1304;
import net.minecraft.class_1309;
import net.minecraft.class_1314;
import net.minecraft.class_1347;
import net.minecraft.class_1366;
import net.minecraft.class_1376;
import net.minecraft.class_1542;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_238;
import net.minecraft.class_2390;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_2487;
import net.minecraft.class_2561;
import net.minecraft.class_2902;
import net.minecraft.class_3213;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3341;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3532;
import net.minecraft.class_4050;
import net.minecraft.class_5132;
import net.minecraft.class_5134;
import net.minecraft.class_8103;

import org.jetbrains.annotations.Nullable;
import org.joml.Vector3f;

/**
 * Diavolo, encarnado.
 *
 * <p>King Crimson borra el tiempo unos segundos y él reaparece detrás de
 * su objetivo cortándolo. Su Epitaph le esquiva golpes, roba la Flecha, y
 * al caer, tras el cameo de Giorno y su muerte infinita, deja el disco de
 * King Crimson.</p>
 */
public class DiavoloEntity extends class_1314 implements LevelTracked {

    private static final int SKIP_TICKS = 80;      // 4 s sin tiempo
    private static final int SKIP_EVERY = 240;
    private static final int EPITAPH_COOLDOWN = 60;
    private static final int ARROW_TIMEOUT = 400;   // 20 s con la Flecha; luego el Requiem se la quita
    private static final int DEATHS = 5;
    private static final int DEATH_EVERY = 50;
    private static final int LEAVE_ALONE = 600;     // 30 s sin nadie cerca → se va
    private static final float SKIP_STRIKE = 10.0f;
    /** Distancia horizontal máxima al jefe hasta la que se aleja huyendo. */
    private static final double LEASH = 16.0;
    /** Más lejos que esto del jefe (o más de LOST_HEIGHT por encima o debajo),
     *  salta junto a él. */
    private static final double FAR = 36.0;
    private static final double LOST_HEIGHT = 8.0;
    static final int GIORNO_TICKS = 100;
    static final int ROB_COOLDOWN = 400;

    private static final class_2390 RED = new class_2390(new Vector3f(0.75f, 0.05f, 0.1f), 1.4f);
    private static final class_2390 GOLD = new class_2390(new Vector3f(1.0f, 0.85f, 0.2f), 1.2f);

    /** Borrados de tiempo en curso, por mundo y zona. */
    private static final List<Skip> SKIPS = new ArrayList<>();

    /** Zona de Roma en la que actúa. Guardada. */
    @Nullable
    private class_3341 zone;

    /** Vacía los borrados de tiempo pendientes. */
    public static void forget() {
        SKIPS.clear();
    }

    /** @param until tick de juego en que el tiempo vuelve. */
    private record Skip(class_1937 level, class_3341 zone, long until) {}

    private final class_3213 bar = new class_3213(
            class_2561.method_43471("entity.jcraft_scr.diavolo"),
            class_1259.class_1260.field_5784, class_1259.class_1261.field_5795);
    /** Ticks que le quedan al borrado de tiempo en curso: 0 en paz. */
    private int skipTicks;
    /** Ticks hasta el próximo borrado de tiempo. */
    private int skipCooldown = 120;
    /** Espera entre dos esquivas de Epitaph. */
    private int epitaphCooldown;
    /** Ticks que lleva con la Flecha. */
    private int arrowTicks;
    /** 0 en paz; si no, ticks desde su derrota. Guardado. */
    private int dying;
    /** Ticks sin nadie en la zona. */
    private int alone;
    private class_1799 arrow = class_1799.field_8037;
    private boolean standGiven;
    /** Sólo el Diavolo real caza, roba y vive su muerte infinita. Guardado. */
    private boolean real;
    /** Requiem más cercano de su zona, o null. */
    @Nullable private RequiemBossEntity boss;
    private int robCooldown;

    public DiavoloEntity(class_1299<? extends DiavoloEntity> type, class_1937 level) {
        super(type, level);
        method_5971();
        method_5946(class_1304.field_6173, 0.0f);
        this.field_6194 = 100;
    }

    @Override
    public void onTrackingStart() {
        // Only the server side registers the bar.
        if (!this.method_37908().field_9236) RequiemBossEntity.trackBar(bar);
    }

    public static class_5132.class_5133 createAttributes() {
        return class_1314.method_26828()
                .method_26868(class_5134.field_23716, 300.0)
                .method_26868(class_5134.field_23719, 0.32)
                .method_26868(class_5134.field_23721, 6.0)
                .method_26868(class_5134.field_23717, 48.0)
                .method_26868(class_5134.field_23724, 8.0)
                .method_26868(class_5134.field_23718, 0.5);
    }

    /**
     * Trae al Diavolo real a la zona si no hay ya uno vivo, con el fx del
     * borrado de tiempo.
     */
    public static void arrive(class_3218 level, class_3341 zone) {
        // Vuelve a contar como presente en la zona.
        RomeBossState.get(level).setDiavoloAway(zone, false);
        // arrive clears the away flag first, even when it then returns without spawning. It bails
        // if the config is off, or if a real Diavolo that isn't dying is within the zone plus 16.
        if (!SCRConfig.get(SCRConfig.DIAVOLO)
                || !level.method_8390(DiavoloEntity.class, class_238.method_19316(zone).method_1014(16),
                d -> d.real && d.dying == 0).isEmpty()) return;
        DiavoloEntity d = SCREntityTypes.DIAVOLO.get().method_5883(level);
        if (d == null) return;
        class_2338 at = CocoJumboEntity.randomStreet(level, zone);
        level.method_22350(at);
        d.zone = zone;
        d.real = true;
        d.method_5808(at.method_10263() + 0.5, at.method_10264(), at.method_10260() + 0.5,
                level.field_9229.method_43057() * 360, 0);
        double hp = SCRConfig.get(SCRConfig.DIAVOLO_HEALTH);
        // Max health is set before health, so the new value isn't clamped to the old 300 maximum.
        d.method_5996(class_5134.field_23716).method_6192(hp);
        d.method_6033((float) hp);
        level.method_8649(d);
        d.timeSkipFx(level);
        for (class_3222 p : d.playersInZone(level)) {
            p.method_43496(d.line("message.jcraft_scr.diavolo.arrive"));
        }
        SCRMod.ability("Diavolo: llega a Roma en {}", at.method_23854());
    }

    protected void method_5959() {
        this.field_6201.method_6277(0, new class_1347(this));
        this.field_6201.method_6277(2, new class_1366(this, 1.25, true));
        this.field_6201.method_6277(5, new class_1376(this));
    }

    @Override
    public void method_5773() {
        super.method_5773();
        // Muestra en la mano la Flecha que lleva (o nada).
        if (!method_37908().field_9236 && !class_1799.method_31577(method_6047(), BossArrowItem.display(arrow))) {
            method_5673(class_1304.field_6173, BossArrowItem.display(arrow));
        }
        if (real && dying > 0 && method_37908() instanceof class_3218 sl) {
            if (field_6012 % 10 == 0) updateBar(sl);
            tickDeath(sl);
        }
    }

    @Override
    protected void method_5958() {
        super.method_5958();
        // Copies that aren't the real one keep only the plain mob AI.
        if (!real) return; // sólo el real caza y borra el tiempo
        class_3218 level = (class_3218) method_37908();
        if (zone == null) {
            zone = RomeZones.zoneAt(level, method_24515());
            // If the position isn't in a Rome zone, a box 48 blocks out from where he stands is
            // used.
            if (zone == null) zone = new class_3341(method_24515()).method_35410(48);
        }
        if (!standGiven) {
            // standGiven isn't saved, so after a reload the stand is set and the entity is added
            // again.
            standGiven = true;
            JComponentPlatformUtils.getStandComponent(this)
                    .setTypeAndSkin(JStandTypeRegistry.KING_CRIMSON.get(), 0, false);
            JEnemies.add(this);
        }
        if (field_6012 % 10 == 0) updateBar(level);
        if (epitaphCooldown > 0) epitaphCooldown--;

        if (skipTicks > 0) {
            tickSkip(level);
            return;
        }

        // Targeting runs every 10 ticks, and the counters inside chooseTarget assume that step.
        if (field_6012 % 10 == 0) chooseTarget(level);
        // The counter only advances on ticks that aren't spent skipping, so the 400-tick limit
        // doesn't count skip time. A stack with no owner is cleared without notifying any Requiem.
        if (!arrow.method_7960() && ++arrowTicks >= ARROW_TIMEOUT) {
            UUID owner = BossArrowItem.owner(arrow);
            arrow = class_1799.field_8037;
            if (owner != null) RequiemBossEntity.arrowFlewBack(owner);
            for (class_3222 p : playersInZone(level)) {
                p.method_7353(class_2561.method_43471("message.jcraft_scr.diavolo.arrow_taken")
                        .method_27692(class_124.field_1076), true);
            }
            SCRMod.ability("Diavolo: el Requiem le quita la Flecha");
        }
        // Once the cooldown reaches 0 it keeps going negative. From then on, each tick with a
        // target or the arrow starts a skip at once.
        if (--skipCooldown > 0) return;
        // Borra el tiempo si tiene a quién perseguir o lleva la Flecha.
        if (method_5968() != null || !arrow.method_7960()) startSkip(level);
    }

    private void chooseTarget(class_3218 level) {
        // El Requiem vivo más cercano de su zona; si se le ha ido lejos,
        // salta junto a él.
        boss = level.method_8390(RequiemBossEntity.class,
                        class_238.method_19316(zone).method_1009(16.0, 64.0, 16.0),
                class_1309::method_5805)
                .stream().min(Comparator.comparingDouble(a -> a.method_5858(this))).orElse(null);
        // He only jumps when there is a Requiem nearby to jump to.
        if (boss != null && lost(boss)) jumpToBoss(level);
        if (!arrow.method_7960()) {
            // Con la Flecha huye del jugador más cercano, sin alejarse del
            // jefe ni salir de la zona.
            method_5980(null);
            class_1657 near = level.method_18460(this, 24);
            if (near != null && method_5942().method_6357()) {
                // A horizontal unit vector pointing away from the player is scaled to 12 blocks.
                // It is then pulled back toward the Requiem and kept inside the zone.
                class_243 away = method_19538().method_1020(near.method_19538())
                        .method_18805(1, 0, 1).method_1029().method_1021(12);
                class_243 to = clamp(leash(method_19538().method_1019(away)));
                method_5942().method_6337(to.field_1352, to.field_1351, to.field_1350, 1.35);
            }
            return;
        }
        // Una Flecha del jefe tirada cerca de él: va a recogerla.
        class_1542 loose = level.method_8390(class_1542.class,
                class_238.method_19316(zone).method_1009(8.0, 32.0, 8.0),
                i -> i.method_5805() && i.method_6983().method_7909() instanceof BossArrowItem
                        && nearBoss(i, 16))
                .stream().min(Comparator.comparingDouble(a -> a.method_5858(this)))
                .orElse(null);
        if (loose != null) {
            method_5980(null);
            method_5942().method_6337(loose.method_23317(), loose.method_23318(), loose.method_23321(), 1.4);
            // The distance is squared, so the arrow is picked up within 2 blocks.
            if (method_5858(loose) < 4) {
                arrow = loose.method_6983().method_7972();
                arrowTicks = 0;
                loose.method_31472();
                for (class_3222 p : playersInZone(level)) {
                    p.method_43496(line("message.jcraft_scr.diavolo.arrow_got"));
                }
                SCRMod.ability("Diavolo: agarra la Flecha");
            }
            return;
        }
        // chooseTarget runs every 10 ticks, so it counts down by 10. ROB_COOLDOWN of 400 is 20 s,
        // or 40 calls.
        if (robCooldown > 0) robCooldown -= 10;
        if (boss != null && robCooldown <= 0 && boss.robbableByDiavolo()) {
            // El Requiem se deja robar: va a quitarle la Flecha.
            method_5980(null);
            method_5942().method_6335(boss, 1.5);
            // The distance is squared, so he robs from within 3 blocks.
            if (method_5858(boss) < 9.0) {
                class_1799 stolen = boss.robbedByDiavolo();
                if (!stolen.method_7960()) {
                    robCooldown = ROB_COOLDOWN;
                    // No borra el tiempo mientras el Requiem siga vulnerable.
                    skipCooldown = Math.max(skipCooldown,
                            boss.vulnerableTicksLeft() + 20);
                    take(level, stolen, "message.jcraft_scr.diavolo.arrow_stolen_boss", boss);
                }
            }
            return;
        }
        // Si no, el jugador más cercano junto al jefe; quien lleva una Flecha
        // del jefe cuenta como mucho más cerca.
        class_1657 best = null;
        // 1024 is 32 squared, the same reach as the search box. Anyone outside it only wins when
        // carrying an arrow.
        double bestD = 1024;
        for (class_1657 p : level.method_8390(class_1657.class, method_5829().method_1014(32),
                // Ni creativos ni espectadores.
                p -> p.method_5805() && !p.method_7337() && !p.method_7325() && nearBoss(p, 22))) {
            double d = p.method_5858(this);
            // d is a squared distance. Scaling it by 0.1 lets an arrow carrier at 20 blocks (400 →
            // 40) beat a player at 7 blocks (49).
            if (holdsBossArrow(p)) d *= 0.1;
            if (d < bestD) {
                bestD = d;
                best = p;
            }
        }
        if (best != method_5968() && best != null) {
            SCRMod.ability("Diavolo: va por {}", best.method_5477().getString());
        }
        // A quien lleva la Flecha le borra el tiempo en 3 s como mucho.
        if (best != null && holdsBossArrow(best)) skipCooldown = Math.min(skipCooldown, 60);
        method_5980(best);
        // Sin nadie a quien perseguir, vuelve junto al jefe.
        if (best == null && boss != null && method_5739(boss) > 9.6) {
            method_5942().method_6335(boss, 1.3);
        }
    }

    /** ¿Se ha quedado lejos del jefe, o a otra altura (bajo la calle)? */
    private boolean lost(RequiemBossEntity b) {
        return method_5739(b) > FAR || Math.abs(method_23318() - b.method_23318()) > LOST_HEIGHT;
    }

    /** ¿Está e a menos de range del jefe y a su altura? Sin jefe, siempre. */
    private boolean nearBoss(class_1297 e, double range) {
        // The distance is compared squared, so range 16 means 256. With no Requiem, every entity
        // counts as near.
        return boss == null || (e.method_5858(boss) <= range * range
                && Math.abs(e.method_23318() - boss.method_23318()) <= LOST_HEIGHT);
    }

    /** Acerca al jefe un destino que quede a más de LEASH de él en horizontal. */
    private class_243 leash(class_243 to) {
        if (boss == null) return to;
        class_243 off = to.method_1020(boss.method_19538()).method_18805(1, 0, 1);
        // y is zeroed in the offset, so only horizontal distance counts. Example: Requiem at x =
        // 0, wanted point at x = 20, and the result is x = 16 at the Requiem's height.
        return off.method_1033() <= LEASH ? to
                : boss.method_19538().method_1019(off.method_1029().method_1021(LEASH));
    }

    /** Hace saltar junto al jefe a los Diavolo reales que se le hayan
     *  quedado lejos y no estén borrando el tiempo ni muriendo. */
    static void pullNear(class_3218 level, RequiemBossEntity from) {
        // Diavolos in the middle of a skip are left out, so the skip's reposition isn't
        // overridden.
        for (DiavoloEntity d : level.method_8390(DiavoloEntity.class,
                from.method_5829().method_1009(160, 64, 160),
                d -> d.real && d.method_5805() && d.dying == 0 && d.skipTicks == 0)) {
            if (d.lost(from)) {
                // jumpToBoss reads the boss field, so it has to be set before the call.
                d.boss = from;
                d.jumpToBoss(level);
            }
        }
    }

    /** Se teletransporta junto al jefe, con fx a la salida y a la llegada. */
    private void jumpToBoss(class_3218 level) {
        class_243 from = method_19538();
        level.method_14199(RED, method_23317(), method_23318() + 1, method_23321(), 30, 0.4, 0.8, 0.4, 0);
        // Un sitio con suelo y libre a 4–8 bloques del jefe; si no lo
        // encuentra, sobre el jefe mismo.
        class_243 to = boss.method_19538();
        // It tries up to 12 random spots 4 to 8 blocks from the Requiem, at its height. Each needs
        // a solid top face below and room for this entity's box there.
        for (int i = 0; i < 12; i++) {
            double a = field_5974.method_43058() * Math.PI * 2;
            double r = 4 + field_5974.method_43058() * 4;
            class_243 at = boss.method_19538().method_1031(Math.cos(a) * r, 0, Math.sin(a) * r);
            class_2338 below = class_2338.method_49638(at).method_10074();
            if (level.method_8320(below).method_26206(level, below, class_2350.field_11036)
                    && level.method_8587(this, method_5829().method_997(at.method_1020(method_19538())))) {
                to = at;
                break;
            }
        }
        method_5942().method_6340(); // deja de caminar hacia donde iba
        method_5859(to.field_1352, to.field_1351, to.field_1350);
        level.method_14199(RED, method_23317(), method_23318() + 1, method_23321(), 30, 0.4, 0.8, 0.4, 0);
        level.method_43128(null, method_23317(), method_23318(), method_23321(), class_3417.field_14879, class_3419.field_15251, 1.0f, 0.6f);
        SCRMod.ability("Diavolo: se quedó lejos del jefe (o bajo la calle); reaparece a {} bloques de él (estaba en {}, jefe en {}, ahora {})",
                Math.round(method_5739(boss)), fmt(from), fmt(boss.method_19538()), fmt(method_19538()));
    }

    @Override
    public boolean method_6121(class_1297 target) {
        boolean hit = super.method_6121(target);
        if (hit && real && target instanceof class_1657 p && method_37908() instanceof class_3218 level) {
            robPlayer(level, p);
        }
        return hit;
    }

    /** Le quita al jugador la primera Flecha del jefe que lleve. */
    private void robPlayer(class_3218 level, class_1657 p) {
        // He only ever holds one arrow, and he stops taking them once his death has begun.
        if (!arrow.method_7960() || dying > 0) return;
        // The list holds the inventory's own stacks, so setting the count to 0 empties the real
        // slot. The copy is taken first. Armor slots are not searched.
        var slots = new ArrayList<class_1799>(p.method_31548().field_7547);
        slots.add(p.method_6079());
        for (class_1799 s : slots) {
            if (s.method_7909() instanceof BossArrowItem) {
                class_1799 stolen = s.method_7972();
                s.method_7939(0);
                take(level, stolen, "message.jcraft_scr.diavolo.arrow_stolen_player", p);
                return;
            }
        }
    }

    private void take(class_3218 level, class_1799 stolen, String key, class_1309 from) {
        arrow = stolen;
        arrowTicks = 0;
        level.method_14199(RED, method_23317(), method_23318() + 1, method_23321(), 25, 0.4, 0.8, 0.4, 0);
        level.method_43128(null, method_23317(), method_23318(), method_23321(), class_3417.field_14698, class_3419.field_15251, 1.5f, 0.6f);
        for (class_3222 p : playersInZone(level)) {
            p.method_7353(class_2561.method_43469(key, from.method_5476())
                    .method_27692(class_124.field_1079), false);
            p.method_43496(line("message.jcraft_scr.diavolo.arrow_got"));
        }
        SCRMod.ability("Diavolo: le roba la Flecha a {}", from.method_5477().getString());
    }

    /** Suelta la Flecha si es la del jefe dado; true si la tenía. */
    boolean loseArrow(UUID boss) {
        // This only clears the field. Nothing is dropped into the world.
        if (!arrow.method_7960() && boss.equals(BossArrowItem.owner(arrow))) {
            arrow = class_1799.field_8037;
            return true;
        }
        return false;
    }

    private static boolean holdsBossArrow(class_1657 p) {
        for (class_1799 s : p.method_31548().field_7547) if (s.method_7909() instanceof BossArrowItem) return true;
        return p.method_6079().method_7909() instanceof BossArrowItem;
    }

    public boolean isReal() {
        return real;
    }

    /** El Diavolo que lleva la Flecha de este jefe, o null. */
    @Nullable
    public static DiavoloEntity holder(class_3218 level, UUID boss) {
        // Every Diavolo of this type in the level is searched, real or not.
        for (DiavoloEntity d : level.method_18198(SCREntityTypes.DIAVOLO.get(),
                e -> !e.arrow.method_7960())) {
            if (boss.equals(BossArrowItem.owner(d.arrow))) return d;
        }
        return null;
    }

    private void startSkip(class_3218 level) {
        skipTicks = SKIP_TICKS;
        // The next skip comes 240 to 299 ticks later (nextInt(60) gives 0 to 59). That countdown
        // only runs after this skip's 80 ticks are over.
        skipCooldown = SKIP_EVERY + field_5974.method_43048(60);
        // Its end time matches skipTicks, so skipping() covers the same 80 ticks for everyone in
        // the zone.
        SKIPS.add(new Skip(level, zone, level.method_8510() + SKIP_TICKS));
        timeSkipFx(level);
        method_5648(true);
        for (class_3222 p : playersInZone(level)) {
            p.method_7353(line("message.jcraft_scr.diavolo.skip"), true);
        }
        SCRMod.ability("Diavolo: King Crimson borra el tiempo ({} ticks)", SKIP_TICKS);
    }

    /** Shader de King Crimson y sonido del tiempo borrado para los jugadores
     *  de la zona. */
    private void timeSkipFx(class_3218 level) {
        for (class_3222 p : playersInZone(level)) {
            ShaderActivationPacket.send(
                    p, this, 0, SKIP_TICKS,
                    ShaderActivationPacket.Type.CRIMSON);
            p.method_17356(JSoundRegistry.TIME_ERASE.get(),
                    class_3419.field_15251, 1.0f, 1.0f);
        }
    }

    private void tickSkip(class_3218 level) {
        class_1309 target = method_5968();
        if (target != null && arrow.method_7960()) {
            method_5942().method_6335(target, 1.8); // sin la Flecha se acerca a su objetivo
        }
        // The teleport and strike happen on the last tick of the skip. Until then he only walks.
        if (--skipTicks > 0) return;

        method_5648(false);
        if (!arrow.method_7960()) {
            // Con la Flecha reaparece lejos del jugador más cercano.
            class_1657 near = level.method_18460(this, 32);
            if (near != null) {
                class_243 away = method_19538().method_1020(near.method_19538())
                        .method_18805(1, 0, 1).method_1029().method_1021(14);
                class_243 to = safe(level, clamp(leash(method_19538().method_1019(away))));
                method_5859(to.field_1352, to.field_1351, to.field_1350);
            }
        } else if (target != null && target.method_5805() && target.method_37908() == level) {
            // Sin ella, reaparece detrás de su objetivo y lo corta.
            class_243 look = target.method_5720().method_18805(1, 0, 1).method_1029();
            // The point is 1.4 blocks against the target's horizontal facing, at the target's own
            // height. safe() then moves it to a free spot with ground if needed.
            class_243 behind = safe(level, new class_243(0, target.method_23318(), 0)
                    .method_1019(target.method_19538().method_1020(look.method_1021(1.4)).method_18805(1, 0, 1)));
            method_5859(behind.field_1352, behind.field_1351, behind.field_1350);
            method_5951(target, 180, 180);
            // Strike damage is SKIP_STRIKE times the config factor. Example: a factor of 1.5 gives
            // 15.
            target.method_5643(method_48923().method_48812(this),
                    SKIP_STRIKE * SCRConfig.get(SCRConfig.BOSS_DAMAGE).floatValue());
            if (target instanceof class_1657 p) robPlayer(level, p);
            target.method_6005(1.2, -look.field_1352, -look.field_1350);
            method_6104(class_1268.field_5808);
            level.method_43128(null, method_23317(), method_23318(), method_23321(), class_3417.field_15016, class_3419.field_15251, 1.5f, 0.6f);
        }
        level.method_14199(RED, method_23317(), method_23318() + 1, method_23321(), 30, 0.4, 0.8, 0.4, 0);
        level.method_43128(null, method_23317(), method_23318(), method_23321(), class_3417.field_14879, class_3419.field_15251, 1.0f, 0.6f);
        // The trigger fires for every living player in the zone at each skip end, whether or not
        // anyone was struck.
        playersInZone(level).stream().filter(p -> !p.method_29504())
                .forEach(p -> SCRTriggers.fire(p, "time_erased"));
    }

    /** ¿Está e dentro de una zona en la que se está borrando el tiempo? */
    public static boolean skipping(class_1297 e) {
        long now = e.method_37908().method_8510();
        // Old entries are pruned lazily here, on each query, using the queried entity's game time.
        SKIPS.removeIf(s -> now >= s.until());
        for (Skip s : SKIPS) {
            if (s.level() == e.method_37908() && RomeZones
                    .inPlan(s.zone().method_35410(16), e.method_23317(), e.method_23321())) return true;
        }
        return false;
    }

    @Override
    public boolean method_5643(class_1282 source, float amount) {
        if (!real) return super.method_5643(source, amount);
        // Ni muriendo ni mientras borra el tiempo se le hace daño así.
        if (dying > 0 || skipTicks > 0) return false;
        // El golpe de un Stand cuenta como de su usuario.
        class_1297 attacker = source.method_5529();
        if (attacker instanceof StandEntity<?, ?> s && s.getUser() != null) attacker = s.getUser();
        // Epitaph: a veces esquiva y aparece detrás del atacante.
        if (attacker instanceof class_1309 living && living != this
                && epitaphCooldown == 0 && field_5974.method_43057() < 0.3f && method_37908() instanceof class_3218 sl) {
            epitaphCooldown = EPITAPH_COOLDOWN;
            sl.method_14199(RED, method_23317(), method_23318() + 1, method_23321(), 20, 0.3, 0.8, 0.3, 0);
            class_243 look = living.method_5720().method_18805(1, 0, 1).method_1029();
            class_243 behind = safe(sl, new class_243(0, living.method_23318(), 0)
                    .method_1019(living.method_19538().method_1020(look.method_1021(1.5)).method_18805(1, 0, 1)));
            method_5859(behind.field_1352, behind.field_1351, behind.field_1350);
            method_5951(living, 180, 180);
            sl.method_43128(null, method_23317(), method_23318(), method_23321(), class_3417.field_14879, class_3419.field_15251, 1.0f, 1.4f);
            if (living instanceof class_3222 p) {
                p.method_7353(class_2561.method_43471("message.jcraft_scr.diavolo.epitaph")
                        .method_27692(class_124.field_1079), true);
            }
            SCRMod.ability("Diavolo: Epitaph, esquiva a {}", living.method_5477().getString());
            return false;
        }
        boolean hurt = super.method_5643(source, amount);
        // Herido, suelta la Flecha.
        if (hurt && !arrow.method_7960() && method_37908() instanceof class_3218 level) {
            BossArrowItem.drop(level, arrow, method_19538().method_1031(0, 1.2, 0), new class_243(0, 0.3, 0));
            arrow = class_1799.field_8037;
            SCRMod.ability("Diavolo: suelta la Flecha");
        }
        return hurt;
    }

    @Override
    public boolean method_5679(class_1282 source) {
        // En su muerte infinita sólo le afecta lo que ignora la invulnerabilidad.
        return real && dying > 0 && !source.method_48789(class_8103.field_42242)
                || super.method_5679(source);
    }

    @Override
    public void method_6033(float health) {
        // El real no muere a 0: se queda a 1 y empieza su muerte infinita.
        if (real && dying > 0 && health <= 0 && !method_37908().field_9236) {
            super.method_6033(1.0f);
            return;
        }
        // The dying == 0 and alive guards make this run only once. Setting health to 1 before
        // startDeath keeps vanilla death from firing on this same update.
        if (health <= 0 && real && !method_37908().field_9236 && dying == 0 && method_5805()) {
            super.method_6033(1.0f);
            startDeath();
            return;
        }
        super.method_6033(health);
    }

    private void startDeath() {
        dying = 1;
        // He is stopped, the skip state is cleared, the stand is desummoned and the arrow is
        // dropped before Giorno arrives.
        method_5977(true);
        method_5942().method_6340();
        method_5648(false);
        // Retira su King Crimson.
        for (StandEntity<?, ?> kc : method_37908().method_8390(
                StandEntity.class, method_5829().method_1014(8),
                s -> s.getUser() == this)) {
            kc.desummon();
        }
        if (!arrow.method_7960() && method_37908() instanceof class_3218 level) {
            BossArrowItem.drop(level, arrow, method_19538().method_1031(0, 1.2, 0), new class_243(0, 0.3, 0));
            arrow = class_1799.field_8037;
        }
        SCRMod.ability("Diavolo: derrotado; llega Giorno y luego su muerte infinita");
        if (method_37908() instanceof class_3218 level) GiornoEntity.arrive(level, this);
    }

    private void tickDeath(class_3218 level) {
        // Espera al cameo de Giorno.
        if (dying <= GIORNO_TICKS) {
            dying++;
            return;
        }
        int t = dying - GIORNO_TICKS;
        // A death starts when t is 1, 51, 101, 151 and 201, so n runs 0 to 4. That gives exactly
        // DEATHS deaths and uses the message keys death.0 to death.4.
        if (t % DEATH_EVERY == 1) {
            int n = t / DEATH_EVERY;
            // Cada muerte tras la primera ocurre en otra calle.
            if (n > 0) {
                class_2338 at = CocoJumboEntity.randomStreet(level, zone);
                method_5859(at.method_10263() + 0.5, at.method_10264(), at.method_10260() + 0.5);
            }
            method_18380(class_4050.field_18076);
            for (class_3222 p : playersInZone(level)) {
                p.method_43496(line("message.jcraft_scr.diavolo.death." + Math.min(n, 4)));
            }
            level.method_14199(GOLD, method_23317(), method_23318() + 1, method_23321(), 40, 0.5, 1.0, 0.5, 0);
            level.method_14199(class_2398.field_11207,
                    method_23317(), method_23318() + 1, method_23321(), 20, 0.4, 0.8, 0.4, 0.05);
            level.method_43128(null, method_23317(), method_23318(), method_23321(), class_3417.field_15115, class_3419.field_15251, 1.5f, 0.7f);
        }
        // A media muerte cae al suelo.
        if (t % DEATH_EVERY == DEATH_EVERY / 2) {
            method_18380(class_4050.field_18078);
            level.method_43128(null, method_23317(), method_23318(), method_23321(), class_3417.field_14904,
                    class_3419.field_15251, 1.5f, 0.7f);
            SCRFx.column(level,
                    SCRFx.PURPLE_TO_BLACK, method_19538(), 3.0, 20);
        }
        // The counter is bumped before the check, so the disc drops when dying reaches
        // GIORNO_TICKS + DEATHS * DEATH_EVERY = 100 + 250 = 350. The last half-death fall, at t =
        // 225, still plays first.
        if (++dying - GIORNO_TICKS >= DEATHS * DEATH_EVERY) {
            class_1799 disc = new class_1799(JItemRegistry.STAND_DISC.get());
            disc.method_7948().method_10582("StandID", "jcraft:king_crimson");
            disc.method_7948().method_10569("Skin", 0);
            class_1542 drop = method_5775(disc);
            if (drop != null) {
                drop.method_6976();
                drop.method_5834(true);
            }
            level.method_14199(GOLD, method_23317(), method_23318() + 1, method_23321(), 60, 0.6, 1.2, 0.6, 0);
            for (class_3222 p : playersInZone(level)) {
                p.method_7353(class_2561.method_43471("message.jcraft_scr.diavolo.gone")
                        .method_27692(class_124.field_1065), true);
            }
            SCRMod.ability("Diavolo: fin de su muerte infinita; suelta el disco de King Crimson");
            method_31472();
        }
    }

    // ---------------------------------------------------------------- util

    private class_2561 line(String key) {
        return SCRChat.line(SCRChat.Who.DIAVOLO, class_2561.method_43471(key));
    }

    private List<class_3222> playersInZone(class_3218 level) {
        List<class_3222> out = new ArrayList<>();
        for (class_3222 p : level.method_18456()) {
            // With no zone, every player in the level counts.
            if (zone == null || RomeZones.inPlan(zone.method_35410(16), p.method_23317(), p.method_23321())) {
                out.add(p);
            }
        }
        return out;
    }

    /** El punto más cercano que esté libre y tenga suelo; si no hay, donde
     *  ya está. */
    private class_243 safe(class_3218 level, class_243 want) {
        // This tries rings of radius 0, 0.8 and 1.6. The centre is 1 point and each ring is 8
        // points 45° apart. Each point is tried at block heights 0, +1, -1 and +2, which makes up
        // to 68 checks, using the standing-pose box.
        for (double r : new double[]{0, 0.8, 1.6}) {
            for (int i = 0; i < (r == 0 ? 1 : 8); i++) {
                double a = i * Math.PI / 4;
                class_243 p = want.method_1031(Math.cos(a) * r, 0, Math.sin(a) * r);
                for (int dy : new int[]{0, 1, -1, 2}) {
                    class_243 q = new class_243(p.field_1352, Math.floor(p.field_1351) + dy, p.field_1350);
                    class_2338 below = class_2338.method_49638(q).method_10074();
                    if (!level.method_8320(below).method_26220(level, below).method_1110()
                            && level.method_8587(this, method_18377(class_4050.field_18076).method_30757(q))) {
                        if (r > 0 || dy != 0) {
                            SCRMod.ability("Diavolo: el sitio del salto estaba ocupado; va a {} bloques de él",
                                    String.format("%.1f", q.method_1022(want)));
                        }
                        return q;
                    }
                }
            }
        }
        SCRMod.ability("Diavolo: sin sitio libre para saltar; se queda donde está");
        return method_19538();
    }

    private static String fmt(class_243 v) {
        return String.format("%.1f %.1f %.1f", v.field_1352, v.field_1351, v.field_1350);
    }

    private class_243 clamp(class_243 to) {
        // The point is kept 4 blocks inside the zone on x and z. Its y is taken from the heightmap
        // at the truncated x and z.
        double x = class_3532.method_15350(to.field_1352, zone.method_35415() + 4, zone.method_35418() - 4);
        double z = class_3532.method_15350(to.field_1350, zone.method_35417() + 4, zone.method_35420() - 4);
        int y = method_37908().method_8624(class_2902.class_2903.field_13203, (int) x, (int) z);
        return new class_243(x, y, z);
    }

    private void updateBar(class_3218 level) {
        bar.method_5408(dying > 0 ? 0.0f : method_6032() / method_6063());
        List<class_3222> inside = playersInZone(level);
        // The bar's player list is copied because players are removed from it inside the loop.
        for (class_3222 p : List.copyOf(bar.method_14092())) if (!inside.contains(p)) bar.method_14089(p);
        inside.forEach(bar::method_14088);
        // A los 30 s sin nadie en la zona se va, y la zona lo marca ausente.
        alone = inside.isEmpty() ? alone + 10 : 0;
        if (alone >= LEAVE_ALONE && dying == 0) {
            SCRMod.ability("Diavolo: no queda nadie; se va (vuelve cuando entre alguien)");
            // Marking the zone as away lets arrive bring him back. arrive clears the flag again.
            if (zone != null) RomeBossState.get(level).setDiavoloAway(zone, true);
            method_31472();
        }
    }

    @Override
    public void onTrackingEnd() {
        RequiemBossEntity.untrackBar(bar);
    }

    @Override
    public void method_5650(class_1297.class_5529 reason) {
        // The bar is untracked on removal too, so removing him without tracking ending doesn't
        // leave it shown.
        RequiemBossEntity.untrackBar(bar);
        super.method_5650(reason);
    }

    // No desaparece por lejanía.
    public boolean method_5974(double distance) {
        return false;
    }

    public boolean method_5822() {
        return false;
    }

    @Override
    public void method_5652(class_2487 tag) {
        super.method_5652(tag);
        tag.method_10556("Real", real);
        if (zone != null) {
            tag.method_10539("Zone", new int[]{zone.method_35415(), zone.method_35416(), zone.method_35417(),
                    zone.method_35418(), zone.method_35419(), zone.method_35420()});
        }
        if (!arrow.method_7960()) tag.method_10566("Arrow", arrow.method_7953(new class_2487()));
        tag.method_10569("Dying", dying);
    }

    @Override
    public void method_5749(class_2487 tag) {
        super.method_5749(tag);
        // A save with no Real key loads as real.
        real = !tag.method_10545("Real") || tag.method_10577("Real");
        int[] z = tag.method_10561("Zone");
        // Without six ints the zone stays null, and the next mob tick finds it again.
        if (z.length == 6) zone = new class_3341(z[0], z[1], z[2], z[3], z[4], z[5]);
        arrow = tag.method_10545("Arrow") ? class_1799.method_7915(tag.method_10562("Arrow")) : class_1799.field_8037;
        dying = tag.method_10550("Dying");
        // Guardado mientras esperaba a Giorno: retoma la muerte infinita sin
        // volver a esperarlo.
        if (dying > 0 && dying <= GIORNO_TICKS) dying = GIORNO_TICKS + 1;
    }
}
