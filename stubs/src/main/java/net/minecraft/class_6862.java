// Stand-in for the game's tag key (TagKey): a registry key and a tag location.
package net.minecraft;

public record class_6862<T>(class_5321<? extends class_2378<T>> registry, class_2960 comp_327) {
	public static <T> class_6862<T> method_40092(class_5321<? extends class_2378<T>> registry, class_2960 location) { return new class_6862<>(registry, location); }

	@Override
	public String toString() { return "TagKey[" + registry.method_29177() + " / " + comp_327 + "]"; }
}
