/*
 * Renders the wandering Requiem mobs with the Silver Chariot Requiem model, texture and animation
 * file through an AzureLib entity pipeline. While an entity is dying its hurt overlay is
 * suppressed. For Requiem bosses, the animator hides bones step by step as RequiemCrumble decides
 * from the death time. The model renderer adds a half turn about Y after the normal rotations, and
 * each frame the ground shadow is drawn before the model.
 */
package net.evrarex.scr.client;

import java.util.UUID;

import mod.azure.azurelib.model.AzBone;
import mod.azure.azurelib.render.AzLayerRenderer;
import mod.azure.azurelib.render.AzRendererPipelineContext;
import mod.azure.azurelib.render.entity.AzEntityModelRenderer;
import mod.azure.azurelib.render.entity.AzEntityRendererConfig;
import mod.azure.azurelib.render.entity.AzEntityRendererPipeline;

import net.arna.jcraft.client.renderer.entity.AbstractEntityRenderer;
import net.arna.jcraft.client.renderer.entity.layer.AbstractRenderLayer;
import net.evrarex.scr.SCRMod;
import net.evrarex.scr.boss.RequiemBossEntity;
import net.evrarex.scr.boss.RequiemCrumble;
import net.minecraft.class_1297;
import net.minecraft.class_1314;
import net.minecraft.class_2960;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_4608;
import net.minecraft.class_5617;
import net.minecraft.class_7833;

/**
 * Renderer for the wandering Requiem mobs: the Silver Chariot Requiem model, texture and
 * animations with the glow and arrow layers, plus the ground shadow.
 */
public class WanderingRequiemRenderer<T extends class_1314> extends AbstractEntityRenderer<T> {

    public WanderingRequiemRenderer(class_5617.class_5618 context) {
        super(AzEntityRendererConfig.<T>builder(
                        e -> SilverChariotRequiemRenderer.MODEL,
                        e -> SilverChariotRequiemRenderer.TEXTURE)
                .setAnimatorProvider(() -> new WanderingRequiemAnimator(
                        SCRMod.id("animations/silver_chariot_requiem.animation.json")))
                // While dying: no hurt overlay.
                .addRenderLayer(new AbstractRenderLayer<T>() {
                    // The death timer is zero while the entity lives and counts up once it dies,
                    // so any positive value selects the plain overlay.
                    public void preRender(AzRendererPipelineContext<UUID, T> rc) {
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
        // The shadow code restores the pose stack itself, so the model below is posed as if no
        // shadow had been drawn.
        SCRShadow.render(entity, partialTick, pose, buffer);
        super.method_3936(entity, entityYaw, partialTick, pose, buffer, packedLight);
    }

    /** While a Requiem boss is dying, shows or hides each of its bones as {@link RequiemCrumble} says. */
    static class WanderingRequiemAnimator extends AbstractEntityRenderer.EntityAnimator {
        WanderingRequiemAnimator(class_2960 animation) {
            super(animation);
        }

        /**
         * super runs first so that the crumble visibility set here overrides whatever the
         * animation did to the same bones this frame.
         */
        public void setCustomAnimations(class_1314 entity, float partialTick) {
            super.setCustomAnimations(entity, partialTick);
            if (entity instanceof RequiemBossEntity boss && boss.field_6213 > 0) {
                for (String name : RequiemCrumble.bones()) {
                    AzBone bone = context().boneCache()
                            .getBakedModel().getBoneOrNull(name);
                    // Bones absent from the baked model are skipped. Because the flag is set every
                    // frame, a bone is shown again when hiddenAt returns false.
                    if (bone != null) bone.setHidden(
                            RequiemCrumble.hiddenAt(
                                    name, boss.field_6213));
                }
            }
        }

        /**
         * Untyped entry point from the pipeline, cast and forwarded to the typed overload above;
         * anything that is not a class_1314 fails the cast.
         */
        @Override
        public void setCustomAnimations(Object animatable, float partialTick) {
            setCustomAnimations((class_1314) animatable, partialTick);
        }
    }

    /** Model renderer that turns the model 180° around Y. */
    static class WanderingRequiemModelRenderer extends AzEntityModelRenderer {
        WanderingRequiemModelRenderer(AzEntityRendererPipeline entityRendererPipeline, AzLayerRenderer layerRenderer) {
            super(entityRendererPipeline, layerRenderer);
        }

        protected void applyRotations(class_1314 entity, class_4587 pose,
                float age, float yaw, float pt, float scale) {
            // The half turn comes after the inherited rotations, so it spins the model in its
            // already yawed frame.
            super.applyRotations(entity, pose, age, yaw, pt, scale);
            pose.method_22907(class_7833.field_40716.rotationDegrees(180f));
        }

        @Override
        protected void applyRotations(class_1297 entity, class_4587 pose,
                float age, float yaw, float pt, float scale) {
            // Bridges the base-class signature to the class_1314 overload.
            applyRotations((class_1314) entity, pose, age, yaw, pt, scale);
        }
    }
}
