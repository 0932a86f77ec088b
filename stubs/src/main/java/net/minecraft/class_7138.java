// Stand-in for the game's world-generation random state (RandomState).
package net.minecraft;

public final class class_7138 {}
