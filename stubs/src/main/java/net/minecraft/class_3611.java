// Stand-in for the game's fluid (Fluid): a fluid kind with its tags and its plain state.
package net.minecraft;

import java.util.Set;

public class class_3611 {
	static final class_3611 EMPTY = new class_3611(Set.of());
	static final class_3611 WATER = new class_3611(Set.of(new class_2960("minecraft", "water")));
	static final class_3611 LAVA = new class_3611(Set.of(new class_2960("minecraft", "lava")));
	final Set<class_2960> tags;
	private final class_3610 state;

	private class_3611(Set<class_2960> tags) {
		this.tags = tags;
		this.state = new class_3610(this);
	}

	class_3610 state() { return state; }
}
