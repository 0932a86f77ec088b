package net.evrarex.scr.client;

import mod.azure.azurelib.render.AzLayerRenderer;
import mod.azure.azurelib.render.entity.AzEntityModelRenderer;
import mod.azure.azurelib.render.entity.AzEntityRendererPipeline;

import net.minecraft.class_1297;
import net.minecraft.class_1314;
import net.minecraft.class_4587;
import net.minecraft.class_7833;

/** Model renderer that turns the model 180° around Y. */
class WanderingRequiemModelRenderer extends AzEntityModelRenderer {
    WanderingRequiemModelRenderer(AzEntityRendererPipeline entityRendererPipeline, AzLayerRenderer layerRenderer) {
        super(entityRendererPipeline, layerRenderer);
    }

    protected void applyRotations(class_1314 entity, class_4587 pose,
            float age, float yaw, float pt, float scale) {
        // The 180° turn comes after the base rotations, so it applies in the already rotated
        // frame.
        super.applyRotations(entity, pose, age, yaw, pt, scale);
        pose.method_22907(class_7833.field_40716.rotationDegrees(180f));
    }

    @Override
    protected void applyRotations(class_1297 entity, class_4587 pose,
            float age, float yaw, float pt, float scale) {
        // Forwards to the class_1314 overload; any other entity type throws ClassCastException.
        applyRotations((class_1314) entity, pose, age, yaw, pt, scale);
    }
}
