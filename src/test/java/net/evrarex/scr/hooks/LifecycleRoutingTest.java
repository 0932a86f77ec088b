/*
 * Checks that the mod reacts to server lifecycle events. A body swap between two players ends,
 * restoring each player's own items, when either partner logs out or moves to another dimension. A
 * viewer who comes into range of a disguised mob is sent that mob's look. Stopping the server
 * undoes swaps, removes the rebellion scoreboard team and clears the remembered Rome zones. The
 * holding and assertOwnItems helpers record an item in slot 0 before a swap and check that it is
 * back afterwards.
 */
package net.evrarex.scr.hooks;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.stream.StreamSupport;

import net.arna.jcraft.JCraft;
import net.arna.jcraft.api.registry.JStandTypeRegistry;
import net.arna.jcraft.platform.JComponentPlatformUtils;
import net.evrarex.scr.ability.RequiemBodies;
import net.evrarex.scr.ability.RequiemSouls;
import net.evrarex.scr.net.SCRNet;
import net.evrarex.scr.registry.SCREffects;
import net.evrarex.scr.test.Messages;
import net.evrarex.scr.test.TestGame;
import net.evrarex.scr.world.RomeZones;
import net.minecraft.class_1293;
import net.minecraft.class_1299;
import net.minecraft.class_1308;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1937;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3341;
import net.minecraft.server.MinecraftServer;

import org.junit.jupiter.api.Test;

class LifecycleRoutingTest {
	/**
	 * Joins a player at a fixed spot and puts the given stack in inventory slot 0, so that slot
	 * shows whether a swap was undone.
	 */
	private class_3222 holding(String name, class_1799 stack) {
		class_3222 player = TestGame.join(name);
		player.method_5814(1300, 64, 50640);
		player.method_31548().method_5447(0, stack);
		return player;
	}

	/**
	 * After a swap has ended, slot 0 must hold the player's own item again and RequiemBodies must
	 * no longer report the player as swapped.
	 */
	private void assertOwnItems(class_3222 player, class_1799 own) {
		assertEquals(own.method_7909(), player.method_31548().method_5438(0).method_7909());
		assertFalse(RequiemBodies.isSwapped(player));
	}

	@Test
	void aSwapEndsWhenAPartnerLogsOutOrChangesDimension() {
		MinecraftServer server = TestGame.server();
		class_3218 level = server.method_30002();
		class_3222 a = holding("LeaverA", new class_1799(class_1802.field_8463));
		class_3222 b = holding("LeaverB", new class_1799(class_1802.field_8229));
		RequiemBodies.pair(level, List.of(a, b), 1200);
		// No ticks run between the logout and the check, so the logout itself must end the
		// 1200-tick pair and give B back his item.
		server.leavePlayer(a);
		assertOwnItems(b, new class_1799(class_1802.field_8229));
		class_3222 c = holding("TravellerC", new class_1799(class_1802.field_8862));
		// B is reused for a second pair, so this pairing also depends on the first pair having
		// released him.
		RequiemBodies.pair(level, List.of(b, c), 1200);
		// Any level other than the overworld will do as a destination; orElseThrow fails the test
		// if the server has only one level.
		class_3218 other = StreamSupport.stream(server.method_3738().spliterator(), false)
				.filter(l -> l.method_27983() != class_1937.OVERWORLD).findFirst().orElseThrow();
		// Moving C to the other level must end the pair on its own, long before its 1200 ticks are
		// up.
		c.method_14251(other, 0.5, 64, 0.5, 0, 0);
		assertOwnItems(c, new class_1799(class_1802.field_8862));
	}

	@Test
	void aPlayerWhoStartsSeeingADisguisedMobIsSentItsLook() {
		class_3218 level = TestGame.server().method_30002();
		class_1308 zombie = class_1299.field_6051.method_5883(level);
		class_1308 pig = class_1299.field_6093.method_5883(level);
		for (class_1308 mob : List.of(zombie, pig)) {
			mob.method_5971();
			// Both mobs are placed well away from the other tests' coordinates and added to the
			// level before they are paired.
			mob.method_5814(6000, 64, 56000);
			level.method_8649(mob);
		}
		RequiemSouls.pair(level, List.of(zombie, pig), 200);
		// The viewer joins only after the pairing, so the disguise can only reach him when he
		// starts tracking the zombie, 10 blocks away.
		class_3222 viewer = TestGame.join("LateViewer");
		viewer.method_5814(6010, 64, 56000);
		TestGame.tick(1);
		// Each DISGUISE payload is read as an entity id followed by a string, and joined as
		// "id=look" for comparison.
		List<String> looks = Messages.payloads(viewer, SCRNet.DISGUISE).stream().map(b -> b.method_10816() + "=" + b.method_19772()).toList();
		// The zombie's id must arrive with the pig's type id, the look the pairing gave it.
		assertTrue(looks.contains(zombie.method_5628() + "=minecraft:pig"));
	}

	@Test
	void stoppingTheServerRestoresSwapsDropsTheRebellionTeamAndForgetsZones() {
		MinecraftServer server = TestGame.server();
		class_3218 level = server.method_30002();
		class_3222 a = holding("StopA", new class_1799(class_1802.field_8463));
		class_3222 b = holding("StopB", new class_1799(class_1802.field_8229));
		RequiemBodies.pair(level, List.of(a, b), 1200);
		// A gets a Silver Chariot stand, summons it and receives the rebellion effect, and one
		// tick later the server has a jcraft_scr_rebellion team.
		JComponentPlatformUtils.getStandComponent(a).setTypeAndSkin(JStandTypeRegistry.SILVER_CHARIOT.get(), 0, false);
		JCraft.summon(level, a);
		a.method_6092(new class_1293(SCREffects.STAND_REBELLION.get(), 100, 0));
		RomeZones.remember(level, new class_3341(7000, 0, 57000, 7100, 200, 57100));
		TestGame.tick(1);
		assertTrue(server.method_3845().method_1153("jcraft_scr_rebellion") != null);
		// Stopping must undo everything set up above: both players get their own items back, the
		// team is removed and the level's known zones are emptied.
		TestGame.stop();
		assertOwnItems(a, new class_1799(class_1802.field_8463));
		assertOwnItems(b, new class_1799(class_1802.field_8229));
		assertNull(server.method_3845().method_1153("jcraft_scr_rebellion"));
		assertTrue(RomeZones.known(level).isEmpty());
	}
}
