/*
 * Checks how Rome zones are found and how per-zone boss state is stored. The first test probes
 * RomeZones at offsets from the shared zone's corner, at its edges and in and out of its
 * underground. The second test writes RomeBossState for an invented zone, saves, forgets the
 * cached state and reloads it. The state must come back for any box with the same min corner and
 * default for one shifted by a block.
 */
package net.evrarex.scr.world;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.UUID;

import net.evrarex.scr.test.TestRome;
import net.minecraft.class_2338;
import net.minecraft.class_3218;
import net.minecraft.class_3341;

import org.junit.jupiter.api.Test;

class RomeZonesTest {
	@Test
	void zoneAtFindsTheRomeStartAroundALoadedPositionAndKnowsItsUnderground() {
		class_3341 zone = TestRome.zone();
		class_2338 corner = new class_2338(zone.method_35415(), zone.method_35416(), zone.method_35417());
		// The plan centre on the street is corner + (104, 12, 104).
		assertEquals(zone, RomeZones.zoneAt(level(), corner.method_10069(104, 12, 104)));
		assertTrue(RomeZones.known(level()).contains(zone));
		assertEquals(208, zone.method_35414());
		assertTrue(RomeZones.isRomePlan(level(), corner.method_10069(104, 12, 104)));
		// The zone spans offsets 0 to 207, so 208 is the first block past the east edge and -1 the
		// first before the west edge, and both give null.
		assertNull(RomeZones.zoneAt(level(), corner.method_10069(208, 12, 104)));
		assertNull(RomeZones.zoneAt(level(), corner.method_10069(-1, 12, 104)));

		// At (8, 8) the underground runs up to corner + 10. One block higher it no longer counts,
		// and neither does the centre at +2 or a spot outside the plan.
		assertTrue(RomeZones.isUnderground(level(), corner.method_10069(8, 10, 8)));
		assertFalse(RomeZones.isUnderground(level(), corner.method_10069(8, 11, 8)));
		assertFalse(RomeZones.isUnderground(level(), corner.method_10069(104, 2, 104)));
		assertFalse(RomeZones.isUnderground(level(), corner.method_10069(-8, 2, 8)));
	}

	@Test
	void bossStateIsKeptPerZoneCornerThroughASaveAndALoad() {
		class_3341 zone = new class_3341(9000, 52, 9000, 9207, 107, 9207);
		// This box shares only the min corner with zone, and it still reads the same dead flag
		// after reloading.
		class_3341 sameCorner = new class_3341(9000, 52, 9000, 9100, 60, 9100);
		UUID turtle = UUID.randomUUID();
		RomeBossState state = RomeBossState.get(level());
		state.setDead(zone, true);
		state.setTurtle(zone, turtle);
		state.setBossPos(zone, new class_2338(9030, 64, 9104));
		state.newArrowGen(zone);
		// Two calls leave arrowGen at 2.
		state.newArrowGen(zone);
		state.setDiavoloAway(zone, true);

		level().save();
		// Forgetting drops the cached instance, so get must read the saved data back, which
		// assertNotSame confirms.
		level().method_17983().forget();
		RomeBossState loaded = RomeBossState.get(level());
		assertNotSame(state, loaded);
		assertTrue(loaded.isDead(sameCorner));
		assertEquals(turtle, loaded.turtle(zone));
		assertEquals(new class_2338(9030, 64, 9104), loaded.bossPos(zone));
		assertEquals(2, loaded.arrowGen(zone));
		assertTrue(loaded.diavoloAway(zone));

		// Shifting the min X by one makes a different key, so every value returns to its default:
		// false, null, null, 0.
		class_3341 other = new class_3341(9001, 52, 9000, 9208, 107, 9207);
		assertFalse(loaded.isDead(other));
		assertNull(loaded.turtle(other));
		assertNull(loaded.bossPos(other));
		assertEquals(0, loaded.arrowGen(other));
	}

	private static class_3218 level() {
		return TestRome.level();
	}
}
