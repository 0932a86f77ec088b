/*
 * Drives the shelter room's furniture by clicking blocks at fixed offsets from the origin of the
 * guest's room slot: a fridge, a bed, a jewel and a TV. Each test brings in a guest through
 * TestRome, clicks through the click helper, then checks messages, inventory totals, sleeping,
 * world time, dimension, position, game mode and camera. The bed test changes the overworld time
 * and a game rule, and it puts the game rule back before its final checks.
 */
package net.evrarex.scr.shelter;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.evrarex.scr.test.Messages;
import net.evrarex.scr.test.TestGame;
import net.evrarex.scr.test.TestRome;
import net.evrarex.scr.world.RomeBossState;
import net.evrarex.scr.world.RomeLayout;
import net.minecraft.class_1268;
import net.minecraft.class_1531;
import net.minecraft.class_1799;
import net.minecraft.class_1928;
import net.minecraft.class_1934;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_243;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3341;
import net.minecraft.class_3965;
import net.minecraft.server.MinecraftServer;

import org.junit.jupiter.api.Test;

class ShelterFurnitureTest {
	@Test
	void theFridgeHandsOutFourFoodsThenMakesTheGuestWait() {
		class_3222 p = TestRome.guest("Hungry58");
		// Four clicks on the fridge at offset (13,1,1) must all pass without the refusal message.
		// The message appears only on the fifth click.
		for (int i = 1; i <= 4; i++) click(p, 13, 1, 1);
		assertFalse(Messages.told(p, "message.jcraft_scr.shelter.fridge"));
		// Sums stack counts over the main inventory list. A total of at least 4 shows that each of
		// the four clicks added an item, whatever the items were.
		int food = p.method_31548().field_7547.stream().mapToInt(class_1799::getCount).sum();
		assertTrue(food >= 4);
		click(p, 13, 1, 1);
		assertTrue(Messages.told(p, "message.jcraft_scr.shelter.fridge"));
		// The fifth click leaves the total unchanged, so the refusal hands out nothing.
		assertEquals(food, p.method_31548().field_7547.stream().mapToInt(class_1799::getCount).sum());
		TestGame.server().leavePlayer(p);
	}

	@Test
	void theBedSleepsOnlyAtNightAndBringsTheMorningAndTheJewelLetsTheGuestOut() {
		MinecraftServer server = TestGame.server();
		class_3218 overworld = server.method_30002();
		class_3222 p = TestRome.guest("Sleepy58");
		// At time 1000 the bed at (13,1,11) must refuse to let the guest sleep and send the day
		// message instead.
		overworld.method_29199(1000);
		click(p, 13, 1, 11);
		assertFalse(p.method_6113());
		assertTrue(Messages.told(p, "message.jcraft_scr.shelter.day"));

		// At time 14000 the bed accepts. The game rule value is saved in percent, set to 0 for
		// this sleep and restored after ticking, because game rules stay in force for every later
		// test on this server.
		overworld.method_29199(14000);
		int percent = overworld.method_8450().method_8356(class_1928.field_28357);
		server.getGameRules().set(class_1928.field_28357, 0);
		click(p, 13, 1, 11);
		assertTrue(p.method_6113());
		// Ticking 120 times must wake the guest into a new day. The time of day modulo 24000 must
		// be below 120, so 14000 has to have rolled over to a fresh morning.
		TestGame.tick(120);
		server.getGameRules().set(class_1928.field_28357, percent);
		assertFalse(p.method_6113());
		assertTrue(overworld.method_8532() % 24000 < 120);

		// Clicking the jewel at (7,7,6) sends the guest back to the overworld.
		click(p, 7, 7, 6);
		assertSame(overworld, p.method_37908());
		server.leavePlayer(p);
	}

	@Test
	void theTvWatchesTheBossThroughACameraForSixSecondsThenSeatsTheGuestBack() {
		class_3341 zone = TestRome.zone();
		class_3218 rome = TestRome.level();
		// Requests the Rome level at the boss spawn (the zone's minimum X and Z plus RomeLayout's
		// bossSpawn offset). The test then ticks 20 times before asking RomeBossState for the boss
		// position.
		rome.method_22350(new class_2338(zone.method_35415(), 0, zone.method_35417()).method_10081(RomeLayout.get().bossSpawn));
		TestGame.tick(20);
		class_2338 boss = RomeBossState.get(rome).bossPos(zone);
		assertNotNull(boss);
		class_3222 p = TestRome.guest("Viewer58");
		// The slot is read before the TV click, while the guest still stands in the room, because
		// the click moves him into Rome.
		int slot = ShelterRoom.slotOf(p.method_24515());
		click(p, 7, 1, 1);
		assertSame(rome, p.method_37908());
		assertSame(class_1934.field_9219, p.field_13974.method_14257());
		// The viewer is placed relative to the boss block: +0.5 in X, +3 in Y and -3.5 in Z. For a
		// boss at (10,64,20) that gives (10.5,67,16.5).
		assertEquals(new class_243(boss.method_10263() + 0.5, boss.method_10264() + 3, boss.method_10260() - 3.5), p.method_19538());
		// Two ticks let the tagged armor stand camera become the guest's view entity before it is
		// checked.
		TestGame.tick(2);
		assertTrue(p.method_14242() instanceof class_1531 camera && camera.method_5752().contains("jcraft_scr_tv_camera"));
		class_1531 camera = (class_1531) p.method_14242();
		assertFalse(p.method_5643(rome.method_48963().method_48831(), 2f), "unhurt while watching");

		// After 2+120 ticks the six-second watch (120 ticks at 20 per second) has ended. The guest
		// must sit at the TV seat of the same slot, in survival, viewing through himself again,
		// and the camera must be removed.
		TestGame.tick(120);
		assertEquals(ShelterRoom.tvSeat(slot), p.method_19538());
		assertSame(class_1934.SURVIVAL, p.field_13974.method_14257());
		assertSame(p, p.method_14242());
		assertTrue(camera.method_31481());

		// A second watch checks the other exit: when the guest leaves the server mid-watch, the
		// new camera must also be removed.
		click(p, 7, 1, 1);
		TestGame.tick(2);
		class_1531 second = (class_1531) p.method_14242();
		TestGame.server().leavePlayer(p);
		assertTrue(second.method_31481());
	}

	/**
	 * Uses the main hand on the block at the given offset from the origin of the slot the guest
	 * stands in, aiming at the block's center. It must be called while the guest is inside his own
	 * room.
	 */
	static void click(class_3222 p, int dx, int dy, int dz) {
		class_2338 at = ShelterRoom.origin(ShelterRoom.slotOf(p.method_24515())).method_10069(dx, dy, dz);
		p.useItemOn(class_1268.field_5808, new class_3965(class_243.atCenterOf(at), class_2350.field_11035, at, false));
	}
}
