package net.evrarex.scr.fabric;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import net.arna.jcraft.api.registry.JItemRegistry;
import net.arna.jcraft.api.serverconfig.ConfigOption;
import net.evrarex.scr.SCRMod;
import net.evrarex.scr.platform.SCRPlatform;
import net.evrarex.scr.registry.SCRItems;
import net.evrarex.scr.test.TestGame;
import net.minecraft.class_1542;
import net.minecraft.class_1799;
import net.minecraft.class_2487;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import org.junit.jupiter.api.Test;

/** Job 2: SCRFabric.onInitialize's menu, Fabric callbacks and creative tab entries, reached through the game. */
class SCRFabricTest {
	@Test
	void theEntryFillsJCraftsTabAndItsCallbacksAnswerTheGame() {
		class_3222 player = TestGame.join("Fabric");
		class_3218 level = player.method_51469();
		assertEquals(List.of(SCRItems.REQUIEM_ARROW.get(), SCRItems.PASSIONE_COMPUTER.get()),
				JItemRegistry.GENERAL.get().method_47313().stream().map(class_1799::method_7909).toList());
		assertNotNull(ConfigOption.getOption(SCRMod.id("boss_health")));

		class_2487 tv = new class_2487();
		tv.method_10556("tv", true);
		SCRPlatform.data(player).method_10566("jcraft_scr_shelter", tv);
		assertFalse(player.method_5643(player.method_48923().method_48831(), 2.0F));
		SCRPlatform.data(player).method_10551("jcraft_scr_shelter");
		assertTrue(player.method_5643(player.method_48923().method_48831(), 2.0F));

		class_2487 persisted = new class_2487();
		persisted.method_10569("kept", 7);
		SCRPlatform.data(player).method_10566("PlayerPersisted", persisted);
		class_3222 respawned = player.method_5682().method_3760().respawn(player, false);
		assertEquals(7, SCRPlatform.data(respawned).method_10562("PlayerPersisted").method_10550("kept"));

		respawned.method_31548().method_5447(0, new class_1799(SCRItems.BOSS_ARROW.get()));
		player.method_5682().leavePlayer(respawned);
		assertTrue(respawned.method_31548().method_5438(0).method_7960());
		assertTrue(level.entities().stream().anyMatch(e -> e instanceof class_1542 item && item.method_6983().method_31574(SCRItems.BOSS_ARROW.get())));
	}
}
