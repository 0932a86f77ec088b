// Stand-in for the game's goal selector (GoalSelector): prioritised goals started, ticked and stopped each server tick.
package net.minecraft;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

public class class_1355 {
	private final List<class_4135> goals = new ArrayList<>();
	private final Map<class_1352.class_4134, class_4135> locks = new EnumMap<>(class_1352.class_4134.class);

	public void method_6277(int priority, class_1352 goal) {
		goals.add(new class_4135(priority, goal));
		goals.sort(Comparator.comparingInt(w -> w.priority));
	}

	private void stop(class_4135 w) {
		w.running = false;
		w.goal.stop();
		locks.values().removeIf(holder -> holder == w);
	}

	private boolean canReplace(class_4135 w) {
		for (class_1352.class_4134 flag : w.goal.getFlags()) {
			class_4135 holder = locks.get(flag);
			if (holder != null && (holder.priority <= w.priority || !holder.goal.isInterruptible())) return false;
		}
		return true;
	}

	/**
	 * No control flag can be disabled here, unlike the game's selector, where a disabled flag
	 * keeps goals from starting and stops running ones.
	 */
	public void tick() {
		for (class_4135 w : new ArrayList<>(goals)) if (w.running && !w.goal.method_6266()) stop(w);
		for (class_4135 w : new ArrayList<>(goals)) {
			if (w.running || !canReplace(w) || !w.goal.method_6264()) continue;
			for (class_1352.class_4134 flag : w.goal.getFlags()) {
				class_4135 holder = locks.get(flag);
				if (holder != null) stop(holder);
				locks.put(flag, w);
			}
			w.running = true;
			w.goal.method_6269();
		}
		for (class_4135 w : new ArrayList<>(goals)) if (w.running) w.goal.tick();
	}

	static final class class_4135 {
		final int priority;
		final class_1352 goal;
		boolean running;

		class_4135(int priority, class_1352 goal) {
			this.priority = priority;
			this.goal = goal;
		}
	}
}
