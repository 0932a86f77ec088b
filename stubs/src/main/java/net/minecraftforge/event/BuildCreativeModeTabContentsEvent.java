// Stand-in for Forge's creative tab contents event (BuildCreativeModeTabContentsEvent): posted on the mod buses while a tab is built; listeners add items to it.
package net.minecraftforge.event;

import java.util.List;
import net.minecraft.class_1761;
import net.minecraft.class_1799;
import net.minecraft.class_1935;
import net.minecraft.class_5321;
import net.minecraftforge.eventbus.api.Event;

public class BuildCreativeModeTabContentsEvent extends Event {
	private final class_5321<class_1761> tabKey;
	private final List<class_1799> contents;

	public BuildCreativeModeTabContentsEvent(class_5321<class_1761> tabKey, List<class_1799> contents) {
		this.tabKey = tabKey;
		this.contents = contents;
	}

	public class_5321<class_1761> getTabKey() { return tabKey; }

	public void method_45421(class_1935 item) { contents.add(new class_1799(item)); }
}
