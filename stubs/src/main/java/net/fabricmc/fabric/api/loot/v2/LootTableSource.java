// Stand-in for Fabric API's loot table source (LootTableSource): where a loot table being built came from.
package net.fabricmc.fabric.api.loot.v2;

public enum LootTableSource {
	VANILLA, DATA_PACK
}
