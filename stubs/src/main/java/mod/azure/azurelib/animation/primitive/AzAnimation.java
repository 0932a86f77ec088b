// Stand-in for AzureLib's named animation, as a controller plays it.
package mod.azure.azurelib.animation.primitive;

public record AzAnimation(String name) {
}
