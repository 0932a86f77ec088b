// Stand-in for the game's tooltip flag (TooltipFlag): normal or advanced tooltips.
package net.minecraft;

public interface class_1836 {}
