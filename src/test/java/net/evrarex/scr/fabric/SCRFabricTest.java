package net.evrarex.scr.fabric;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;
import net.arna.jcraft.api.registry.JItemRegistry;
import net.evrarex.scr.registry.SCRItems;
import net.evrarex.scr.test.TestGame;
import net.minecraft.class_1799;
import org.junit.jupiter.api.Test;

/** Job 2: SCRFabric.onInitialize fills JCraft's creative tab (its menu and Fabric callbacks are tested with the jobs they serve). */
class SCRFabricTest {
	@Test
	void theEntryPutsTheArrowAndTheComputerInJCraftsTabButNotTheBossArrow() {
		TestGame.server();
		assertEquals(List.of(SCRItems.REQUIEM_ARROW.get(), SCRItems.PASSIONE_COMPUTER.get()),
				JItemRegistry.GENERAL.get().getDisplayItems().stream().map(class_1799::method_7909).toList());
	}
}
