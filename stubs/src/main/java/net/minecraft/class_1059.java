// Stand-in for the game's texture atlas (TextureAtlas): the location of the block atlas.
package net.minecraft;

public class class_1059 {
	public static final class_2960 field_5275 = new class_2960("minecraft", "textures/atlas/blocks.png");
}
