// Stand-in for the game's sprite set (SpriteSet): what a particle provider is made with.
package net.minecraft;

public interface class_4002 {}
