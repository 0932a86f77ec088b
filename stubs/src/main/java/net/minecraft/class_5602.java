// Stand-in for the game's model layers (ModelLayers): the built-in model layer locations the mod bakes.
package net.minecraft;

public class class_5602 {
	public static final class_5601 field_27577 = layer("player", "main");
	public static final class_5601 field_27581 = layer("player_slim", "main");
	public static final class_5601 field_27579 = layer("player", "inner_armor");
	public static final class_5601 field_27580 = layer("player", "outer_armor");
	public static final class_5601 field_27673 = layer("turtle", "main");

	private static class_5601 layer(String model, String name) { return new class_5601(new class_2960("minecraft", model), name); }
}
