// Stand-in for the game's cat variant (CatVariant): the texture of a cat coat.
package net.minecraft;

public final class class_7375 {
	private final class_2960 texture;

	public class_7375(class_2960 texture) {
		this.texture = texture;
	}

	@Override
	public String toString() { return "CatVariant[" + texture + "]"; }
}
