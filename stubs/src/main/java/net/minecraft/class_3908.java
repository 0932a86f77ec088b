// Stand-in for the game's menu provider (MenuProvider): the menu it makes for a player.
package net.minecraft;

import org.jetbrains.annotations.Nullable;

public interface class_3908 {
	@Nullable
	class_1703 createMenu(int containerId, class_1661 inventory, class_1657 player);
}
