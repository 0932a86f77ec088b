/*
 * Injects at the head of the GUI render and calls MinimapHud.onGuiPre before any vanilla GUI
 * drawing, passing no arguments through and cancelling nothing.
 */
package net.evrarex.scr.fabric.mixin.client;

import net.evrarex.scr.client.hud.MinimapHud;
import net.minecraft.class_329;
import net.minecraft.class_332;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Calls {@link MinimapHud#onGuiPre} before each GUI render.
 */
@Mixin(class_329.class)
public abstract class GuiHooksMixin {

    @Inject(method = "render", at = @At("HEAD"))
    private void jcraft_scr$pre(class_332 g, float partialTick, CallbackInfo ci) {
        MinimapHud.onGuiPre();
    }
}
