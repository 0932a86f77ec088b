// Stand-in for the game's statistics (Stats).
package net.minecraft;

public final class class_3468 {
	public static final class_3448<class_1792> field_15372 = new class_3448<>("used");
	public static final class_3448<class_2960> CUSTOM = new class_3448<>("custom");
}
