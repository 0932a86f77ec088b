// Stand-in for the game's narratable entry (NarratableEntry): a GUI element that says what it is.
package net.minecraft;

public interface class_6379 {
	void method_37020(class_6382 output);
}
