// Stand-in for the game's structure piece type (StructurePieceType): rebuilds a saved structure piece from its tag.
package net.minecraft;

public interface class_3773 {
	@FunctionalInterface
	interface class_6616 extends class_3773 {
		class_3443 load(class_3485 templates, class_2487 tag);
	}
}
