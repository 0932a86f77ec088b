// Stand-in for the game's loot data manager (LootDataManager), as handed to loot table listeners.
package net.minecraft;

public class class_60 {
}
