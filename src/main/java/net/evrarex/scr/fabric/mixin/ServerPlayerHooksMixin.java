/*
 * Sends server-player deaths to SCRFabricEvents.onDeath, the same handler the living-entity hook
 * uses, and skips vanilla's die when it returns true. After openMenu returns, it reports the
 * player's field_7512 to BossArrowEvents.onOpen.
 */
package net.evrarex.scr.fabric.mixin;

import java.util.OptionalInt;

import net.evrarex.scr.fabric.SCRFabricEvents;
import net.evrarex.scr.item.BossArrowEvents;
import net.minecraft.class_1282;
import net.minecraft.class_3222;
import net.minecraft.class_3908;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Hooks server-player deaths and successfully opened menus.
 */
@Mixin(class_3222.class)
public abstract class ServerPlayerHooksMixin {

    @Inject(method = "die", at = @At("HEAD"), cancellable = true)
    private void jcraft_scr$die(class_1282 source, CallbackInfo ci) {
        if (SCRFabricEvents.onDeath((class_3222) (Object) this, source)) ci.cancel();
    }

    @Inject(method = "openMenu", at = @At("RETURN"))
    private void jcraft_scr$open(class_3908 provider, CallbackInfoReturnable<OptionalInt> cir) {
        // An empty OptionalInt return skips the call, so onOpen is reached only when openMenu
        // produced a value.
        if (cir.getReturnValue().isPresent()) {
            class_3222 self = (class_3222) (Object) this;
            BossArrowEvents.onOpen(self, self.field_7512);
        }
    }
}
