// Stand-in for the game's creative tab (CreativeModeTab): its display items, built through the loader's entries event.
package net.minecraft;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import net.minecraft.server.LoaderHooks;

public class class_1761 {
	private List<class_1799> displayItems = List.of();

	public Collection<class_1799> getDisplayItems() { return displayItems; }

	public void buildContents() {
		List<class_1799> items = new ArrayList<>();
		class_7923.CREATIVE_TABS.getResourceKey(this).ifPresent(key -> LoaderHooks.tabBuilt(key, items));
		displayItems = List.copyOf(items);
	}
}
