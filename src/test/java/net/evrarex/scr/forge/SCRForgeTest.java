/*
 * Verifies what the Forge entry point does in a running server, and that SCRPlatform's entity data
 * survives a respawn and a save and load. The first test checks the creative tab contents and
 * order, the boss_health config option, the attribute mixin and the loot injection. The second
 * writes a compound under PlayerPersisted and respawns the player, then marks a zombie and copies
 * it into a new zombie through save and load.
 */
package net.evrarex.scr.forge;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import net.arna.jcraft.api.registry.JItemRegistry;
import net.arna.jcraft.api.serverconfig.ConfigOption;
import net.evrarex.scr.SCRMod;
import net.evrarex.scr.item.LootInjectionTest;
import net.evrarex.scr.mixin.RangedAttributeAccessor;
import net.evrarex.scr.platform.SCRPlatform;
import net.evrarex.scr.registry.SCRItems;
import net.evrarex.scr.test.TestGame;
import net.minecraft.class_1299;
import net.minecraft.class_1308;
import net.minecraft.class_1799;
import net.minecraft.class_2487;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_5134;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.condition.EnabledIfSystemProperty;

/** Job 3: the Forge entry as the Forge loader runs it (common mixins only), and the platform calls routed to Forge. */
@EnabledIfSystemProperty(named = "scr.loader", matches = "forge")
class SCRForgeTest {
	@Test
	void theEntryRegistersFillsJCraftsTabWiresTheMenuAndTheLootModifier() {
		class_3222 player = TestGame.join("Forge3");
		assertEquals(List.of(SCRItems.REQUIEM_ARROW.get(), SCRItems.PASSIONE_COMPUTER.get()),
				JItemRegistry.GENERAL.get().getDisplayItems().stream().map(class_1799::method_7909).toList());
		assertNotNull(ConfigOption.getOption(SCRMod.id("boss_health")));
		// The instanceof holds only if the common mixin was applied to this attribute.
		assertTrue(class_5134.field_23716 instanceof RangedAttributeAccessor);
		LootInjectionTest.assertInjected();
	}

	@Test
	void platformCallsReachForgesEntityData() {
		class_3222 player = TestGame.join("ForgeData");
		class_3218 level = player.method_51469();
		class_2487 kept = new class_2487();
		kept.method_10569("kept", 7);
		SCRPlatform.data(player).method_10566("PlayerPersisted", kept);
		// respawn returns a new player object, and the nested compound must carry over to it.
		class_3222 respawned = TestGame.server().method_3760().respawn(player, false);
		assertEquals(7, SCRPlatform.data(respawned).method_10562("PlayerPersisted").method_10550("kept"));

		class_1308 zombie = class_1299.field_6051.method_5883(level);
		SCRPlatform.data(zombie).method_10582("jcraft_scr_mark", "x");
		class_1308 loaded = class_1299.field_6051.method_5883(level);
		// Loading the saved tag into a fresh zombie shows the mark is written to the save and read
		// back from it.
		loaded.method_5651(zombie.method_5647(new class_2487()));
		assertEquals("x", SCRPlatform.data(loaded).method_10558("jcraft_scr_mark"));
	}
}
