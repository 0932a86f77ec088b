/*
 * Injects at the tail of explode and passes the shadowed field_9187 level, the explosion itself
 * and its method_8346 result to RomeProtection.onExplosion.
 */
package net.evrarex.scr.fabric.mixin;

import net.evrarex.scr.world.RomeProtection;
import net.minecraft.class_1927;
import net.minecraft.class_1937;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Hands each explosion, once it has detonated, and its affected blocks to
 * Rome protection.
 */
@Mixin(class_1927.class)
public abstract class ExplosionMixin {

    @Shadow @Final private class_1937 field_9187;

    @Inject(method = "explode", at = @At("TAIL"))
    private void jcraft_scr$detonate(CallbackInfo ci) {
        // The double cast through Object lets the mixin class refer to the instance as the target
        // type it is merged into at runtime.
        class_1927 self = (class_1927) (Object) this;
        RomeProtection.onExplosion(this.field_9187, self, self.method_8346());
    }
}
