/*
 * Renders the Silver Chariot Requiem Stand model through the JCraft Stand model pipeline and
 * changes only the rotation step. A guarding Stand takes its yaw from its own previous and current
 * yaw. The model is then always turned half a turn about Y.
 */
package net.evrarex.scr.client;

import java.util.UUID;

import mod.azure.azurelib.render.AzLayerRenderer;
import mod.azure.azurelib.render.AzRendererPipeline;

import net.arna.jcraft.client.renderer.entity.StandEntityModelRenderer;
import net.evrarex.scr.stand.SilverChariotRequiemEntity;
import net.minecraft.class_3532;
import net.minecraft.class_4587;
import net.minecraft.class_7833;

/** Stand model renderer: uses the interpolated entity yaw while guarding and turns the model 180° around Y. */
final class SCRModelRenderer extends StandEntityModelRenderer<SilverChariotRequiemEntity> {

    SCRModelRenderer(AzRendererPipeline<UUID, SilverChariotRequiemEntity> pipeline,
                     AzLayerRenderer<UUID, SilverChariotRequiemEntity> layerRenderer) {
        super(pipeline, layerRenderer);
    }

    @Override
    protected void applyRotations(SilverChariotRequiemEntity animatable, class_4587 poseStack,
                                  float ageInTicks, float rotationYaw, float partialTick,
                                  float nativeScale) {
        // While guarding, the passed rotationYaw is ignored and the yaw is interpolated by
        // partialTick from the previous-tick yaw to the current yaw; otherwise the caller's value
        // is used unchanged.
        float yaw = animatable.isGuardian()
                ? class_3532.method_17821(partialTick, animatable.field_5982, animatable.method_36454())
                : rotationYaw;
        super.applyRotations(animatable, poseStack, ageInTicks, yaw, partialTick, nativeScale);
        // Turn the model 180° around Y.
        poseStack.method_22907(class_7833.field_40716.rotationDegrees(180f));
    }
}
