// Stand-in for AzureLib's entity renderer pipeline (AzEntityRendererPipeline): the renderer pipeline of an entity renderer, set by its config.
package mod.azure.azurelib.render.entity;

import java.util.UUID;
import mod.azure.azurelib.render.AzRendererPipeline;
import mod.azure.azurelib.render.AzRendererPipelineContext;
import net.minecraft.class_1297;
import net.minecraft.class_1921;

public class AzEntityRendererPipeline<T extends class_1297> extends AzRendererPipeline<UUID, T> {
	private final AzEntityRendererConfig<T> config;

	public AzEntityRendererPipeline(AzEntityRendererConfig<T> config) {
		super(config.renderLayers(), config.modelRenderer());
		this.config = config;
	}

	public AzEntityRendererConfig<T> config() { return config; }

	@Override
	protected class_1921 renderType(T entity) { return config.renderType(entity); }

	@Override
	protected AzRendererPipelineContext<UUID, T> preRender(AzRendererPipelineContext<UUID, T> context) { return config.preRender(context); }
}
