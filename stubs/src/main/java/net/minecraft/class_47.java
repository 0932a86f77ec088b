// Stand-in for the game's loot context (LootContext): the random of one roll, and (Forge) the id of the table being rolled.
package net.minecraft;

public class class_47 {
	private final class_5819 random;
	private final class_2960 queriedLootTableId;

	public class_47(class_5819 random, class_2960 queriedLootTableId) {
		this.random = random;
		this.queriedLootTableId = queriedLootTableId;
	}

	public class_5819 method_294() { return random; }

	public class_2960 getQueriedLootTableId() { return queriedLootTableId; }
}
