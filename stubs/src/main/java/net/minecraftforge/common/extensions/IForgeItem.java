// Stand-in for Forge's item extension (IForgeItem): hooks Forge adds to every item; onEntityItemUpdate runs each tick of a dropped stack, true skips the item entity's own tick.
package net.minecraftforge.common.extensions;

import net.minecraft.class_1542;
import net.minecraft.class_1799;

public interface IForgeItem {
	default boolean onEntityItemUpdate(class_1799 stack, class_1542 entity) { return false; }
}
