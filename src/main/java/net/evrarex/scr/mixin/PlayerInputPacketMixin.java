package net.evrarex.scr.mixin;

import net.arna.jcraft.api.attack.enums.MoveInputType;
import net.arna.jcraft.common.network.c2s.PlayerInputPacket;
import net.evrarex.scr.item.PassioneComputerItem;
import net.evrarex.scr.item.RequiemArrowItem;
import net.minecraft.class_3222;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * En el server, antes de iniciar el movimiento: cancela el TOSS mientras la
 * Flecha Requiem lo bloquea y el SPECIAL2 con la laptop de Passione en mano.
 */
@Mixin(value = PlayerInputPacket.class, remap = false)
public abstract class PlayerInputPacketMixin {

    @Inject(method = "initStandOrSpecMove", at = @At("HEAD"), cancellable = true)
    private static void jcraft_scr$laptopSpecial2(class_3222 player,
                                                  MoveInputType type,
                                                  CallbackInfoReturnable<Boolean> cir) {
        // Returning true at HEAD reports the input as handled and skips starting the move.
        if (type == MoveInputType.TOSS && RequiemArrowItem.blocksToss(player))
            cir.setReturnValue(true);
        else if (type == MoveInputType.SPECIAL2 && PassioneComputerItem.inHand(player))
            cir.setReturnValue(true);
    }
}
