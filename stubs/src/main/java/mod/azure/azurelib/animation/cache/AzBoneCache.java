// Stand-in for AzureLib's bone cache (AzBoneCache): the baked model an animator is posing this frame.
package mod.azure.azurelib.animation.cache;

import mod.azure.azurelib.model.AzBakedModel;

public class AzBoneCache {
	private AzBakedModel model;

	public AzBakedModel getBakedModel() { return model; }

	public void setActiveModel(AzBakedModel model) { this.model = model; }
}
