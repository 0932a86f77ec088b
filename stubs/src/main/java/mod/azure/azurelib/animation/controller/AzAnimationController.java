// Stand-in for AzureLib's animation controller (AzAnimationController): the animation it currently plays.
package mod.azure.azurelib.animation.controller;

import mod.azure.azurelib.animation.primitive.AzQueuedAnimation;

public final class AzAnimationController<T> {
	private AzQueuedAnimation current;

	AzAnimationController() {}

	public AzQueuedAnimation currentAnimation() { return current; }

	public void play(AzQueuedAnimation animation) { this.current = animation; }
}
