// Stand-in for the game's AI goal (Goal): start/stop/tick hooks and control flags.
package net.minecraft;

import java.util.EnumSet;

public abstract class class_1352 {
	private final EnumSet<class_1352.class_4134> flags = EnumSet.noneOf(class_1352.class_4134.class);

	public abstract boolean method_6264();

	public boolean method_6266() { return method_6264(); }

	public boolean isInterruptible() { return true; }

	public void method_6269() {}

	public void stop() {}

	public void tick() {}

	public void method_6265(EnumSet<class_1352.class_4134> flags) {
		this.flags.clear();
		this.flags.addAll(flags);
	}

	public EnumSet<class_1352.class_4134> getFlags() { return flags; }

	/**
	 * Unlike the game's enum, this stub has no TARGET flag.
	 */
	public enum class_4134 {
		field_18405, LOOK, JUMP;
	}
}
