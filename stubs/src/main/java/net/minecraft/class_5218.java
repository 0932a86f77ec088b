// Stand-in for the game's level resource (LevelResource): a named place inside a world's folder.
package net.minecraft;

public record class_5218(String id) {
	public static final class_5218 field_24188 = new class_5218(".");
}
