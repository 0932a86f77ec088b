// Stand-in for AzureLib's entity model renderer (AzEntityModelRenderer): turns the model to the entity's body yaw and death tilt, then draws its bones; tracked bones get world positions.
package mod.azure.azurelib.render.entity;

import java.util.UUID;
import mod.azure.azurelib.render.AzLayerRenderer;
import mod.azure.azurelib.render.AzModelRenderer;
import mod.azure.azurelib.render.AzRendererPipelineContext;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_243;
import net.minecraft.class_3532;
import net.minecraft.class_4587;
import net.minecraft.class_7833;
import org.joml.Matrix4f;

public class AzEntityModelRenderer<T extends class_1297> extends AzModelRenderer<UUID, T> {
	private final AzEntityRendererPipeline<T> entityPipeline;

	public AzEntityModelRenderer(AzEntityRendererPipeline<T> pipeline, AzLayerRenderer<UUID, T> layerRenderer) {
		super(pipeline, layerRenderer);
		this.entityPipeline = pipeline;
	}

	@Override
	protected Matrix4f worldFromPose(AzRendererPipelineContext<UUID, T> context, Matrix4f origin) {
		class_243 at = context.animatable().method_30950(context.partialTick());
		return new Matrix4f().translation((float) at.field_1352, (float) at.field_1351, (float) at.field_1350).mul(origin.invert());
	}

	@Override
	protected void preparePose(AzRendererPipelineContext<UUID, T> context) {
		T entity = context.animatable();
		float pt = context.partialTick();
		float yaw = entity instanceof class_1309 living ? class_3532.method_17821(pt, living.field_6220, living.field_6283) : class_3532.method_17821(pt, entity.field_5982, entity.method_36454());
		applyRotations(entity, context.poseStack(), entity.field_6012 + pt, yaw, pt, 1.0F);
	}

	/**
	 * Unlike AzureLib's version, which also handles sleeping, spin-attack and upside-down-name
	 * poses, this stub only turns the model by yaw, tilts it for death and scales it, and it
	 * ignores ageInTicks.
	 */
	protected void applyRotations(T entity, class_4587 pose, float ageInTicks, float rotationYaw, float partialTick, float nativeScale) {
		pose.method_22907(class_7833.field_40716.rotationDegrees(180.0F - rotationYaw));
		if (entity instanceof class_1309 living && living.field_6213 > 0) {
			float fall = Math.min(1.0F, (float) Math.sqrt((living.field_6213 + partialTick - 1.0F) / 20.0F * 1.6F));
			pose.method_22907(class_7833.field_40718.rotationDegrees(fall * entityPipeline.config().deathMaxRotation()));
		}
		pose.method_22905(nativeScale, nativeScale, nativeScale);
	}
}
