/*
 * Checks the computer's scan for Rome and for jcraft structures. The first use answers at once
 * with a searching screen, and the finished search arrives later as a refresh-only screen that
 * also stores Rome on the held stack and in the level's ComputerCache. A later use is answered
 * from the cache alone, with a remembered Rome zone nearer than the found one taking Rome's place.
 * jcraftStructure registers a test structure under a jcraft id so worldgen can place it.
 */
package net.evrarex.scr.item;

import static net.evrarex.scr.item.PassioneComputerTest.screens;
import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.JsonObject;
import com.mojang.serialization.JsonOps;

import java.util.List;

import net.evrarex.scr.test.TestGame;
import net.evrarex.scr.test.TestRome;
import net.evrarex.scr.world.RomeStructure;
import net.evrarex.scr.world.RomeZones;
import net.minecraft.class_1268;
import net.minecraft.class_1923;
import net.minecraft.class_2338;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_3195;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3341;
import net.minecraft.class_7924;

import org.junit.jupiter.api.Test;

/** Job 18: the computer's scan for Rome and the unlocked jcraft structures: background search, cache, known zones. */
class ComputerScanTest {
	/**
	 * CX and CZ are chunk coordinates; the player stands at block CX * 16 + 8.5, the middle of
	 * that chunk.
	 */
	static final int CX = 2500, CZ = 2500;

	/** A structure registered under a jcraft id, as the jcraft mod's worldgen would register one. */
	static class_3195 jcraftStructure(String id) {
		// The entry is registered only when its id is absent, so repeated calls reuse it; it is
		// built by parsing an empty JSON object with RomeStructure's codec.
		class_2378<class_3195> registry = TestRome.level().method_30349().method_30530(class_7924.field_41246);
		if (!registry.containsKey(new class_2960(id)))
			class_2378.register(registry, new class_2960(id), RomeStructure.CODEC.parse(JsonOps.INSTANCE, new JsonObject()).result().orElseThrow());
		return registry.method_10223(new class_2960(id));
	}

	/**
	 * The middle block x and z of a chunk, the form in which the computer reports positions.
	 */
	static int[] middle(class_1923 chunk) { return new int[]{chunk.method_33940(), chunk.method_33942()}; }

	@Test
	void aFirstScanSearchesInTheBackgroundThenTheCacheAnswersAndANearerKnownZoneWins() throws InterruptedException {
		class_3218 level = TestRome.level();
		// Rome is started 8 chunks along +x and +z from the player's chunk, and the meteorite
		// structure 6 chunks along -x and -z.
		class_1923 rome = new class_1923(CX + 8, CZ + 8), meteorite = new class_1923(CX - 6, CZ - 6);
		TestRome.start(rome);
		level.method_14178().method_12129().generateStructure(level, jcraftStructure("jcraft:meteorite_land"), meteorite);
		class_3222 p = PassioneComputerTest.at("Scans18", CX * 16 + 8.5, CZ * 16 + 8.5);
		TestGame.tick(2);
		p.method_6122(class_1268.field_5808, PassioneComputerTest.computer(1));
		p.useItem(class_1268.field_5808);
		// The first screen comes straight from the use and only says a search is running.
		assertTrue(screens(p).get(0).data().searching());
		// Polls up to 500 times, sleeping 10 ms and ticking once each time, until a second screen
		// arrives from the background search.
		for (int i = 0; i < 500 && screens(p).size() < 2; i++) {
			Thread.sleep(10);
			TestGame.tick(1);
		}
		PassioneComputerTest.Screen found = screens(p).get(1);
		// The finished search is sent as a refresh of the screen already open.
		assertTrue(found.refreshOnly());
		assertArrayEquals(middle(rome), found.data().rome());
		assertEquals(List.of(new ComputerData.Entry("jcraft:meteorite_land", meteorite.method_33940(), meteorite.method_33942())), found.data().entries());
		// The found Rome is also stored on the held stack and cached for the level at the player's
		// position under #jcraft_scr:rome.
		assertArrayEquals(middle(rome), PassioneComputerItem.rememberedRome(p.method_6047(), level));
		assertTrue(ComputerCache.get(level).peek(p.method_24515(), "#jcraft_scr:rome") != null);

		// A known zone 32 to 47 blocks east of the player, far nearer than Rome, which lies 8
		// chunks away.
		class_3341 near = new class_3341(CX * 16 + 40, 60, CZ * 16, CX * 16 + 55, 80, CZ * 16 + 15);
		RomeZones.remember(level, near);
		TestGame.tick(61);
		p.useItem(class_1268.field_5808);
		// A single new screen, with none marked searching, shows that the cache answered without a
		// new search.
		assertEquals(3, screens(p).size(), "all answers from the cache");
		ComputerData cached = screens(p).get(2).data();
		assertFalse(cached.searching());
		class_2338 centre = near.method_22874();
		// The remembered zone's centre replaces the searched Rome, while the structure entries
		// stay as they were.
		assertArrayEquals(new int[]{centre.method_10263(), centre.method_10260()}, cached.rome());
		assertEquals(found.data().entries(), cached.entries());
	}
}
