/*
 * Calls the LevelTracked hooks of an entity when the server level starts or stops tracking it.
 * Each injection runs at the head of the callback, before the level's own handling, and passes
 * over entities that do not implement LevelTracked.
 */
package net.evrarex.scr.mixin;

import net.evrarex.scr.entity.LevelTracked;
import net.minecraft.class_1297;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/** Avisa a las entidades {@link LevelTracked} cuando el nivel del server empieza y deja de seguirlas. */
@Mixin(targets = "net.minecraft.server.level.ServerLevel$EntityCallbacks")
public abstract class EntityCallbacksMixin {

    /**
     * Nothing is cancelled, so the level's own start-tracking code still runs after the hook.
     */
    @Inject(method = "onTrackingStart", at = @At("HEAD"))
    private void jcraft_scr$trackingStart(class_1297 entity, CallbackInfo ci) {
        if (entity instanceof LevelTracked tracked) tracked.onTrackingStart();
    }

    /**
     * Runs at the head of the end callback, before the level finishes its own handling of the
     * removal.
     */
    @Inject(method = "onTrackingEnd", at = @At("HEAD"))
    private void jcraft_scr$trackingEnd(class_1297 entity, CallbackInfo ci) {
        if (entity instanceof LevelTracked tracked) tracked.onTrackingEnd();
    }
}
