// Stand-in for the game's loot condition (LootItemCondition): a test on a loot context.
package net.minecraft;

import java.util.function.Predicate;

public interface class_5341 extends Predicate<class_47> {
}
