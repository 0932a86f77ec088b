/*
 * Lets the client draw a player whose body was swapped, using a different skin and model. At the
 * head of both getters it asks SCRBodiesClient for an answer keyed by the player's UUID. A
 * non-null answer is returned and the normal lookup is skipped; null leaves the usual skin or
 * model.
 */
package net.evrarex.scr.mixin.client;

import net.evrarex.scr.client.SCRBodiesClient;
import net.minecraft.class_2960;
import net.minecraft.class_742;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/** Un cuerpo cambiado por el Requiem se ve con la skin y el modelo de su look. */
@Mixin(class_742.class)
public abstract class AbstractClientPlayerMixin {

    @Inject(method = "getSkinTextureLocation", at = @At("HEAD"), cancellable = true)
    private void jcraft_scr$bodySkin(CallbackInfoReturnable<class_2960> cir) {
        // The cast through Object reaches the player instance this mixin is applied to.
        class_2960 skin = SCRBodiesClient.skin(((class_742) (Object) this).method_5667());
        if (skin != null) cir.setReturnValue(skin);
    }

    @Inject(method = "getModelName", at = @At("HEAD"), cancellable = true)
    private void jcraft_scr$bodyModel(CallbackInfoReturnable<String> cir) {
        // Same lookup as for the skin, but for the model name; each of the two may be set
        // independently.
        String model = SCRBodiesClient.model(((class_742) (Object) this).method_5667());
        if (model != null) cir.setReturnValue(model);
    }
}
