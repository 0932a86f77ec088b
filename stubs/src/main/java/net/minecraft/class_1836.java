// Stand-in for the game's tooltip flag (TooltipFlag): normal or advanced tooltips.
package net.minecraft;

public interface class_1836 {
	class_1836 field_41070 = () -> false;
	class_1836 field_41071 = () -> true;

	boolean method_8035();
}
