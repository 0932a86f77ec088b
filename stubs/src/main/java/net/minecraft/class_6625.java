// Stand-in for the game's piece serialization context (StructurePieceSerializationContext): what saving and loading pieces needs.
package net.minecraft;

public class class_6625 {
	private final class_3485 templates;

	public class_6625(class_3485 templates) { this.templates = templates; }

	public class_3485 templates() { return templates; }
}
