// Stand-in for AzureLib's play behaviour (AzPlayBehavior): what an animation does when it reaches its end.
package mod.azure.azurelib.animation.play_behavior;

public record AzPlayBehavior(String name) {
}
