/*
 * Tests RequiemUltimate mutations. Mobs passed to schedule are woken into mutated forms, either by
 * replacing the entity with another type or by changing its saved data. They are restored when the
 * timer ends. A mob that stays long enough inside a remembered Rome zone also mutates, and is
 * restored some time after it leaves.
 */
package net.evrarex.scr.ability;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.Set;

import net.evrarex.scr.test.TestGame;
import net.evrarex.scr.world.RomeZones;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1308;
import net.minecraft.class_2487;
import net.minecraft.class_3218;
import net.minecraft.class_3341;

import org.junit.jupiter.api.Test;

class RequiemUltimateTest {
	private final class_3218 level = TestGame.server().method_30002();

	/**
	 * Spawns a mob at (x, 64, 50480) in the test level.
	 */
	private class_1308 mob(class_1299<? extends class_1308> type, double x) {
		class_1308 mob = type.method_5883(level);
		mob.method_5971();
		mob.method_5814(x, 64, 50480);
		level.method_8649(mob);
		return mob;
	}

	/**
	 * Reads the Type string from the entity's saved tag; a missing key reads as an empty string,
	 * which is what the restored cow shows.
	 */
	private static String variant(class_1297 e) { return e.method_5647(new class_2487()).method_10558("Type"); }

	@Test
	void wokenMobsMutateByTypeOrByDataAndComeBackWhenTheTimerEnds() {
		class_1308 zombie = mob(class_1299.field_6051, 900);
		class_1308 mooshroom = mob(class_1299.field_6143, 906);
		RequiemUltimate.schedule(level, List.of(zombie, mooshroom), 1, 1.0F, 100);
		// After 232 ticks the zombie is removed and a mutated entity of one of three types stands
		// within one block of it (squared distance under 1).
		TestGame.tick(232);
		assertTrue(zombie.method_31481());
		class_1297 converted = level.entities().stream().filter(RequiemUltimate::isMutated)
				.filter(e -> e.method_5858(zombie) < 1).findFirst().orElseThrow();
		assertTrue(Set.of(class_1299.field_6071, class_1299.field_6123, class_1299.field_6054).contains(converted.method_5864()));
		// The mooshroom stays the same entity with its Type changed to brown, and gets no soul
		// look.
		assertTrue(RequiemUltimate.isMutated(mooshroom));
		assertEquals("brown", variant(mooshroom));
		assertFalse(RequiemSouls.lookOf(mooshroom).isPresent());
		// 100 ticks later the zombie is back under its original UUID, its replacement is removed,
		// and the mooshroom is unmutated with an empty Type.
		TestGame.tick(100);
		class_1297 back = level.method_14190(zombie.method_5667());
		assertEquals(class_1299.field_6051, back.method_5864());
		assertTrue(converted.method_31481());
		class_1297 cow = level.method_14190(mooshroom.method_5667());
		assertFalse(RequiemUltimate.isMutated(cow));
		assertEquals("", variant(cow));
	}

	@Test
	void aMobLongInARomeZoneMutatesStaysSoInsideAndComesBackAfterLeaving() {
		// Remembers a 100 by 100 zone from (3000, 0, 53000) to (3100, 200, 53100) and places the
		// zombie at its centre.
		RomeZones.remember(level, new class_3341(3000, 0, 53000, 3100, 200, 53100));
		class_1308 zombie = mob(class_1299.field_6051, 3050);
		zombie.method_5814(3050, 64, 53050);
		// 620 ticks inside produce a mutant, which is still alive 300 ticks later because it never
		// left.
		TestGame.tick(620);
		class_1297 mutant = level.entities().stream().filter(RequiemUltimate::isMutated)
				.filter(e -> e.method_5858(zombie) < 1).findFirst().orElseThrow();
		TestGame.tick(300);
		assertTrue(mutant.method_5805());
		// Moving the mutant to (2900, 52900), outside the box, brings the original zombie back
		// within 230 ticks.
		mutant.method_5814(2900, 64, 52900);
		TestGame.tick(230);
		assertTrue(mutant.method_31481());
		assertEquals(class_1299.field_6051, level.method_14190(zombie.method_5667()).method_5864());
	}
}
