// Stand-in for the game's entity-in-level callback (EntityInLevelCallback): how an entity tells its storage it moved or left.
package net.minecraft;

public interface LevelCallback {
	void onMove();

	void onRemove(class_1297.class_5529 reason);
}
