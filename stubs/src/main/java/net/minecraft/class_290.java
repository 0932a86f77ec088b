// Stand-in for the game's default vertex formats (DefaultVertexFormat).
package net.minecraft;

public class class_290 {
	public static final class_293 field_1585 = new class_293("position_tex");
	public static final class_293 ENTITY = new class_293("new_entity");
}
