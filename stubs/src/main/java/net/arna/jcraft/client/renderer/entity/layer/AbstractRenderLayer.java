// Stand-in for the JC mod's render layer base (AbstractRenderLayer): an AzureLib render layer for entities keyed by UUID.
package net.arna.jcraft.client.renderer.entity.layer;

import java.util.UUID;
import mod.azure.azurelib.render.layer.AzRenderLayer;

public abstract class AbstractRenderLayer<T> implements AzRenderLayer<UUID, T> {
}
