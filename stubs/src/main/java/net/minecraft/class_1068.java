// Stand-in for the game's default player skins (DefaultPlayerSkin): the wide or slim skin a player has without a custom one.
package net.minecraft;

import java.util.UUID;

public class class_1068 {
	private static final class_2960 WIDE = new class_2960("minecraft", "textures/entity/player/wide/steve.png");
	private static final class_2960 SLIM = new class_2960("minecraft", "textures/entity/player/slim/alex.png");

	public static class_2960 method_4649() { return WIDE; }

	public static class_2960 method_4648(UUID id) { return slim(id) ? SLIM : WIDE; }

	public static String method_4647(UUID id) { return slim(id) ? "slim" : "default"; }

	private static boolean slim(UUID id) { return (id.hashCode() & 1) == 1; }
}
