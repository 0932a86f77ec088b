package net.evrarex.scr.ability;

import java.util.Locale;

import net.arna.jcraft.platform.JComponentPlatformUtils;
import net.evrarex.scr.SCRMod;
import net.evrarex.scr.move.SCRSmokeAction;
import net.evrarex.scr.stand.SilverChariotRequiemEntity;
import net.minecraft.class_1282;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1665;
import net.minecraft.class_1676;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_3218;
import net.minecraft.class_3417;
import net.minecraft.class_3419;

import org.jetbrains.annotations.Nullable;

/**
 * Reflejo de la habilidad de defensa de Silver Chariot Requiem: devuelve el daño melee al
 * atacante y manda los proyectiles al emisor.
 */
public final class RequiemReflection {

    private RequiemReflection() {}

    /** El Requiem que refleja por esta entidad (él mismo, o el Stand de su usuario si no es guardián), o null. */
    @Nullable
    public static SilverChariotRequiemEntity guard(class_1297 victim) {
        if (victim instanceof SilverChariotRequiemEntity scr) {
            return scr.isReflecting() ? scr : null;
        }
        if (victim instanceof class_1309 living
                && JComponentPlatformUtils.getStandComponent(living).getStand()
                instanceof SilverChariotRequiemEntity scr) {
            return scr.isReflecting() && !scr.isGuardian() ? scr : null;
        }
        return null;
    }

    /**
     * Si la víctima está bajo Reflection y el daño no viene de un proyectil, lo devuelve al
     * atacante (salvo que sea la propia víctima o el usuario del Stand). Devuelve true si lo reflejó.
     */
    public static boolean onAttacked(class_1309 victim, class_1282 source, float amount) {
        SilverChariotRequiemEntity scr = guard(victim);
        // Reflection happens only on the server side.
        if (scr == null || !(victim.method_37908() instanceof class_3218 level)) return false;
        // Los proyectiles se devuelven en onProjectile, no aquí.
        if (source.method_5526() instanceof class_1676) return false;
        class_1297 attacker = source.method_5529();
        // Only living attackers are hit back, and never the victim or the Stand's user.
        if (!(attacker instanceof class_1309 living) || attacker == victim || attacker == scr.getUser()) {
            return false;
        }
        // The reflected damage is credited to the user, or to the Stand when it has no user.
        class_1309 user = scr.getUser() != null ? scr.getUser() : scr;
        SCRMod.ability("Requiem Reflection: rebota {} de daño a {}", String.format(Locale.ROOT,
                "%.1f", amount), living.method_5477().getString());
        living.method_5643(level.method_48963().method_48818(user), amount);
        // Horizontal unit vector from the victim to the attacker, with Y zeroed before
        // normalizing.
        class_243 away = living.method_19538().method_1020(victim.method_19538())
                .method_18805(1.0, 0.0, 1.0).method_1029();
        // Knockback grows with the damage: 10 damage gives 0.4 + 1.2 = 1.6.
        living.method_6005(0.4F + amount * 0.12F, -away.field_1352, -away.field_1350);
        // The flash appears at 60% of the attacker's height.
        flash(level, living.method_19538().method_1031(0.0, living.method_17682() * 0.6, 0.0));
        return true;
    }

    /** Devuelve el proyectil contra su lanzador. */
    public static boolean onProjectile(class_1676 projectile, class_1297 hit) {
        SilverChariotRequiemEntity scr = guard(hit);
        if (scr == null || !(projectile.method_37908() instanceof class_3218 level)) return false;
        class_1297 shooter = projectile.method_24921();
        SCRMod.ability("Requiem Reflection: devuelve un proyectil a {}",
                shooter == null ? "?" : shooter.method_5477().getString());
        // Velocidad de vuelta = la que traía, con piso para proyectiles lentos (huevos, perlas…).
        double speed = Math.max(0.8, projectile.method_18798().method_1033());
        // With no shooter the projectile just turns around. Otherwise it aims at 60% of the
        // shooter's height.
        class_243 back = shooter == null
                ? projectile.method_18798().method_1029().method_22882()
                : shooter.method_19538().method_1031(0.0, shooter.method_17682() * 0.6, 0.0)
                .method_1020(projectile.method_19538()).method_1029();
        projectile.method_18799(back.method_1021(speed));
        // Dueño = quien canaliza al Stand: así el golpe rebotado cuenta como suyo.
        projectile.method_7432(scr.getUser() != null ? scr.getUser() : scr);
        // Sin perforación: la flecha devuelta no atraviesa objetivos.
        if (projectile instanceof class_1665 arrow) arrow.method_7451((byte) 0);
        projectile.field_6037 = true;
        flash(level, projectile.method_19538());
        return true;
    }

    /**
     * Purple smoke, a second particle burst and a sound, all at p.
     */
    private static void flash(class_3218 level, class_243 p) {
        level.method_14199(SCRSmokeAction.PURPLE, p.field_1352, p.field_1351, p.field_1350,
                12, 0.25, 0.25, 0.25, 0.0);
        level.method_14199(class_2398.field_11208, p.field_1352, p.field_1351, p.field_1350,
                10, 0.2, 0.2, 0.2, 0.3);
        level.method_43128(null, p.field_1352, p.field_1351, p.field_1350,
                class_3417.field_26982, class_3419.field_15248, 1.2F, 0.7F);
    }
}
