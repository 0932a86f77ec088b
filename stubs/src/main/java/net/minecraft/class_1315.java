// Stand-in for the game's spawn group data (SpawnGroupData): what a spawn hands to the mobs of its group.
package net.minecraft;

public interface class_1315 {
}
