/*
 * Injects at the head of the take-block goal's canUse and, when RomeProtection.deniesGriefing
 * reports true for the goal's shadowed field_7263, forces the result to false so vanilla's own
 * check never runs.
 */
package net.evrarex.scr.fabric.mixin;

import net.evrarex.scr.world.RomeProtection;
import net.minecraft.class_1560;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Denies an enderman picking up blocks when Rome protection forbids its
 * griefing ({@code EndermanTakeBlockGoal.canUse}).
 */
@Mixin(targets = "net.minecraft.world.entity.monster.EnderMan$EndermanTakeBlockGoal")
public abstract class EndermanTakeBlockMixin {

    @Shadow @Final private class_1560 field_7263;

    @Inject(method = "canUse", at = @At("HEAD"), cancellable = true)
    private void jcraft_scr$griefing(CallbackInfoReturnable<Boolean> cir) {
        // A false from deniesGriefing leaves the return value unset, so vanilla's canUse continues
        // unchanged.
        if (RomeProtection.deniesGriefing(this.field_7263)) cir.setReturnValue(false);
    }
}
