// Stand-in for the game's sound manager (SoundManager): plays, stops and ticks sound instances and records what played.
package net.minecraft;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class class_1144 {
	private final Set<class_1113> active = new LinkedHashSet<>();
	private final List<class_1113> played = new ArrayList<>();

	/**
	 * Unlike the game's manager, this stub plays no audio; it only records and tracks the sound.
	 */
	public void method_4873(class_1113 sound) {
		if (sound.getVolume() <= 0.0F && !sound.method_4785()) return;
		played.add(sound);
		active.add(sound);
	}

	public void method_4870(class_1113 sound) { active.remove(sound); }

	public boolean method_4877(class_1113 sound) { return active.contains(sound); }

	public void stopAll() { active.clear(); }

	public void tick() {
		for (class_1113 sound : List.copyOf(active)) {
			if (sound instanceof class_1117 tickable) {
				if (!tickable.isStopped()) tickable.method_16896();
				if (tickable.isStopped()) active.remove(sound);
			} else if (!sound.isLooping()) active.remove(sound);
		}
	}

	public List<class_1113> played() { return played; }
}
