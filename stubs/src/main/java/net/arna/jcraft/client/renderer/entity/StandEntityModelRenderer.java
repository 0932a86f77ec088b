// Stand-in for the JC mod's stand model renderer (StandEntityModelRenderer): AzureLib's entity model renderer for stands.
package net.arna.jcraft.client.renderer.entity;

import java.util.UUID;
import mod.azure.azurelib.render.AzLayerRenderer;
import mod.azure.azurelib.render.AzRendererPipeline;
import mod.azure.azurelib.render.entity.AzEntityModelRenderer;
import mod.azure.azurelib.render.entity.AzEntityRendererPipeline;
import net.arna.jcraft.api.stand.StandEntity;

public class StandEntityModelRenderer<T extends StandEntity<?, ?>> extends AzEntityModelRenderer<T> {
	public StandEntityModelRenderer(AzRendererPipeline<UUID, T> pipeline, AzLayerRenderer<UUID, T> layerRenderer) { super((AzEntityRendererPipeline<T>) pipeline, layerRenderer); }
}
