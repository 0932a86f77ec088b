// Stand-in for Fabric API's creative tab entries (FabricItemGroupEntries): collects the stacks added to a tab.
package net.fabricmc.fabric.api.itemgroup.v1;

import java.util.List;

import net.minecraft.class_1799;
import net.minecraft.class_1935;

public final class FabricItemGroupEntries {
	private final List<class_1799> contents;

	public FabricItemGroupEntries(List<class_1799> contents) { this.contents = contents; }

	public void method_45421(class_1935 item) { contents.add(new class_1799(item)); }
}
