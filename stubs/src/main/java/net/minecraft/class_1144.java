// Stand-in for the game's sound manager (SoundManager): plays, stops and ticks sound instances and records what played.
package net.minecraft;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class class_1144 {
	private final Set<class_1113> active = new LinkedHashSet<>();
	private final List<class_1113> played = new ArrayList<>();

	public void method_4873(class_1113 sound) {
		if (sound.method_4781() <= 0.0F && !sound.method_4785()) return;
		played.add(sound);
		active.add(sound);
	}

	public void method_4870(class_1113 sound) { active.remove(sound); }

	public boolean method_4877(class_1113 sound) { return active.contains(sound); }

	public void method_4880() { active.clear(); }

	public void tick() {
		for (class_1113 sound : List.copyOf(active)) {
			if (sound instanceof class_1117 tickable) {
				if (!tickable.method_4793()) tickable.method_16896();
				if (tickable.method_4793()) active.remove(sound);
			} else if (!sound.method_4786()) active.remove(sound);
		}
	}

	public List<class_1113> played() { return played; }
}
