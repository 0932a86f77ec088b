/*
 * Runs before a mob's spawn-rule check and makes the check fail when the level is a class_5425 and
 * SCRHooks.blocksSpawn returns true. blocksSpawn is given the method_8410 level, the mob's three
 * coordinates and the spawn type.
 */
package net.evrarex.scr.fabric.mixin;

import net.evrarex.scr.SCRHooks;
import net.minecraft.class_1308;
import net.minecraft.class_1936;
import net.minecraft.class_3730;
import net.minecraft.class_5425;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Fails a mob's spawn-rule check when {@link SCRHooks#blocksSpawn} denies a
 * spawn at its position.
 */
@Mixin(class_1308.class)
public abstract class MobSpawnMixin {

    @Inject(method = "checkSpawnRules", at = @At("HEAD"), cancellable = true)
    private void jcraft_scr$spawn(class_1936 level, class_3730 type,
                                  CallbackInfoReturnable<Boolean> cir) {
        class_1308 self = (class_1308) (Object) this;
        // Levels of other types skip the hook, so the vanilla rules alone decide there; a false
        // from blocksSpawn also falls through to them.
        if (level instanceof class_5425 server
                && SCRHooks.blocksSpawn(server.method_8410(), self.method_23317(),
                                        self.method_23318(), self.method_23321(), type)) {
            cir.setReturnValue(false);
        }
    }
}
