// Stand-in for the game's item property function (ClampedItemPropertyFunction): a number from an item stack, its level and holder.
package net.minecraft;

import org.jetbrains.annotations.Nullable;

@FunctionalInterface
public interface class_6395 {
	float unclampedCall(class_1799 stack, @Nullable class_638 level, @Nullable class_1309 entity, int seed);
}
