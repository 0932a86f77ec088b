// Stand-in for the game's loot table (LootTable): a list of pools rolled into item stacks, which the loader may then modify (Forge's global loot modifiers).
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.server.LoaderHooks;

public class class_52 {
	private final List<class_55> pools;
	class_2960 id;

	private class_52(List<class_55> pools) { this.pools = List.copyOf(pools); }

	public List<class_1799> getRandomItems(class_8567 params) {
		List<class_1799> items = new ArrayList<>();
		for (class_55 pool : pools) pool.addRandomItems(items, params.getLevel().field_9229);
		return LoaderHooks.lootRolled(id, items, params.getLevel().field_9229);
	}

	public static class class_53 {
		private final List<class_55> pools = new ArrayList<>();

		public class_53 method_336(class_55.class_56 pool) {
			pools.add(pool.build());
			return this;
		}

		public class_52 build() { return new class_52(pools); }
	}
}
