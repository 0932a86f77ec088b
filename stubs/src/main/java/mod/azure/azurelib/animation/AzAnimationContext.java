// Stand-in for AzureLib's animation context (AzAnimationContext): what an animator works on, here the bone cache with the model being posed.
package mod.azure.azurelib.animation;

import mod.azure.azurelib.animation.cache.AzBoneCache;

public class AzAnimationContext<T> {
	private final AzBoneCache boneCache = new AzBoneCache();

	public AzBoneCache boneCache() { return boneCache; }
}
