package net.evrarex.scr.fabric.mixin.client;

import com.mojang.blaze3d.systems.RenderSystem;

import net.evrarex.scr.client.RequiemFogClient;
import net.minecraft.class_4184;
import net.minecraft.class_758;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Lets {@link RequiemFogClient} override the fog start/end planes after fog
 * setup and the fog color, the clear color included.
 */
@Mixin(class_758.class)
public abstract class FogRendererMixin {

    @Shadow private static float field_4034;
    @Shadow private static float field_4033;
    @Shadow private static float field_4032;

    /**
     * At the tail, so the planes vanilla just set are passed in; a null result leaves them as they
     * are.
     */
    @Inject(method = "setupFog", at = @At("TAIL"))
    private static void jcraft_scr$fog(class_4184 camera, class_758.class_4596 mode, float farPlane,
                                       boolean thickFog, float partialTick, CallbackInfo ci) {
        float[] planes = RequiemFogClient.fogPlanes(mode,
            RenderSystem.getShaderFogStart(), RenderSystem.getShaderFogEnd());
        if (planes != null) {
            // planes[0] is taken as the start and planes[1] as the end.
            RenderSystem.setShaderFogStart(planes[0]);
            RenderSystem.setShaderFogEnd(planes[1]);
        }
    }

    /**
     * Runs just after the clearColor call inside setupColor, after vanilla has set the three
     * color fields; a tint is cleared again, so it reaches the background too.
     */
    @Inject(method = "setupColor", at = @At(value = "INVOKE",
        target = "Lcom/mojang/blaze3d/systems/RenderSystem;clearColor(FFFF)V", shift = At.Shift.AFTER))
    private static void jcraft_scr$color(CallbackInfo ci) {
        // The fields go out in this order and are written back only when fogColor returns true;
        // otherwise they stay as vanilla left them.
        float[] rgb = {field_4034, field_4033, field_4032};
        if (RequiemFogClient.fogColor(rgb)) {
            field_4034 = rgb[0];
            field_4033 = rgb[1];
            field_4032 = rgb[2];
            RenderSystem.clearColor(field_4034, field_4033, field_4032, 0.0F);
        }
    }
}
