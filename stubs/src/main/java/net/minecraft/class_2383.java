// Stand-in for the game's horizontal directional block (HorizontalDirectionalBlock): the horizontal facing property.
package net.minecraft;

public final class class_2383 {
	public static final class_2753 field_11177 = class_2753.create("facing", class_2350.field_11043, class_2350.field_11035, class_2350.field_11039, class_2350.field_11034);
}
