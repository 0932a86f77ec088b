// Stand-in for the game's loot pool (LootPool): entries rolled a number of times when all its conditions pass.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_55 {
	private final List<class_77> entries;
	private final List<class_219> conditions;
	private final int rolls;

	private class_55(List<class_77> entries, List<class_219> conditions, int rolls) {
		this.entries = List.copyOf(entries);
		this.conditions = List.copyOf(conditions);
		this.rolls = rolls;
	}

	public static class_56 method_347() { return new class_56(); }

	void addRandomItems(List<class_1799> out, class_5819 random) {
		for (class_219 condition : conditions) if (!condition.test(random)) return;
		// Each roll picks an entry uniformly, whereas the game's pool weighs entries by weight and
		// quality and takes its roll count from a number provider.
		for (int i = 0; i < rolls && !entries.isEmpty(); i++) out.add(entries.get(random.method_43048(entries.size())).create());
	}

	public static class class_56 {
		private final List<class_77> entries = new ArrayList<>();
		private final List<class_219> conditions = new ArrayList<>();

		public class_56 method_351(class_77 entry) {
			entries.add(entry);
			return this;
		}

		public class_56 method_356(class_219 condition) {
			conditions.add(condition);
			return this;
		}

		public class_55 build() { return new class_55(entries, conditions, 1); }
	}
}
