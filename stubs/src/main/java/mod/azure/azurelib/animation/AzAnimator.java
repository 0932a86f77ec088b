// Stand-in for AzureLib's animator (AzAnimator): the animation controllers of one animatable.
package mod.azure.azurelib.animation;

import mod.azure.azurelib.animation.controller.AzAnimationControllerContainer;

public class AzAnimator<K, T> {
	private final AzAnimationControllerContainer<T> controllers = new AzAnimationControllerContainer<>();

	public AzAnimationControllerContainer<T> getAnimationControllerContainer() { return controllers; }
}
