// Stand-in for the game's block entity type (BlockEntityType).
package net.minecraft;

public class class_2591<T extends class_2586> {
	@FunctionalInterface
	public interface class_5559<T extends class_2586> {
		T create(class_2338 pos, class_2680 state);
	}

	public static final class class_2592<T extends class_2586> {
		/**
		 * Ignores the factory and blocks, which the game's builder keeps for the type it builds.
		 */
		public static <T extends class_2586> class_2592<T> method_20528(class_5559<? extends T> factory, class_2248... blocks) { return new class_2592<>(); }

		public class_2591<T> method_11034(Object dataType) { return new class_2591<>(); }
	}
}
