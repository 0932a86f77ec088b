package net.evrarex.scr.ability;

import java.util.Comparator;

import net.arna.jcraft.api.AttackData;
import net.arna.jcraft.api.Attacks;
import net.arna.jcraft.api.component.living.CommonHitPropertyComponent;
import net.arna.jcraft.api.stand.StandEntity;
import net.arna.jcraft.common.entity.damage.JDamageSources;
import net.arna.jcraft.platform.JComponentPlatformUtils;
import net.evrarex.scr.SCRFx;
import net.evrarex.scr.move.SCRSmokeAction;
import net.minecraft.class_124;
import net.minecraft.class_1282;
import net.minecraft.class_1291;
import net.minecraft.class_1297;
import net.minecraft.class_1308;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_2390;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_268;
import net.minecraft.class_269;
import net.minecraft.class_3218;
import net.minecraft.class_4081;
import net.minecraft.class_5131;
import net.minecraft.server.MinecraftServer;

import org.jetbrains.annotations.Nullable;
import org.joml.Vector3f;

/**
 * REBELIÓN DEL STAND: efecto nocivo que corrompe a una entidad.
 *
 * <ul>
 *   <li>El Stand en campo (o la entidad, si no lo hay) muestra ojos rojos y humo morado; el
 *       Stand entra en un equipo propio y brilla con su color.</li>
 *   <li>Nivel II en jugadores: cada 30 ticks el Stand golpea a su propio usuario.</li>
 *   <li>Mobs: cada 20 ticks, su Stand los daña; sin Stand, atacan a un aliado cercano.</li>
 *   <li>{@link #reflect}: el rebelde recibe la mitad del daño que inflige.</li>
 * </ul>
 */
public final class StandRebellionEffect extends class_1291 {

    private static final class_2390 RED_EYE = new class_2390(new Vector3f(1.0f, 0.05f, 0.05f), 0.8f);

    /** Equipo del Stand rebelde: su color tiñe el brillo del Stand. */
    private static final String TEAM = "jcraft_scr_rebellion";

    public StandRebellionEffect() {
        super(class_4081.field_18272, 0x7A1FB8); // nocivo, morado
    }

    @Override
    public boolean method_5552(int duration, int amplifier) {
        // Effect logic runs every tick.
        return true;
    }

    @Override
    public void method_5572(class_1309 entity, int amplifier) {
        if (!(entity.method_37908() instanceof class_3218 level)) return;
        StandEntity<?, ?> stand = JComponentPlatformUtils.getStandComponent(entity).getStand();
        class_1309 shown = stand != null ? stand : entity; // los visuales van sobre el Stand si está en campo
        if (stand != null) tint(level, stand); // se repite por si el Stand se invocó después
        eyes(level, shown);
        // Humo morado cada 4 ticks.
        if (entity.field_6012 % 4 == 0) {
            class_243 base = shown.method_19538();
            level.method_14199(SCRSmokeAction.PURPLE, base.field_1352, base.field_1351 + shown.method_17682() * 0.5,
                    base.field_1350, 2, 0.3, 0.5, 0.3, 0.0);
        }
        // Nivel II: cada 30 ticks el Stand golpea a su propio usuario, con sangre.
        // Sin Stand en campo, el usuario recibe daño de Stand genérico.
        if (amplifier >= 1 && entity instanceof class_1657 user && entity.field_6012 % 30 == 0) {
            class_1282 source = stand != null
                    ? JDamageSources.stand(stand)
                    : JDamageSources.create(level, JDamageSources.STAND, user);
            // Horizontal direction from the stand to the user, normalised and scaled to 0.3.
            class_243 knock = stand != null // empuja al usuario lejos del Stand
                    ? user.method_19538().method_1020(stand.method_19538()).method_18805(1, 0, 1).method_1029().method_1021(0.3)
                    : class_243.field_1353;
            Attacks.damageLogic(level, user, new AttackData(knock, 6, 1, false, 3.0f, false, 0, source,
                    stand != null ? stand : user, CommonHitPropertyComponent.HitAnimation.MID, null, false, true));
            level.method_14199(class_2398.field_11205, user.method_23317(), user.method_23318() + 1.0, user.method_23321(), 6, 0.3, 0.4, 0.3, 0.2);
            level.method_14199(SCRFx.BLOOD, user.method_23317(), user.method_23318() + 1.0, user.method_23321(), 10, 0.3, 0.4, 0.3, 0.0);
        }
        // Mobs, cada 20 ticks.
        if (entity instanceof class_1308 mindControlled && entity.field_6012 % 20 == 0) {
            // A mob with a stand out takes 2 damage from it. A mob without one is redirected onto
            // an ally instead.
            if (stand != null) {
                // El Stand daña a su propio mob.
                entity.method_5643(level.method_48963().method_48812(stand), 2.0f);
                level.method_14199(class_2398.field_11205, entity.method_23317(), entity.method_23318() + 1.0, entity.method_23321(), 4, 0.3, 0.4, 0.3, 0.2);
                level.method_14199(SCRFx.BLOOD, entity.method_23317(), entity.method_23318() + 1.0, entity.method_23321(), 14, 0.3, 0.4, 0.3, 0.0);
            } else {
                attackAlly(level, mindControlled);
            }
        }
    }

    /** Ojos rojos: uno a cada lado de la cara. */
    private static void eyes(class_3218 level, class_1309 entity) {
        // Yaw only, with pitch 0, so the eyes stay level. They are 0.12 to each side (0.24 apart)
        // and 0.3 in front of the eye position.
        class_243 look = class_243.method_1030(0.0F, entity.method_5791());
        class_243 side = new class_243(-look.field_1350, 0.0, look.field_1352).method_1021(0.12);
        class_243 head = entity.method_33571().method_1019(look.method_1021(0.3));
        for (class_243 eye : new class_243[]{head.method_1019(side), head.method_1020(side)}) {
            level.method_14199(RED_EYE, eye.field_1352, eye.field_1351, eye.field_1350, 1, 0, 0, 0, 0);
        }
    }

    /** Elimina el equipo de la rebelión del marcador del servidor. */
    public static void clearTeam(MinecraftServer server) {
        class_269 scoreboard = server.method_3845();
        class_268 team = scoreboard.method_1153(TEAM);
        if (team != null) scoreboard.method_1191(team);
    }

    /**
     * Mete el Stand en el equipo de la rebelión (si no tiene otro) y lo hace brillar.
     * Idempotente.
     */
    private static void tint(class_3218 level, StandEntity<?, ?> stand) {
        class_269 scoreboard = level.method_14170();
        class_268 team = scoreboard.method_1153(TEAM);
        if (team == null) {
            // Se crea el equipo con su color.
            team = scoreboard.method_1171(TEAM);
            team.method_1141(class_124.field_1064);
        }
        // Only a stand with no team joins. A stand already on another team keeps that team and its
        // colour, but it still glows.
        if (stand.method_5781() == null) scoreboard.method_1172(stand.method_5845(), team);
        stand.method_5834(true);
    }

    /**
     * Sin Stand, el mob ataca al aliado más cercano (mismo tipo, aliado o misma clase) en
     * 12 bloques, salvo que ya persiga a un objetivo vivo que no sea jugador.
     */
    private static void attackAlly(class_3218 level, class_1308 mob) {
        // A mob already chasing a living non-player keeps its target. With a player, a dead target
        // or no target, it looks for an ally.
        if (mob.method_5968() != null && mob.method_5968().method_5805()
                && !(mob.method_5968() instanceof class_1657)) {
            return;
        }
        // Picks the closest match by squared distance. If there is none, the current target is
        // unchanged.
        level.method_8390(class_1309.class, mob.method_5829().method_1014(12.0),
                        candidate -> candidate != mob && candidate.method_5805()
                                && (candidate.method_5864() == mob.method_5864() || mob.method_5722(candidate)
                                || candidate instanceof class_1308 other && other.getClass() == mob.getClass()))
                .stream().min(Comparator.comparingDouble(e -> e.method_5858(mob))).ifPresent(mob::method_5980);
    }

    @Override
    public void method_5562(class_1309 entity, class_5131 attributeMap, int amplifier) {
        // Only the rebellion team is left. The glow is switched off regardless of where it came
        // from.
        super.method_5562(entity, attributeMap, amplifier);
        // Al acabar: se saca al Stand del equipo y se apaga su brillo.
        StandEntity<?, ?> stand = JComponentPlatformUtils.getStandComponent(entity).getStand();
        if (stand != null && entity.method_37908() instanceof class_3218 level) {
            class_268 team = level.method_14170().method_1153(TEAM);
            if (team != null && stand.method_5781() == team) level.method_14170().method_1157(stand.method_5845(), team);
            stand.method_5834(false);
        }
        // A player target is kept, and any other target is dropped.
        if (entity instanceof class_1308 mob && !(mob.method_5968() instanceof class_1657)) {
            mob.method_5980(null); // deja de agredir salvo si su objetivo es un jugador
        }
    }

    /**
     * Si quien causa el daño es un rebelde (entidad con el efecto, o Stand de un usuario con
     * el efecto), recibe la mitad del daño que hizo.
     */
    public static void reflect(class_1309 victim, class_1282 source, float amount, class_1291 rebellion) {
        class_1309 attacker = rebelOf(source.method_5529(), rebellion);
        if (attacker == null) attacker = rebelOf(source.method_5526(), rebellion);
        // No reflection onto the victim itself, and none for zero or negative damage.
        if (attacker == null || attacker == victim || amount <= 0.0f) return;
        // Half of what was dealt, for example 8 damage reflects 4.
        attacker.method_5643(victim.method_37908().method_48963().method_48831(), amount * 0.5f);
    }

    /** El rebelde de la fuente: el usuario de un Stand rebelde, o la propia entidad con el efecto. */
    @Nullable
    private static class_1309 rebelOf(@Nullable class_1297 source, class_1291 rebellion) {
        // A stand counts as rebel when its user has the effect, even if the stand itself does not.
        if (source instanceof StandEntity<?, ?> stand && stand.getUser() != null && stand.getUser().method_6059(rebellion)) {
            return stand.getUser();
        }
        return source instanceof class_1309 living && living.method_6059(rebellion) ? living : null;
    }
}
