// Stand-in for the game's narratable entry (NarratableEntry): a GUI element that says what it is.
package net.minecraft;

public interface class_6379 {}
