// Stand-in for the game's collision context (CollisionContext): passed along when a block's shape is asked for.
package net.minecraft;

public interface class_3726 {
	static class_3726 empty() { return Empty.INSTANCE; }

	enum Empty implements class_3726 { INSTANCE }
}
