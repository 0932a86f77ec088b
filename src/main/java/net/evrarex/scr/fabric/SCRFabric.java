package net.evrarex.scr.fabric;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.itemgroup.v1.ItemGroupEvents;
import net.evrarex.scr.SCRJCraftMenu;
import net.evrarex.scr.SCRMod;
import net.evrarex.scr.registry.SCRItems;
import net.minecraft.class_5321;
import net.minecraft.class_7924;

/**
 * Fabric entry point: common init, the JCraft menu, server events
 * (SCRFabricEvents) and the creative tab entries.
 */
public final class SCRFabric implements ModInitializer {

	@Override
	public void onInitialize() {
		// Common init runs before the menu, events and tab entries that use it.
		SCRMod.init();
		SCRJCraftMenu.register();
		SCRFabricEvents.register();

		// The item suppliers are read inside the lambda, only when the tab's entries are built.
		ItemGroupEvents.modifyEntriesEvent(
			class_5321.method_29179(class_7924.field_44688, SCRMod.CREATIVE_TAB))
			.register(entries -> {
				// Two entries: the requiem arrow and the Passione computer.
				entries.method_45421(SCRItems.REQUIEM_ARROW.get());
				entries.method_45421(SCRItems.PASSIONE_COMPUTER.get());
			});
	}
}
