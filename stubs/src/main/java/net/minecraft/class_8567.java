// Stand-in for the game's loot parameters (LootParams): the level a loot roll reads.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_8567 {
	private final class_3218 level;

	private class_8567(class_3218 level) { this.level = level; }

	public class_3218 getLevel() { return level; }

	public static class class_8568 {
		private final class_3218 level;
		private final Map<class_169<?>, Object> params = new HashMap<>();

		public class_8568(class_3218 level) { this.level = level; }

		public <T> class_8568 withParameter(class_169<T> param, T value) {
			params.put(param, value);
			return this;
		}

		@SuppressWarnings("unchecked")
		public <T> T method_51876(class_169<T> param) { return (T) params.get(param); }

		/**
		 * Parameters are dropped and nothing is checked here, while the game's build validates
		 * them against a parameter set.
		 */
		public class_8567 build() { return new class_8567(level); }
	}
}
