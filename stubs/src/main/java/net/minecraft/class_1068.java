// Stand-in for the game's default player skins (DefaultPlayerSkin): the skin and arm model a player has without a custom one.
package net.minecraft;

import java.util.UUID;

public class class_1068 {
	private static final class_2960 SKIN = new class_2960("minecraft", "textures/entity/player/wide/steve.png");

	public static class_2960 method_4649() { return SKIN; }

	public static class_2960 method_4648(UUID id) { return SKIN; }

	public static String method_4647(UUID id) { return "default"; }
}
