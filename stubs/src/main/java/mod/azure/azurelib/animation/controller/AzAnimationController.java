// Stand-in for AzureLib's animation controller (AzAnimationController): the animation it currently plays, and since when.
package mod.azure.azurelib.animation.controller;

import mod.azure.azurelib.animation.primitive.AzQueuedAnimation;

public final class AzAnimationController<T> {
	private AzQueuedAnimation current;
	private float startAge = Float.NaN;

	AzAnimationController() {}

	public AzQueuedAnimation currentAnimation() { return current; }

	public void play(AzQueuedAnimation animation) {
		this.current = animation;
		this.startAge = Float.NaN;
	}

	public float elapsed(float age) {
		if (Float.isNaN(startAge)) startAge = age;
		return age - startAge;
	}
}
