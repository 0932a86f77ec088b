/*
 * Checks Rome's life around a player on the shared zone's street. The first test expects a
 * ROME_ZONE payload carrying the zone's bounds within 100 ticks, and new residents spawned 14 to
 * 40 blocks from the player, some with a Stand. No payload is sent while the zone's boss is marked
 * dead. The second test places mobs by hand and checks which ones the zone removes within 40 ticks
 * and which it keeps counting.
 */
package net.evrarex.scr.world;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import net.arna.jcraft.api.stand.StandTypeUtil;
import net.arna.jcraft.platform.JComponentPlatformUtils;
import net.evrarex.scr.SCRConfig;
import net.evrarex.scr.net.SCRNet;
import net.evrarex.scr.platform.SCRPlatform;
import net.evrarex.scr.test.TestGame;
import net.evrarex.scr.test.TestRome;
import net.minecraft.class_1299;
import net.minecraft.class_1308;
import net.minecraft.class_238;
import net.minecraft.class_2540;
import net.minecraft.class_2561;
import net.minecraft.PayloadPacket;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3341;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class RomeLifeTest {
	/**
	 * Each test sets this field, so leave can remove the player it joined from the shared server.
	 */
	private class_3222 player;

	@AfterEach
	void leave() {
		// The server and zone persist across tests, so a player left joined would keep spawning
		// residents and receiving packets in later tests.
		TestGame.server().leavePlayer(player);
	}

	@Test
	void aPlayerInThePlanGetsTheZoneEverySecondAndResidentsAroundHimWhileTheBossLives() {
		class_3341 zone = TestRome.zone();
		// Offset (104, 104) is the centre of the 208-wide plan.
		player = TestRome.player("Citizen", 104, 104);
		// Residents that already exist are noted so that only the ones spawned during the next
		// ticks are measured.
		List<class_1308> before = residents(zone);
		// Clearing the connection's sent list means zonePackets sees only what the next 100 ticks
		// send.
		player.field_13987.sent().clear();
		TestGame.tick(100);
		class_2540 buf = zonePackets().get(0).data();
		// Payload layout: min X, min Z, max X and max Z as ints, then the floor (min Y + 12) as an
		// int, then a value read with method_10816 that must be 40. The 40 matches the spawn
		// distance cap checked below.
		assertEquals(List.of(zone.method_35415(), zone.method_35417(), zone.method_35418(), zone.method_35420(), zone.method_35416() + 12, 40),
				List.of(buf.readInt(), buf.readInt(), buf.readInt(), buf.readInt(), buf.readInt(), buf.method_10816()));
		List<class_1308> residents = residents(zone);
		residents.removeAll(before);
		assertFalse(residents.isEmpty());
		// The 0.1 slack on the 14 to 40 band allows for the half-block offsets of spawned
		// positions.
		for (class_1308 m : residents) assertTrue(m.method_5739(player) >= 13.9 && m.method_5739(player) <= 40.1, "at " + m.method_5739(player));
		long stands = residents.stream().filter(m -> !StandTypeUtil.isNone(JComponentPlatformUtils.getStandComponent(m).getType())).count();
		// At least one new resident must carry a Stand, but no more than ROME_MAX_STANDS from the
		// config.
		assertTrue(stands > 0 && stands <= SCRConfig.get(SCRConfig.ROME_MAX_STANDS).intValue(), stands + " of " + residents.size() + " with a Stand (jcraft:can_have_stand)");

		// Marking the zone's boss dead must stop the zone payloads. The flag is reset before the
		// assert so that the shared zone is left alive even if the assert fails.
		RomeBossState.get(TestRome.level()).setDead(zone, true);
		player.field_13987.sent().clear();
		TestGame.tick(20);
		RomeBossState.get(TestRome.level()).setDead(zone, false);
		assertTrue(zonePackets().isEmpty());
	}

	@Test
	void residentsGoWhenUndergroundOrAloneAndCreepersAtOnce() {
		class_3341 zone = TestRome.zone();
		player = TestRome.player("Watcher", 104, 104);
		// From the player at (104, 104), offset (30, 40) is about 98 blocks away. This mob is
		// removed, while a named copy beside it and a mob of another type are kept.
		class_1308 alone = mob(class_1299.field_6051, zone, 30, 12, 40);
		class_1308 named = mob(class_1299.field_6051, zone, 32, 12, 40);
		named.method_5665(class_2561.method_43470("Marcus"));
		class_1308 cow = mob(class_1299.field_6085, zone, 34, 12, 40);
		// dy 5 puts this mob below the street at 12, in the zone's underground.
		class_1308 below = mob(class_1299.field_6051, zone, 60, 5, 104);
		// The creeper is spawned outside the zone at dx -20 and then moved in 6 blocks from the
		// player. It must still go within the 40 ticks.
		class_1308 creeper = mob(class_1299.CREEPER, zone, -20, 12, 104);
		creeper.method_5814(zone.method_35415() + 100, zone.method_35416() + 12, zone.method_35417() + 110);
		class_1308 stays = mob(class_1299.field_6051, zone, 110, 12, 104);

		TestGame.tick(40);
		assertTrue(alone.method_31481() && below.method_31481() && creeper.method_31481());
		assertFalse(named.method_31481(), "named");
		assertFalse(cow.method_31481(), "cow");
		assertFalse(stays.method_31481(), "stays");
		// The mob 6 blocks from the player stays, and its jcraft_scr_rome_ticks counter equals the
		// 40 ticks run.
		assertEquals(40, SCRPlatform.data(stays).method_10550("jcraft_scr_rome_ticks"), "counting toward its mutation (ability/RequiemUltimateTest)");
	}

	/**
	 * Creates the mob, centres it on the block at the zone offset and adds it to the level.
	 */
	private static class_1308 mob(class_1299<? extends class_1308> type, class_3341 zone, int dx, int dy, int dz) {
		class_3218 level = TestRome.level();
		class_1308 mob = type.method_5883(level);
		mob.method_5814(zone.method_35415() + dx + 0.5, zone.method_35416() + dy, zone.method_35417() + dz + 0.5);
		level.method_8649(mob);
		return mob;
	}

	private static List<class_1308> residents(class_3341 zone) {
		// Lists only mobs in the zone's box whose data has jcraft_scr_rome_resident set, not every
		// mob there.
		return TestRome.level().method_8390(class_1308.class, class_238.method_19316(zone), m -> SCRPlatform.data(m).method_10577("jcraft_scr_rome_resident"));
	}

	private List<PayloadPacket> zonePackets() {
		// Keeps only payload packets whose id is SCRNet.ROME_ZONE, in the order they were sent.
		return player.field_13987.sent().stream().filter(p -> p instanceof PayloadPacket c && c.id().equals(SCRNet.ROME_ZONE)).map(p -> (PayloadPacket) p).toList();
	}
}
