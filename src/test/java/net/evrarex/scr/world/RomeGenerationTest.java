/*
 * Checks how the jcraft_scr:rome structure is placed. One test starts Rome at chunk (120, 20) and
 * checks its box and piece count. It then loads chunks one by one and checks that a probe column
 * is cleared and filled and that the two NPCs appear only once their chunks load. The other two
 * tests give a start of null: one for a generator made as class_2794(63, 63), one for ground with
 * a single tall column among the sampled heights.
 */
package net.evrarex.scr.world;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import net.evrarex.scr.boss.PolnareffEntity;
import net.evrarex.scr.boss.RequiemBossEntity;
import net.evrarex.scr.test.TestRome;
import net.minecraft.class_1923;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_238;
import net.minecraft.class_2794;
import net.minecraft.class_3218;
import net.minecraft.class_3341;
import net.minecraft.class_7924;

import org.junit.jupiter.api.Test;

class RomeGenerationTest {
	@Test
	void romeStartsAsSixteenTilesAndEachChunkClearsFillsAndSpawnsItsNpcs() {
		// The plan centres on chunk (120, 20) = block (1928, 328); the flat ground at 64 is the floor.
		level().method_8652(at(66), class_2246.field_10340.method_9564(), 3);
		// These blocks are set before the start exists. The column checks after loading show
		// whether generation replaced or kept each one.
		level().method_8652(at(62), class_2246.WATER.method_9564(), 3);
		level().method_8652(at(57), class_2246.field_10340.method_9564(), 3);
		class_3341 zone = TestRome.start(new class_1923(120, 20));
		// The box is the 208-wide plan centred on (1928, 328): 1928 - 104 = 1824 up to 1824 + 207
		// = 2031, and likewise z 224 to 431. Its y runs from 52, which is the floor 64 minus 12,
		// up to 107.
		assertEquals(new class_3341(1824, 52, 224, 2031, 107, 431), zone);
		// The start whose box equals this zone must hold exactly sixteen pieces.
		assertEquals(16, level().method_27056().starts().stream().filter(s -> s.method_14969().equals(zone)).findFirst().orElseThrow().method_14963().size());

		// Chunk (114, 14) holds the probe column, since 1830 >> 4 = 114 and 230 >> 4 = 14. Loading
		// it places that column's piece.
		level().method_8497(114, 14);
		class_2248[] expected = {class_2246.field_10340, class_2246.field_10340, class_2246.field_10340, class_2246.field_10340, class_2246.field_10566, class_2246.field_10566, class_2246.field_10566};
		// After loading, y 57 to 60 must be field_10340 and y 61 to 63 field_10566. So the block
		// set at 62 is replaced, while the one set at 57 matches what generation puts there.
		for (int y = 57; y <= 63; y++) assertEquals(expected[y - 57], block(at(y)), "y " + y);
		assertEquals(class_2246.field_10124, block(at(66)));
		// The block placed at 66, above the floor, is removed. y 56, below the column, stays
		// field_10124.
		assertEquals(class_2246.field_10124, block(at(56)));

		// No NPC exists before its chunk loads. Polnareff stands at the centre (1928, 328) in
		// chunk (120, 20), and the boss at (1854, 328) in chunk (1854 >> 4 = 115, 20).
		assertEquals(0, npcs(PolnareffEntity.class, 1928, 328) + npcs(RequiemBossEntity.class, 1854, 328));
		level().method_8497(120, 20);
		level().method_8497(115, 20);
		assertEquals(1, npcs(PolnareffEntity.class, 1928, 328));
		assertEquals(1, npcs(RequiemBossEntity.class, 1854, 328));
	}

	@Test
	void groundAtSeaLevelGetsNoRome() {
		var rome = level().method_30349().method_30530(class_7924.field_41246).method_29107(RomeZones.ROME);
		assertNull(new class_2794(63, 63).generateStructure(level(), rome, new class_1923(-80, -60)));
	}

	@Test
	void aBuiltSlopeGetsNoRome() {
		// Heights are sampled 78 blocks apart around the chunk's centre (-1272, -1592): one column rises to 114 over the flat 64.
		level().method_8652(new class_2338(-1350, 113, -1670), class_2246.field_10340.method_9564(), 3);
		var rome = level().method_30349().method_30530(class_7924.field_41246).method_29107(RomeZones.ROME);
		// The chunk's centre is (-80 * 16 + 8, -100 * 16 + 8) = (-1272, -1592). The raised column
		// at (-1350, -1670) is exactly 78 off on both axes, so one sample lands on it.
		assertNull(level().method_14178().method_12129().generateStructure(level(), rome, new class_1923(-80, -100)));
	}

	private static int npcs(Class<? extends net.minecraft.class_1297> type, int x, int z) {
		// Counts entities of the type inside the one-block column at (x, z) between y 64 and 65,
		// the floor height.
		return level().method_8390(type, new class_238(x, 64, z, x + 1, 65, z + 1), e -> true).size();
	}

	private static class_2338 at(int y) {
		// The probe column sits 6 blocks in from the zone's corner (1824, 224).
		return new class_2338(1830, y, 230);
	}

	private static class_2248 block(class_2338 pos) {
		return level().method_8320(pos).method_26204();
	}

	private static class_3218 level() {
		return TestRome.level();
	}
}
