package net.evrarex.scr.fabric.mixin.client;

import net.evrarex.scr.SCRMod;
import net.evrarex.scr.client.SCRArrowLayer;
import net.evrarex.scr.client.SCRClientPlatform;
import net.evrarex.scr.registry.SCRItems;
import net.minecraft.class_1087;
import net.minecraft.class_1799;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_811;
import net.minecraft.class_918;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyVariable;

/**
 * Swaps the Requiem Arrow, Boss Arrow and Passione Computer models for their
 * separate GUI ({@code _fabric_gui}) or handheld ({@code _fabric_mano})
 * variants, chosen by the display context.
 */
@Mixin(class_918.class)
public abstract class ItemRendererMixin {

    /**
     * Replaces the model argument at the head of render; stacks of any other item keep their model
     * unchanged.
     */
    @ModifyVariable(method = "render", at = @At("HEAD"), argsOnly = true)
    private class_1087 jcraft_scr$separateTransforms(class_1087 model, class_1799 stack,
                                                     class_811 ctx, boolean leftHand,
                                                     class_4587 pose, class_4597 buffers,
                                                     int light, int overlay) {
        String name;
        if (stack.method_31574(SCRItems.REQUIEM_ARROW.get())) {
            name = "requiem_arrow";
        } else if (stack.method_31574(SCRItems.BOSS_ARROW.get())) {
            name = "boss_arrow";
        } else if (stack.method_31574(SCRItems.PASSIONE_COMPUTER.get())) {
            name = "passione_computer";
        } else {
            return model;
        }

        // The GUI variant is used for field_4317, and for field_4319 too except for the Passione
        // Computer, which gets the handheld variant there.
        boolean gui = ctx == class_811.field_4317
            || (ctx == class_811.field_4319 && !name.equals("passione_computer"));
        class_918 self = (class_918) (Object) this;
        // The incoming model is not the item's own one (an override already chose it):
        // only the Requiem Arrow's non-layer models get the handheld throwing variant.
        if (model != self.method_4012().method_3308(stack)) {
            // The arrow-layer model, and overridden models of the other two items, pass through
            // untouched.
            if (model == SCRClientPlatform.extraModel(SCRArrowLayer.MODEL) || !name.equals("requiem_arrow")) {
                return model;
            }
            // Outside the GUI, the throwing variant replaces it; in the GUI it falls through to
            // the usual _fabric_gui model.
            if (!gui) {
                return SCRClientPlatform.extraModel(
                    SCRMod.id("item/requiem_arrow_throwing_fabric_mano"));
            }
        }
        // Builds the id from the name: boss_arrow in the GUI gives item/boss_arrow_fabric_gui.
        return SCRClientPlatform.extraModel(
            SCRMod.id("item/" + name + (gui ? "_fabric_gui" : "_fabric_mano")));
    }
}
