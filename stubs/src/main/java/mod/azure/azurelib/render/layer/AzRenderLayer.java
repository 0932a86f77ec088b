// Stand-in for AzureLib's render layer (AzRenderLayer): work done before a model is drawn, for each of its bones, and after it.
package mod.azure.azurelib.render.layer;

import mod.azure.azurelib.model.AzBone;
import mod.azure.azurelib.render.AzRendererPipelineContext;

public interface AzRenderLayer<K, T> {
	default void preRender(AzRendererPipelineContext<K, T> context) {}

	default void render(AzRendererPipelineContext<K, T> context) {}

	default void renderForBone(AzRendererPipelineContext<K, T> context, AzBone bone) {}
}
