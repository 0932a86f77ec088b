/*
 * Tests RequiemSouls.pair, which trades positions between paired mobs. When their types differ, it
 * also gives each mob the other's look for a set number of ticks. The returned list holds the mobs
 * that could not be paired. Looks are checked both with lookOf and through the DISGUISE payloads a
 * nearby watcher player receives.
 */
package net.evrarex.scr.ability;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import net.arna.jcraft.platform.JComponentPlatformUtils;
import net.evrarex.scr.registry.SCRStandTypes;
import net.evrarex.scr.net.SCRNet;
import net.evrarex.scr.test.Messages;
import net.evrarex.scr.test.TestGame;
import net.minecraft.class_1299;
import net.minecraft.class_1308;
import net.minecraft.class_3218;
import net.minecraft.class_3222;

import org.junit.jupiter.api.Test;

class RequiemSoulsTest {
	private final class_3218 level = TestGame.server().method_30002();

	/**
	 * Spawns a mob of the given type at (x, 64, z) in the test level.
	 */
	private class_1308 mob(class_1299<? extends class_1308> type, double x, double z) {
		class_1308 mob = type.method_5883(level);
		mob.method_5971();
		mob.method_5814(x, 64, z);
		level.method_8649(mob);
		return mob;
	}

	/**
	 * Turns each DISGUISE payload the watcher got into "entity id=look id"; an empty part after
	 * the "=" marks a look being removed.
	 */
	static List<String> looks(class_3222 watcher) {
		return Messages.payloads(watcher, SCRNet.DISGUISE).stream().map(b -> b.method_10816() + "=" + b.method_19772()).toList();
	}

	@Test
	void twoMobsTradePlacesAndLooksUntilTheTimerEnds() {
		class_3222 watcher = TestGame.join("SoulWatcher");
		watcher.method_5814(803, 64, 50410);
		class_1308 zombie = mob(class_1299.field_6051, 800, 50400);
		class_1308 pig = mob(class_1299.field_6093, 805, 50400);
		// The zombie at 800 and the pig at 805 pair for 30 ticks with no one left over; afterwards
		// their x values are swapped and each looks like the other's type.
		assertEquals(List.of(), RequiemSouls.pair(level, List.of(zombie, pig), 30));
		assertEquals(805, zombie.method_23317(), 1e-9);
		assertEquals(800, pig.method_23317(), 1e-9);
		assertEquals(class_1299.field_6093, RequiemSouls.lookOf(zombie).orElseThrow());
		assertEquals(class_1299.field_6051, RequiemSouls.lookOf(pig).orElseThrow());
		assertTrue(looks(watcher).contains(zombie.method_5628() + "=minecraft:pig"));
		// After 29 ticks the look still holds; the 30th tick ends it for both mobs and the watcher
		// is sent an empty look for the pig.
		TestGame.tick(29);
		assertTrue(RequiemSouls.lookOf(zombie).isPresent());
		TestGame.tick(1);
		assertFalse(RequiemSouls.lookOf(zombie).isPresent() || RequiemSouls.lookOf(pig).isPresent());
		assertTrue(looks(watcher).contains(pig.method_5628() + "="));
	}

	@Test
	void sameTypesOnlyTradePlacesAndImmuneMobsStayOut() {
		class_1308 first = mob(class_1299.field_6051, 800, 50440);
		class_1308 second = mob(class_1299.field_6051, 806, 50440);
		class_1308 requiem = mob(class_1299.field_6093, 812, 50440);
		JComponentPlatformUtils.getStandComponent(requiem).setTypeAndSkin(SCRStandTypes.SILVER_CHARIOT_REQUIEM.get(), 0, false);
		// The two zombies trade places (the first goes from 800 to 806) but get no look because
		// their types match. The Requiem holder stays at 812, and the returned list is still
		// empty, so an immune mob is not reported as left over.
		assertEquals(List.of(), RequiemSouls.pair(level, List.of(first, second, requiem), 100));
		assertEquals(806, first.method_23317(), 1e-9);
		assertFalse(RequiemSouls.lookOf(first).isPresent());
		assertEquals(812, requiem.method_23317(), 1e-9);
		class_1308 odd = mob(class_1299.field_6085, 820, 50440);
		// A lone mob cannot pair and comes back in the returned list.
		assertEquals(List.of(odd), RequiemSouls.pair(level, List.of(odd), 100));
	}
}
