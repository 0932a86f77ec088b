/*
 * Drives the Rome cleanup pass against hand-placed blocks. It loads one chunk inside the shared
 * zone and one past its east edge, sets six blocks, runs 100 ticks, and checks which blocks were
 * cleared and which kept. Saving the level then shows which chunks the jcraft_scr_rome_cleanup
 * data records as done.
 */
package net.evrarex.scr.world;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Arrays;

import net.evrarex.scr.test.TestGame;
import net.evrarex.scr.test.TestRome;
import net.minecraft.class_1923;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_3218;
import net.minecraft.class_3341;

import org.junit.jupiter.api.Test;

class RomeCleanupTest {
	@Test
	void aLoadedRomeChunkLosesLeftoverTreesAndLoosePlantsWithinTheNextTicks() {
		class_3341 zone = TestRome.zone();
		class_3218 level = TestRome.level();
		// The +196 offsets keep the column inside the zone, which RomeZonesTest shows is 208 wide.
		// floor is min Y plus 12, the street height the other Rome tests use. With the zone corner
		// at (0, 52, 0) this gives x = z = 196 and floor 64.
		int x = zone.method_35415() + 196, z = zone.method_35417() + 196, floor = zone.method_35416() + 12;
		class_1923 chunk = new class_1923(x >> 4, z >> 4);
		// This control chunk lies 40 blocks past the zone's max X, in the inside chunk's row.
		// Cleanup must neither change it nor mark it done.
		class_1923 outside = new class_1923((zone.method_35418() + 40) >> 4, chunk.field_9180);
		level.method_8497(chunk.field_9181, chunk.field_9180);
		level.method_8497(outside.field_9181, outside.field_9180);
		set(level, x, floor, z, class_2246.field_10010);
		set(level, x, floor + 1, z, class_2246.field_10503);
		set(level, x + 1, floor, z, class_2246.field_10340);
		set(level, x + 2, floor + 5, z, class_2246.field_10479);
		set(level, x + 3, floor, z, class_2246.field_10479);
		set(level, outside.method_8326() + 3, floor, outside.method_8328() + 3, class_2246.field_10010);

		// The asserts below compare after 100 ticks. The cleanup must have visited the inside
		// chunk within that window.
		TestGame.tick(100);
		assertEquals(class_2246.field_10124, block(level, x, floor, z));
		assertEquals(class_2246.field_10124, block(level, x, floor + 1, z));
		assertEquals(class_2246.field_10340, block(level, x + 1, floor, z));
		assertEquals(class_2246.field_10124, block(level, x + 2, floor + 5, z));
		// field_10479 at floor level survives while the same block five above the floor is
		// cleared. So the outcome depends on where a block stands, not only on its type.
		assertEquals(class_2246.field_10479, block(level, x + 3, floor, z));
		assertEquals(class_2246.field_10010, block(level, outside.method_8326() + 3, floor, outside.method_8328() + 3));

		// Saving writes the cleanup state, so its done array of packed chunk longs (method_8324)
		// can be read from the saved data under data/done.
		level.save();
		long[] done = level.method_17983().saved().get("jcraft_scr_rome_cleanup").method_10562("data").method_10565("done");
		assertTrue(Arrays.stream(done).anyMatch(c -> c == chunk.method_8324()));
		assertFalse(Arrays.stream(done).anyMatch(c -> c == outside.method_8324()));
	}

	private static void set(class_3218 level, int x, int y, int z, class_2248 block) {
		level.method_8652(new class_2338(x, y, z), block.method_9564(), 3);
	}

	private static class_2248 block(class_3218 level, int x, int y, int z) {
		return level.method_8320(new class_2338(x, y, z)).method_26204();
	}
}
