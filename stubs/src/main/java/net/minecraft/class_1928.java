// Stand-in for the game's game rules (GameRules): named boolean and integer rules with their defaults.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_1928 {
	public static final class_4313<Boolean> MOB_GRIEFING = new class_4313<>("mobGriefing", true);
	public static final class_4313<Boolean> field_19390 = new class_4313<>("doMobSpawning", true);
	public static final class_4313<Integer> field_28357 = new class_4313<>("playersSleepingPercentage", 100);
	private final Map<class_4313<?>, Object> values = new HashMap<>();

	public boolean method_8355(class_4313<Boolean> key) { return (Boolean) values.getOrDefault(key, key.defaultValue); }

	public int method_8356(class_4313<Integer> key) { return (Integer) values.getOrDefault(key, key.defaultValue); }

	public <T> void set(class_4313<T> key, T value) { values.put(key, value); }

	/**
	 * Keys compare by identity here, unlike the game, where keys with equal ids are equal.
	 */
	public static final class class_4313<T> {
		private final String id;
		private final T defaultValue;

		public class_4313(String id, T defaultValue) {
			this.id = id;
			this.defaultValue = defaultValue;
		}

		@Override
		public String toString() { return id; }
	}
}
