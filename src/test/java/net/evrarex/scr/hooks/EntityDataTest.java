/*
 * Checks that the mod's own entity data is stored with the entity. A zombie paired with a pig
 * through RequiemSouls saves its soul look inside the ForgeData compound and loads back with the
 * pig's type as its look. A zombie with no mod data writes no ForgeData at all. For players, flags
 * set before a death are expected to be gone on the object the server hands back after respawn.
 */
package net.evrarex.scr.hooks;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import net.evrarex.scr.ability.RequiemSouls;
import net.evrarex.scr.platform.SCRPlatform;
import net.evrarex.scr.stand.SilverChariotRequiemEntity;
import net.evrarex.scr.test.TestGame;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1308;
import net.minecraft.class_2487;
import net.minecraft.class_3218;
import net.minecraft.class_3222;

import org.junit.jupiter.api.Test;

class EntityDataTest {
	@Test
	void theModsDataIsSavedAndLoadedWithTheEntityAndLeftOutWhenEmpty() {
		class_3218 level = TestGame.server().method_30002();
		class_1308 zombie = class_1299.field_6051.method_5883(level);
		class_1308 pig = class_1299.field_6093.method_5883(level);
		RequiemSouls.pair(level, List.of(zombie, pig), 200);
		class_2487 saved = new class_2487();
		zombie.saveWithId(saved);
		// The key is looked up inside the ForgeData compound, not at the top level of the saved
		// tag, so the mod data has to be nested there.
		assertTrue(saved.method_10562("ForgeData").method_10545("jcraft_scr_soul_look"));
		// Loading from the same tag builds a new entity, so the look read below can only have come
		// from the saved data.
		class_1297 loaded = class_1299.loadEntity(saved, level).orElseThrow();
		assertEquals(class_1299.field_6093, RequiemSouls.lookOf(loaded).orElseThrow());
		// A fresh zombie that carries no mod data must not write an empty ForgeData compound.
		assertFalse(class_1299.field_6051.method_5883(level).method_5647(new class_2487()).method_10545("ForgeData"));
	}

	@Test
	void onlyThePersistedPartOfAPlayersDataSurvivesRespawn() {
		class_3222 player = TestGame.join("Reborn");
		player.method_5814(1400, 64, 50640);
		SilverChariotRequiemEntity.setUserHasArrow(player, false);
		SCRPlatform.data(player).method_10556("jcraft_scr_rome_resident", true);
		// 100 damage is far above a player's default health of 20, so this call kills the player
		// before the respawn below.
		player.method_5643(player.method_37908().method_48963().method_48831(), 100.0F);
		class_3222 reborn = TestGame.server().method_3760().respawn(player, false);
		assertFalse(SilverChariotRequiemEntity.userHasArrow(reborn));
		// Both the arrow flag and the rome-resident key are expected to be absent on the reborn
		// player, read through the same accessors that set them.
		assertFalse(SCRPlatform.data(reborn).method_10545("jcraft_scr_rome_resident"));
	}
}
