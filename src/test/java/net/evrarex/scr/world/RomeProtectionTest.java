/*
 * Checks how Rome protects its blocks and limits entering mobs, each time comparing a street
 * position with a far-away spot outside any zone. Explosions, endermen, adding and spawning mobs,
 * and JUtils.mayAlter are each tried inside and outside. street loads the chunk at the position it
 * returns, and at only creates a mob, so each test decides whether to add it.
 */
package net.evrarex.scr.world;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.arna.jcraft.common.util.JUtils;
import net.evrarex.scr.test.TestGame;
import net.evrarex.scr.test.TestRome;
import net.minecraft.class_1299;
import net.minecraft.class_1308;
import net.minecraft.class_1560;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3341;
import net.minecraft.class_3730;

import org.junit.jupiter.api.Test;

class RomeProtectionTest {
	@Test
	void explosionsWithoutAPlayerSpareRomeButNotTheWorldOutside() {
		class_3218 level = TestRome.level();
		// The block goes one above the street so the blast hits a block placed in the air.
		class_2338 rome = street(100, 100).method_10084();
		class_2338 outside = new class_2338(5000, 70, 5000);
		class_3222 player = TestGame.join("Bomber");
		// The three target blocks are kept five apart, farther than a power-2 blast reaches, so
		// each blast can only destroy its own block.
		for (class_2338 at : new class_2338[] {rome, outside, rome.method_10069(0, 0, 5)}) level.method_8652(at, class_2246.field_10340.method_9564(), 3);
		// A blast with no source must not break the Rome block, while the same blast far outside
		// must.
		level.explode(null, rome.method_10263() + 0.5, rome.method_10264() + 0.5, rome.method_10260() + 0.5, 2, true);
		level.explode(null, outside.method_10263() + 0.5, outside.method_10264() + 0.5, outside.method_10260() + 0.5, 2, true);
		// The same kind of blast, with the player as source, does remove a Rome block.
		level.explode(player, rome.method_10263() + 0.5, rome.method_10264() + 0.5, rome.method_10260() + 5.5, 2, true);
		TestGame.server().leavePlayer(player);
		assertEquals(class_2246.field_10340, level.method_8320(rome).method_26204());
		assertTrue(level.method_8320(outside).method_26215());
		assertTrue(level.method_8320(rome.method_10069(0, 0, 5)).method_26215());
	}

	@Test
	void endermenTakeNoRomeBlocksButTakeThemElsewhere() {
		// Each enderman is boxed in field_10340 blocks. After 200 ticks only the one outside Rome
		// may hold a block.
		class_1560 inRome = enderman(street(60, 150));
		class_1560 away = enderman(new class_2338(6000, 70, 6000));
		TestGame.tick(200);
		assertNull(inRome.getCarried());
		assertNotNull(away.getCarried());
	}

	@Test
	void creepersCannotJoinRomeAndNaturalOrUndergroundSpawnsAreRefused() {
		class_3218 level = TestRome.level();
		// method_8649 must refuse a creeper on the Rome street but accept one far outside.
		assertFalse(level.method_8649(at(class_1299.CREEPER, street(150, 60))));
		assertTrue(level.method_8649(at(class_1299.CREEPER, new class_2338(7000, 64, 7000))));

		// With field_16459 a spawn on the street is refused but accepted outside. With field_16469
		// it is allowed on the street and four below the centre, but refused four below near the
		// corner.
		assertFalse(level.spawn(at(class_1299.field_6051, street(150, 70)), class_3730.field_16459));
		assertTrue(level.spawn(at(class_1299.field_6051, street(150, 72)), class_3730.field_16469));
		assertFalse(level.spawn(at(class_1299.field_6051, street(20, 20).method_10087(4)), class_3730.field_16469));
		assertTrue(level.spawn(at(class_1299.field_6051, street(104, 104).method_10087(4)), class_3730.field_16469));
		assertTrue(level.spawn(at(class_1299.field_6051, new class_2338(7000, 64, 7010)), class_3730.field_16459));
	}

	@Test
	void jcStandsOfMobsMayNotAlterRomeBlocksButPlayersMay() {
		class_3218 level = TestRome.level();
		class_2338 rome = street(100, 104);
		class_3222 player = TestGame.join("Builder");
		class_1308 zombie = at(class_1299.field_6051, rome);
		// A mob's Stand, or no entity at all, may not alter a Rome block. A player may, and the
		// mob may alter blocks outside.
		assertFalse(JUtils.mayAlter(level, zombie, rome, s -> true, false));
		assertFalse(JUtils.mayAlter(level, null, rome, s -> true, false));
		assertTrue(JUtils.mayAlter(level, player, rome, s -> true, false));
		assertTrue(JUtils.mayAlter(level, zombie, new class_2338(7000, 64, 7000), s -> true, false));
		TestGame.server().leavePlayer(player);
	}

	private static class_2338 street(int dx, int dz) {
		class_3341 zone = TestRome.zone();
		// Gives the street position at a plan offset, at the zone's min Y plus 12.
		class_2338 pos = new class_2338(zone.method_35415() + dx, zone.method_35416() + 12, zone.method_35417() + dz);
		// Asking the level for the chunk holding the position makes sure that chunk is loaded
		// before the caller uses it.
		TestRome.level().method_22350(pos);
		return pos;
	}

	private static <T extends class_1308> T at(class_1299<T> type, class_2338 pos) {
		// The mob is created and centred on the block but not added. Callers either add it or hand
		// it to spawn.
		T mob = type.method_5883(TestRome.level());
		mob.method_5814(pos.method_10263() + 0.5, pos.method_10264(), pos.method_10260() + 0.5);
		return mob;
	}

	private static class_1560 enderman(class_2338 pos) {
		class_3218 level = TestRome.level();
		// Fills a 7 by 4 by 7 block of field_10340 from pos upward, so the enderman stands among
		// blocks it could pick up.
		for (int dx = -3; dx <= 3; dx++)
			for (int dy = 0; dy <= 3; dy++)
				for (int dz = -3; dz <= 3; dz++) level.method_8652(pos.method_10069(dx, dy, dz), class_2246.field_10340.method_9564(), 3);
		class_1560 enderman = at(class_1299.ENDERMAN, pos);
		enderman.method_5971();
		level.method_8649(enderman);
		return enderman;
	}
}
