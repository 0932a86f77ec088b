// Stand-in for AzureLib's queued animation (AzQueuedAnimation): an animation with the way it plays.
package mod.azure.azurelib.animation.primitive;

import mod.azure.azurelib.animation.play_behavior.AzPlayBehavior;

public record AzQueuedAnimation(AzAnimation animation, AzPlayBehavior playBehavior) {
}
