// Stand-in for the game's tickable sound instance (TickableSoundInstance): a sound that updates itself each tick until it stops.
package net.minecraft;

public interface class_1117 extends class_1113 {
	boolean isStopped();

	void method_16896();
}
