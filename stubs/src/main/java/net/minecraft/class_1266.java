// Stand-in for the game's local difficulty (DifficultyInstance).
package net.minecraft;

public class class_1266 {}
