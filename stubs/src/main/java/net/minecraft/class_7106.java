// Stand-in for the game's frog variant (FrogVariant): the texture of a frog kind.
package net.minecraft;

public final class class_7106 {
	private final class_2960 texture;

	public class_7106(class_2960 texture) {
		this.texture = texture;
	}

	@Override
	public String toString() { return "FrogVariant[" + texture + "]"; }
}
