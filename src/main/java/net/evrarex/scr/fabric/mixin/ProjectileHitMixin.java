/*
 * Intercepts a projectile's onHit before vanilla handles it, and cancels the impact when
 * RequiemReflection.onProjectile returns true for the hit entity.
 */
package net.evrarex.scr.fabric.mixin;

import net.evrarex.scr.ability.RequiemReflection;
import net.minecraft.class_1676;
import net.minecraft.class_239;
import net.minecraft.class_3966;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * On a server-side entity hit, lets {@link RequiemReflection} handle the
 * projectile; if it did, the impact is cancelled.
 */
@Mixin(class_1676.class)
public abstract class ProjectileHitMixin {

    @Inject(method = "onHit", at = @At("HEAD"), cancellable = true)
    private void jcraft_scr$hit(class_239 result, CallbackInfo ci) {
        class_1676 self = (class_1676) (Object) this;
        // The check runs only when field_9236 is false and the result is a class_3966; any other
        // result always reaches vanilla's onHit.
        if (!self.method_37908().field_9236
                && result instanceof class_3966 hit
                && RequiemReflection.onProjectile(self, hit.method_17782())) {
            ci.cancel();
        }
    }
}
