// Stand-in for AzureLib's pipeline context (AzRendererPipelineContext): what one render of an animatable draws with (pose, buffers, render type, light, overlay, colour), changeable by layers.
package mod.azure.azurelib.render;

import mod.azure.azurelib.model.AzBakedModel;
import net.minecraft.class_1921;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_4597;

public class AzRendererPipelineContext<K, T> {
	private final AzRendererPipeline<K, T> rendererPipeline;
	private T animatable;
	private AzBakedModel bakedModel;
	private class_4587 poseStack;
	private class_4597 multiBufferSource;
	private class_4588 vertexConsumer;
	private float partialTick, red, green, blue, alpha;
	private int packedLight, packedOverlay;

	AzRendererPipelineContext(AzRendererPipeline<K, T> rendererPipeline) { this.rendererPipeline = rendererPipeline; }

	AzRendererPipelineContext<K, T> populate(T animatable, AzBakedModel model, class_4587 pose, class_4597 buffers, class_1921 renderType, float partialTick, int light, int overlay) {
		this.animatable = animatable;
		this.bakedModel = model;
		this.poseStack = pose;
		this.multiBufferSource = buffers;
		this.vertexConsumer = buffers.getBuffer(renderType);
		this.partialTick = partialTick;
		this.packedLight = light;
		this.packedOverlay = overlay;
		red = green = blue = alpha = 1.0F;
		return this;
	}

	public AzRendererPipeline<K, T> rendererPipeline() { return rendererPipeline; }

	public T animatable() { return animatable; }

	public AzBakedModel bakedModel() { return bakedModel; }

	public class_4587 poseStack() { return poseStack; }

	public class_4597 multiBufferSource() { return multiBufferSource; }

	public class_4588 vertexConsumer() { return vertexConsumer; }

	public void setVertexConsumer(class_4588 vertexConsumer) { this.vertexConsumer = vertexConsumer; }

	public void setRenderType(class_1921 renderType) { this.vertexConsumer = multiBufferSource.getBuffer(renderType); }

	public float partialTick() { return partialTick; }

	public int packedLight() { return packedLight; }

	public void setPackedLight(int packedLight) { this.packedLight = packedLight; }

	public int packedOverlay() { return packedOverlay; }

	public void setPackedOverlay(int packedOverlay) { this.packedOverlay = packedOverlay; }

	public float red() { return red; }

	public void setRed(float red) { this.red = red; }

	public float green() { return green; }

	public void setGreen(float green) { this.green = green; }

	public float blue() { return blue; }

	public void setBlue(float blue) { this.blue = blue; }

	public float alpha() { return alpha; }

	public void setAlpha(float alpha) { this.alpha = alpha; }
}
