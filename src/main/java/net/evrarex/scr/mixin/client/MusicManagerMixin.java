/*
 * Before the patched class runs tick, SCRMusic.tick() is asked first. When it returns true, any
 * instance held in field_5574 is passed to method_4870 on the object from
 * field_5575.method_1483(), and the rest of tick is cancelled.
 */
package net.evrarex.scr.mixin.client;

import net.evrarex.scr.client.SCRMusic;
import net.minecraft.class_1113;
import net.minecraft.class_1142;
import net.minecraft.class_310;

import org.jetbrains.annotations.Nullable;
import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/** Detiene y cancela la música del juego mientras {@code SCRMusic} lleva el control. */
@Mixin(class_1142.class)
public abstract class MusicManagerMixin {
    @Shadow @Final private class_310 field_5575;
    @Shadow @Nullable private class_1113 field_5574;

    @Inject(method = "tick", at = @At("HEAD"), cancellable = true)
    private void jcraftScr$music(CallbackInfo ci) {
        if (SCRMusic.tick()) {
            if (this.field_5574 != null) {
                this.field_5575.method_1483().method_4870(this.field_5574);
                // The field is cleared right after the stop call, so later ticks that are taken
                // over do not pass the same instance again.
                this.field_5574 = null;
            }
            ci.cancel();
        }
    }
}
