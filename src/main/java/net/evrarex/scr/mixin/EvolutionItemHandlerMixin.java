package net.evrarex.scr.mixin;

import dev.architectury.event.CompoundEventResult;

import net.arna.jcraft.api.component.living.CommonStandComponent;
import net.arna.jcraft.api.registry.JStandTypeRegistry;
import net.arna.jcraft.api.registry.JStatRegistry;
import net.arna.jcraft.api.stand.StandEntity;
import net.arna.jcraft.api.stand.StandType;
import net.arna.jcraft.common.util.EvolutionItemHandler;
import net.arna.jcraft.platform.JComponentPlatformUtils;
import net.evrarex.scr.entity.EvolvingChariotEntity;
import net.evrarex.scr.item.RequiemArrowItem;
import net.evrarex.scr.registry.SCRStandTypes;
import net.evrarex.scr.registry.SCRTriggers;
import net.evrarex.scr.stand.SilverChariotRequiemEntity;
import net.minecraft.class_1268;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_3222;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.ModifyArg;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Extiende EvolutionItemHandler: usar una RequiemArrowItem con Silver Chariot
 * invocado lo evoluciona a SCRStandTypes.SILVER_CHARIOT_REQUIEM; en los demás
 * casos sigue el flujo normal de JCraft.
 */
@Mixin(value = EvolutionItemHandler.class, remap = false)
public abstract class EvolutionItemHandlerMixin {

    /**
     * Carries the wear from the HEAD injector to the RETURN injector of the same onItemUse call.
     * Set at every HEAD, so a call whose HEAD cancelled (RETURN skipped) leaves nothing behind.
     */
    @Unique
    private static int jcraft_scr$wear;

    /**
     * Antes del flujo de JCraft: con la flecha de SCR en mano y Silver Chariot
     * invocado, arranca la evolución a Requiem. Si la evolución no arranca,
     * devuelve pass. Cualquier otro jugador/ítem sigue el flujo normal.
     */
    @Inject(method = "onItemUse", at = @At("HEAD"), cancellable = true)
    private static void jcraft_scr$animeEvolution(class_1657 player, class_1268 hand,
            CallbackInfoReturnable<CompoundEventResult<class_1799>> cir) {
        class_1799 stack = player.method_5998(hand);
        jcraft_scr$wear = 0;
        // Other players and other items run JCraft's flow with no wear.
        if (!(player instanceof class_3222 server) || !(stack.method_7909() instanceof RequiemArrowItem))
            return;
        // El uso de la flecha se guarda antes de transformar para pasarlo a la
        // entidad Requiem.
        int wear = RequiemArrowItem.wear(stack);
        // Counts this use, the same as the item's own hand-over.
        jcraft_scr$wear = wear + (RequiemArrowItem.maxUses() > 0 ? 1 : 0);

        CommonStandComponent comp = JComponentPlatformUtils.getStandComponent(player);
        StandEntity<?, ?> stand = comp.getStand();
        // With no summoned Stand, JCraft's flow runs, and the stored wear is kept for the RETURN
        // injector.
        if (comp.getType() != JStandTypeRegistry.SILVER_CHARIOT.get() || stand == null)
            return;
        // If the evolution cannot start, the result is pass and JCraft's own flow is skipped.
        if (!EvolvingChariotEntity.start(server, stand, SCRStandTypes.SILVER_CHARIOT_REQUIEM.get())) {
            cir.setReturnValue(CompoundEventResult.pass());
            return;
        }

        // El contador del uso previo migra del ítem a la entidad.
        SilverChariotRequiemEntity.setUserArrowWear(player, jcraft_scr$wear);

        // La flecha se gasta; su contador vive en la entidad.
        if (!player.method_7337())
            stack.method_7934(1);

        player.method_7281(JStatRegistry.STAND_EVOLVED.get());
        SilverChariotRequiemEntity.setUserHasArrow(player, true);
        SCRTriggers.fire(player, "requiem");
        cir.setReturnValue(CompoundEventResult.interruptTrue(stack));
    }

    /** La evolución a Requiem usa siempre la skin por defecto. */
    @ModifyArg(method = "onItemUse",
            at = @At(value = "INVOKE",
                    target = "Lnet/arna/jcraft/api/component/living/CommonStandComponent;setTypeAndSkin(Lnet/arna/jcraft/api/stand/StandType;IZ)V"),
            index = 1)
    private static int jcraft_scr$defaultSkin(StandType type, int skin, boolean loading) {
        // Index 1 is the skin argument. Every other type keeps the skin JCraft picked.
        return type == SCRStandTypes.SILVER_CHARIOT_REQUIEM.get() ? 0 : skin;
    }

    /** Si el flujo terminó en Requiem, la entidad arranca con la flecha y el uso previo del ítem. */
    @Inject(method = "onItemUse", at = @At("RETURN"))
    private static void jcraft_scr$withArrow(class_1657 player, class_1268 hand,
            CallbackInfoReturnable<CompoundEventResult<class_1799>> cir) {
        // Only a result that interrupted evaluation and left the player as Requiem gets the arrow
        // and wear.
        if (cir.getReturnValue().interruptsFurtherEvaluation()
                && JComponentPlatformUtils.getStandComponent(player).getType() == SCRStandTypes.SILVER_CHARIOT_REQUIEM.get()) {
            SilverChariotRequiemEntity.setUserHasArrow(player, true);
            SilverChariotRequiemEntity.setUserArrowWear(player, jcraft_scr$wear);
        }
        // Reset so the next call does not inherit a stale value.
        jcraft_scr$wear = 0;
    }

    /** Advancement del Requiem tras cada setTypeAndSkin del flujo de JCraft. */
    @Inject(method = "onItemUse",
            at = @At(value = "INVOKE", shift = At.Shift.AFTER,
                    target = "Lnet/arna/jcraft/api/component/living/CommonStandComponent;setTypeAndSkin(Lnet/arna/jcraft/api/stand/StandType;IZ)V"))
    private static void jcraft_scr$requiemAdvancement(class_1657 player, class_1268 hand,
            CallbackInfoReturnable<CompoundEventResult<class_1799>> cir) {
        // Runs after every setTypeAndSkin call inside onItemUse. It fires only when the result is
        // Requiem.
        if (JComponentPlatformUtils.getStandComponent(player).getType() == SCRStandTypes.SILVER_CHARIOT_REQUIEM.get())
            SCRTriggers.fire(player, "requiem");
    }
}
