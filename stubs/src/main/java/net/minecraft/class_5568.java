// Stand-in for the game's entity access (EntityAccess): what the entity storage needs from an entity.
package net.minecraft;

public interface class_5568 {
	boolean method_31746();
}
