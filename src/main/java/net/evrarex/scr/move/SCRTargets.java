package net.evrarex.scr.move;

import net.arna.jcraft.api.stand.StandEntity;
import net.arna.jcraft.common.config.JServerConfig;
import net.evrarex.scr.boss.RomeNpc;
import net.minecraft.class_1297;
import net.minecraft.class_1301;
import net.minecraft.class_1309;
import net.minecraft.class_1531;
import net.minecraft.class_1675;
import net.minecraft.class_1937;
import net.minecraft.class_238;
import net.minecraft.class_239;
import net.minecraft.class_243;
import net.minecraft.class_3959;
import net.minecraft.class_3966;

import org.jetbrains.annotations.Nullable;

/**
 * Seleccion de objetivos para las mecanicas de Requiem activadas por raycast.
 */
public final class SCRTargets {
    private SCRTargets() {
    }

    /**
     * Reglas comunes de objetivo: entidad viva que no sea el usuario, su stand,
     * un soporte de armadura ni Rome; sin fuego amigo, los aliados se respetan.
     *
     * @param includeStands si los Stands de otros usuarios cuentan como objetivo.
     */
    public static boolean isValid(class_1297 e, class_1309 user, class_1297 stand, boolean includeStands) {
        // The caster's own Stand is excluded only through the stand argument. Other Stands count
        // only with includeStands and only if someone other than the caster owns them.
        return e instanceof class_1309 living
                && living.method_5805()
                && e != user && e != stand
                && class_1301.field_6155.test(e)
                && !(e instanceof class_1531)
                && !(e instanceof RomeNpc)
                && (!(e instanceof StandEntity<?, ?> standEntity)
                        || includeStands && standEntity.getUser() != user)
                && !spares(user, e);
    }

    /** Sin fuego amigo, un aliado (o el Stand de un aliado) no es objetivo. */
    public static boolean spares(class_1309 user, class_1297 e) {
        // A Stand with no user is judged as itself, not through an owner.
        class_1297 who = e instanceof StandEntity<?, ?> s && s.getUser() != null ? s.getUser() : e;
        // With friendly fire enabled this is always false, so allies become valid targets.
        return !JServerConfig.ENABLE_FRIENDLY_FIRE.getValue() && who.method_5722(user);
    }

    /**
     * Raycast que se corta en el primer bloque y devuelve la primera entidad
     * valida segun {@link #isValid}, o null si no toca ninguna.
     */
    @Nullable
    public static class_3966 raycast(class_1937 level, class_1309 user, class_1297 stand, class_243 from, class_243 dir,
                                     double range, double leniency, boolean includeStands) {
        class_243 end = from.method_1019(dir.method_1021(range));
        // Blocks are traced first so that the entity search below stops at the first wall.
        class_239 blockHit = level.method_17742(new class_3959(from, end,
                class_3959.class_3960.field_17558, class_3959.class_242.field_1348, stand));
        if (blockHit.method_17783() != class_239.class_240.field_1333) {
            // On a miss, end stays at the full range.
            end = blockHit.method_17784();
        }
        // The search box is the segment's bounds grown by 1 + leniency on every side, e.g. 1.6 for
        // a leniency of 0.6.
        return class_1675.method_37226(level, stand, from, end,
                new class_238(from, end).method_1014(1.0 + leniency),
                e -> isValid(e, user, stand, includeStands), (float) leniency);
    }
}
