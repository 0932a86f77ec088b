// Stand-in for the game's entity-in-level callback (EntityInLevelCallback): how an entity tells its storage it moved or left.
package net.minecraft;

public interface LevelCallback {
	void method_31749();

	void method_31750(class_1297.class_5529 reason);
}
