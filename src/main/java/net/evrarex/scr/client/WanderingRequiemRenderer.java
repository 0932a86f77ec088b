package net.evrarex.scr.client;

import java.util.UUID;

import mod.azure.azurelib.render.AzRendererPipelineContext;
import mod.azure.azurelib.render.entity.AzEntityRendererConfig;
import mod.azure.azurelib.render.entity.AzEntityRendererPipeline;

import net.arna.jcraft.client.renderer.entity.AbstractEntityRenderer;
import net.arna.jcraft.client.renderer.entity.layer.AbstractRenderLayer;
import net.evrarex.scr.SCRMod;
import net.minecraft.class_1314;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_4608;
import net.minecraft.class_5617;

/**
 * Renderer for the wandering Requiem mobs: the Silver Chariot Requiem model, texture and
 * animations with the glow and arrow layers, plus the ground shadow.
 */
public class WanderingRequiemRenderer<T extends class_1314> extends AbstractEntityRenderer<T> {

    public WanderingRequiemRenderer(class_5617.class_5618 context) {
        // Shares MODEL and TEXTURE with the Stand renderer, so changing either there changes these
        // mobs too.
        super(AzEntityRendererConfig.<T>builder(
                        e -> SilverChariotRequiemRenderer.MODEL,
                        e -> SilverChariotRequiemRenderer.TEXTURE)
                .setAnimatorProvider(() -> new WanderingRequiemAnimator(
                        SCRMod.id("animations/silver_chariot_requiem.animation.json")))
                // While dying: no hurt overlay.
                .addRenderLayer(new AbstractRenderLayer<T>() {
                    public void preRender(AzRendererPipelineContext<UUID, T> rc) {
                        // Only while field_6213 is positive; otherwise the pipeline's overlay is
                        // left as it is.
                        if (rc.animatable().field_6213 > 0) {
                            rc.setPackedOverlay(class_4608.field_21444);
                        }
                    }
                })
                .setRenderType(e -> net.minecraft.class_1921.method_23580(
                        SilverChariotRequiemRenderer.TEXTURE))
                .setDeathMaxRotation(0f)
                .setModelRenderer((pc, lc) -> new WanderingRequiemModelRenderer(
                        (AzEntityRendererPipeline) pc, lc))
                .addRenderLayer(new SCRGlowLayer<>())
                .addRenderLayer(new SCRArrowLayer<>())
                .build(), context);
    }

    /** Same ground shadow as on the Requiem Stand. */
    @Override
    public void method_3936(T entity, float entityYaw, float partialTick,
                            class_4587 pose, class_4597 buffer, int packedLight) {
        // As on the Stand: shadow first, with the pose as the method received it, then the model.
        SCRShadow.render(entity, partialTick, pose, buffer);
        super.method_3936(entity, entityYaw, partialTick, pose, buffer, packedLight);
    }
}
