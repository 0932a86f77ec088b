/*
 * Cancels addEntity at its head when the added object is an entity and any one of three checks
 * refuses it. The checks run in order, RomeProtection, then BossArrowEvents, then TurtleShelter,
 * and stop at the first true.
 */
package net.evrarex.scr.fabric.mixin;

import net.evrarex.scr.item.BossArrowEvents;
import net.evrarex.scr.shelter.TurtleShelter;
import net.evrarex.scr.world.RomeProtection;
import net.minecraft.class_1297;
import net.minecraft.class_5568;
import net.minecraft.class_5579;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Cancels entity joins denied by Rome protection, the boss-arrow events or
 * the turtle shelter.
 */
@Mixin(class_5579.class)
public abstract class EntityJoinMixin {

    @Inject(method = "addEntity", at = @At("HEAD"), cancellable = true)
    private void jcraft_scr$join(class_5568 access, boolean worldGenSpawned,
                                 CallbackInfoReturnable<Boolean> cir) {
        // Access objects that are not entities are never blocked. A returned false means vanilla's
        // addEntity body never runs for this entity.
        if (access instanceof class_1297 e
                && (RomeProtection.blocksJoin(e, e.method_37908())
                    || BossArrowEvents.blocksJoin(e)
                    || TurtleShelter.blocksJoin(e, e.method_37908()))) {
            cir.setReturnValue(false);
        }
    }
}
