/*
 * Forwards three living-entity events to mod code. Each tick start goes to SCRHooks.livingTick,
 * and each die call goes to SCRFabricEvents.onDeath, whose true return skips vanilla's death
 * handling. The end of dropAllDeathLoot goes to SCRHooks.computerDrop, and any item it returns is
 * added to the entity's level.
 */
package net.evrarex.scr.fabric.mixin;

import net.evrarex.scr.SCRHooks;
import net.evrarex.scr.fabric.SCRFabricEvents;
import net.minecraft.class_1282;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1542;
import net.minecraft.class_1657;
import net.minecraft.class_1890;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Hooks living-entity ticks, deaths (which may be cancelled) and death loot
 * (the extra computer drop).
 */
@Mixin(class_1309.class)
public abstract class LivingEntityHooksMixin {

    @Shadow protected int field_6238;

    @Inject(method = "tick", at = @At("HEAD"))
    private void jcraft_scr$tick(CallbackInfo ci) {
        SCRHooks.livingTick((class_1309) (Object) this);
    }

    @Inject(method = "die", at = @At("HEAD"), cancellable = true)
    private void jcraft_scr$die(class_1282 source, CallbackInfo ci) {
        if (SCRFabricEvents.onDeath((class_1309) (Object) this, source)) ci.cancel();
    }

    @Inject(method = "dropAllDeathLoot", at = @At("TAIL"))
    private void jcraft_scr$drops(class_1282 source, CallbackInfo ci) {
        class_1309 self = (class_1309) (Object) this;
        class_1297 killer = source.method_5529();
        // Looting is read only from a player killer; a mob killer or a null killer counts as 0.
        int looting = killer instanceof class_1657 player
            ? class_1890.method_8226(player) : 0;
        // computerDrop receives whether field_6238 is above zero, and it may return null, which
        // means no drop is spawned.
        class_1542 item = SCRHooks.computerDrop(self, this.field_6238 > 0, looting);
        if (item != null) self.method_37908().method_8649(item);
    }
}
