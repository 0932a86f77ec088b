package net.evrarex.scr.mixin;

import com.llamalad7.mixinextras.injector.ModifyReturnValue;

import net.arna.jcraft.api.stand.StandEntity;
import net.arna.jcraft.common.util.JUtils;
import net.evrarex.scr.ability.RequiemReflection;
import net.evrarex.scr.ability.RequiemSleepEffect;
import net.evrarex.scr.ability.StandRebellionEffect;
import net.evrarex.scr.registry.SCREffects;
import net.evrarex.scr.stand.SilverChariotRequiemEntity;
import net.minecraft.class_1282;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_8111;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;

/**
 * Daño de los Stands sobre el return de {@code getDamageAfterMagicAbsorb}:
 * sueño y reflejo del Requiem, buff {@code stand_boost} del atacante (×1.3),
 * Poison Barrage del Requiem sin flecha (×0.8) y {@code stand_rebellion} del
 * receptor.
 */
@Mixin(class_1309.class)
public abstract class LivingEntityMixin {

    @ModifyReturnValue(method = "getDamageAfterMagicAbsorb",
            at = @At("RETURN"))
    private float jcraft_scr$standDamage(float damage, class_1282 source, float original) {
        class_1309 victim = (class_1309) (Object) this;
        // The client side and zero damage pass through unchanged.
        if (victim.method_37908().field_9236 || damage <= 0.0F)
            return damage;

        // Entidad que causó el daño.
        class_1297 attacker = source.method_5529();
        // Salvo ese tipo de daño, un atacante dormido o el reflejo del
        // Requiem anulan el golpe.
        if (!source.method_49708(class_8111.field_42330)
                && (RequiemSleepEffect.isAsleep(attacker, SCREffects.REQUIEM_SLEEP.get())
                || RequiemReflection.onAttacked(victim, source, damage)))
            return 0.0F;
        // El atacante real: el usuario si el golpe salió del Stand.
        class_1297 user = attacker instanceof StandEntity<?, ?> sta && sta.getUser() != null
                ? sta.getUser() : attacker;
        // The multipliers stack in order. For example, 10 becomes 13 with the boost, then 10.4
        // with Poison Barrage.
        if (user instanceof class_1309 livUser && livUser.method_6059(SCREffects.STAND_BOOST.get()))
            damage *= 1.3F;
        // Poison Barrage del Requiem sin flecha pega un 20% menos.
        if (user instanceof class_1309 livUser
                && JUtils.getStand(livUser) instanceof SilverChariotRequiemEntity scr
                && !scr.hasArrow()
                && scr.getState() == SilverChariotRequiemEntity.State.POISON_BARRAGE)
            damage *= 0.8F;
        // Efecto stand_rebellion del receptor.
        StandRebellionEffect.reflect(victim, source, damage,
                SCREffects.STAND_REBELLION.get());
        return damage;
    }
}
