/*
 * Calls the LevelTracked hooks of an entity when the client level starts or stops tracking it. It
 * mirrors the server-side mixin: each injection runs at the head of the callback, nothing is
 * cancelled, and entities that are not LevelTracked pass through untouched.
 */
package net.evrarex.scr.mixin.client;

import net.evrarex.scr.entity.LevelTracked;
import net.minecraft.class_1297;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/** Avisa a las entidades {@link LevelTracked} cuando el nivel del cliente empieza y deja de seguirlas. */
@Mixin(targets = "net.minecraft.client.multiplayer.ClientLevel$EntityCallbacks")
public abstract class ClientEntityCallbacksMixin {

    @Inject(method = "onTrackingStart", at = @At("HEAD"))
    private void jcraft_scr$trackingStart(class_1297 entity, CallbackInfo ci) {
        if (entity instanceof LevelTracked tracked) tracked.onTrackingStart();
    }

    @Inject(method = "onTrackingEnd", at = @At("HEAD"))
    private void jcraft_scr$trackingEnd(class_1297 entity, CallbackInfo ci) {
        if (entity instanceof LevelTracked tracked) tracked.onTrackingEnd();
    }
}
