// Stand-in for AzureLib's model renderer (AzModelRenderer): draws a baked model's bones, each in its pose, with the per-bone layers and the world position of tracked bones.
package mod.azure.azurelib.render;

import mod.azure.azurelib.model.AzBone;
import net.minecraft.class_4587;
import org.joml.Matrix4f;
import org.jetbrains.annotations.Nullable;

public class AzModelRenderer<K, T> {
	protected final AzLayerRenderer<K, T> layerRenderer;

	public AzModelRenderer(AzRendererPipeline<K, T> rendererPipeline, AzLayerRenderer<K, T> layerRenderer) { this.layerRenderer = layerRenderer; }

	public void render(AzRendererPipelineContext<K, T> context, boolean isReRender) {
		class_4587 pose = context.poseStack();
		pose.method_22903();
		Matrix4f worldFromPose = worldFromPose(context, new Matrix4f(pose.method_23760().method_23761()));
		preparePose(context);
		for (AzBone bone : context.bakedModel().getTopLevelBones()) renderRecursively(context, bone, isReRender, worldFromPose);
		pose.method_22909();
	}

	protected void preparePose(AzRendererPipelineContext<K, T> context) {}

	@Nullable
	protected Matrix4f worldFromPose(AzRendererPipelineContext<K, T> context, Matrix4f origin) { return null; }

	protected void renderRecursively(AzRendererPipelineContext<K, T> context, AzBone bone, boolean isReRender, @Nullable Matrix4f worldFromPose) {
		class_4587 pose = context.poseStack();
		pose.method_22903();
		bone.transform(pose);
		if (!bone.isHidden()) bone.renderCubes(pose, context.vertexConsumer(), context.packedLight(), context.packedOverlay(), context.red(), context.green(), context.blue(), context.alpha());
		if (bone.isTrackingMatrices() && worldFromPose != null) bone.trackWorldPosition(new Matrix4f(worldFromPose).mul(pose.method_23760().method_23761()));
		if (!isReRender) layerRenderer.renderForBone(context, bone);
		for (AzBone child : bone.getChildBones()) renderRecursively(context, child, isReRender, worldFromPose);
		pose.method_22909();
	}
}
