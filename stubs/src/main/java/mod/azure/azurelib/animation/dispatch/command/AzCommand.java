// Stand-in for AzureLib's animation command (AzCommand): plays an animation on a named controller of an entity's animator.
package mod.azure.azurelib.animation.dispatch.command;

import mod.azure.azurelib.animation.AzAnimatorAccessor;
import mod.azure.azurelib.animation.primitive.AzAnimation;
import mod.azure.azurelib.animation.primitive.AzQueuedAnimation;
import mod.azure.azurelib.animation.play_behavior.AzPlayBehavior;
import net.minecraft.class_1297;

public final class AzCommand {
	private final String controllerName;
	private final AzQueuedAnimation animation;

	private AzCommand(String controllerName, AzQueuedAnimation animation) {
		this.controllerName = controllerName;
		this.animation = animation;
	}

	public static AzCommand create(String controllerName, String animationName, AzPlayBehavior playBehavior) {
		return new AzCommand(controllerName, new AzQueuedAnimation(new AzAnimation(animationName), playBehavior));
	}

	public void sendForEntity(class_1297 entity) {
		AzAnimatorAccessor.getOrCreate(entity).getAnimationControllerContainer().getOrCreate(controllerName).play(animation);
	}
}
