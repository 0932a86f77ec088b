// Stand-in for AzureLib's renderer pipeline (AzRendererPipeline): one render of an animatable: fills the context, lets the layers prepare, draws the model with the per-bone layers, then the layers after it.
package mod.azure.azurelib.render;

import java.util.List;
import java.util.function.BiFunction;
import mod.azure.azurelib.model.AzBakedModel;
import mod.azure.azurelib.render.layer.AzRenderLayer;
import net.minecraft.class_1921;
import net.minecraft.class_4587;
import net.minecraft.class_4597;

public abstract class AzRendererPipeline<K, T> {
	protected final AzLayerRenderer<K, T> layerRenderer;
	protected final AzModelRenderer<K, T> modelRenderer;
	private final AzRendererPipelineContext<K, T> context = new AzRendererPipelineContext<>(this);

	protected AzRendererPipeline(List<AzRenderLayer<K, T>> layers, BiFunction<AzRendererPipeline<K, T>, AzLayerRenderer<K, T>, ? extends AzModelRenderer<K, T>> modelRenderer) {
		this.layerRenderer = new AzLayerRenderer<>(layers);
		this.modelRenderer = modelRenderer.apply(this, layerRenderer);
	}

	protected abstract class_1921 renderType(T animatable);

	protected abstract AzRendererPipelineContext<K, T> preRender(AzRendererPipelineContext<K, T> context);

	public void render(class_4587 pose, T animatable, AzBakedModel model, class_4597 buffers, float partialTick, int light, int overlay) {
		AzRendererPipelineContext<K, T> ctx = preRender(context.populate(animatable, model, pose, buffers, renderType(animatable), partialTick, light, overlay));
		layerRenderer.preRender(ctx);
		modelRenderer.render(ctx, false);
		layerRenderer.render(ctx);
	}

	public void reRender(AzRendererPipelineContext<K, T> context) { modelRenderer.render(context, true); }
}
