/*
 * Cancels JUtils.mayAlter at its start and makes it return false on a server level when the
 * position is non-null, the user is not a player and RomeProtection.blocksBreak reports the block
 * as protected; in every other case the original check runs unchanged.
 */
package net.evrarex.scr.mixin;

import java.util.function.Predicate;

import net.arna.jcraft.common.util.JUtils;
import net.evrarex.scr.world.RomeProtection;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_3218;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Protección de Roma en el server: {@code JUtils.mayAlter} devuelve false en
 * los bloques protegidos cuando quien los altera no es un jugador.
 */
@Mixin(value = JUtils.class, remap = false)
public abstract class JUtilsMixin {

    /**
     * Both descriptors name the same method, one in named and one in intermediary mappings;
     * require = 1 makes mixin application fail unless at least one of them gets injected.
     */
    @Inject(method = {
            "mayAlter(Lnet/minecraft/world/level/Level;Lnet/minecraft/world/entity/LivingEntity;Lnet/minecraft/core/BlockPos;Ljava/util/function/Predicate;Z)Z",
            "mayAlter(Lnet/minecraft/class_1937;Lnet/minecraft/class_1309;Lnet/minecraft/class_2338;Ljava/util/function/Predicate;Z)Z"
    },
            at = @At("HEAD"), cancellable = true, require = 1)
    private static void jcraft_scr$protectRome(class_1937 level, class_1309 user, class_2338 pos,
                                               Predicate<class_2680> pred, boolean checkMayBuild,
                                               CallbackInfoReturnable<Boolean> cir) {
        // A null user fails the instanceof test, so it is treated as a non-player and stays under
        // protection.
        if (pos != null && level instanceof class_3218 server
                // Los jugadores quedan fuera de la protección.
                && !(user instanceof class_1657)
                && RomeProtection.blocksBreak(server, pos))
            cir.setReturnValue(false);
    }
}
