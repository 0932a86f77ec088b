/*
 * Calls SCRClientHooks.tryBreakOrb at the head of startAttack; the injection neither cancels nor
 * changes the result, so vanilla's attack handling still runs after it.
 */
package net.evrarex.scr.fabric.mixin.client;

import net.evrarex.scr.client.SCRClientHooks;
import net.minecraft.class_310;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Tries to break an orb whenever the player starts an attack.
 */
@Mixin(class_310.class)
public abstract class MinecraftMixin {

    @Inject(method = "startAttack", at = @At("HEAD"))
    private void jcraft_scr$attack(CallbackInfoReturnable<Boolean> cir) {
        SCRClientHooks.tryBreakOrb();
    }
}
