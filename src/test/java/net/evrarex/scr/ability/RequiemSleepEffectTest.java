/*
 * Tests the Requiem sleep effect. A zombie given the effect for 100 ticks must, after one tick,
 * have no movement speed, no velocity, no target, a finished path and an unchanged x. Its attack
 * must not reduce a player's 20 health. A player put to sleep keeps no hitting power through his
 * stand, while the damage source the test name calls thorns still lands its full 4 points.
 */
package net.evrarex.scr.ability;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.arna.jcraft.JCraft;
import net.arna.jcraft.api.registry.JStandTypeRegistry;
import net.arna.jcraft.api.stand.StandEntity;
import net.arna.jcraft.platform.JComponentPlatformUtils;
import net.evrarex.scr.registry.SCREffects;
import net.evrarex.scr.test.TestGame;
import net.minecraft.class_1293;
import net.minecraft.class_1299;
import net.minecraft.class_1308;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_5134;

import org.junit.jupiter.api.Test;

class RequiemSleepEffectTest {
	private final class_3218 level = TestGame.server().method_30002();

	/**
	 * Spawns a zombie at the given x on the shared row z 50300, height 64.
	 */
	private class_1308 zombie(double x) {
		class_1308 zombie = class_1299.field_6051.method_5883(level);
		zombie.method_5814(x, 64, 50300);
		level.method_8649(zombie);
		return zombie;
	}

	@Test
	void aSleepingMobStandsStillForgetsItsTargetAndItsHitsAreCancelled() {
		class_3222 player = TestGame.join("Sleeper");
		player.method_5814(300, 64, 50300);
		class_1308 zombie = zombie(302);
		// The zombie gets a target, a path to x 320 and a velocity before the effect, so each has
		// something for the effect to clear.
		zombie.method_5980(player);
		zombie.method_5942().method_6337(320, 64, 50300, 1.0);
		zombie.method_18800(0.3, 0.4, 0.3);
		zombie.method_6092(new class_1293(SCREffects.REQUIEM_SLEEP.get(), 100, 0));
		TestGame.tick(1);
		assertEquals(0.0, zombie.getAttributeValue(class_5134.field_23719), 1e-9);
		assertEquals(0.0, zombie.method_18798().method_1033(), 1e-9);
		assertNull(zombie.method_5968());
		assertTrue(zombie.method_5942().method_6357());
		// x stays at 302 although a path and velocity were set, so nothing moved the zombie during
		// the tick.
		assertEquals(302, zombie.method_23317(), 1e-9);
		// The sleeping zombie's hit must be cancelled, leaving the player at the full 20 health.
		zombie.method_6121(player);
		assertEquals(20.0F, player.method_6032());
	}

	@Test
	void aSleepersStandCannotHitButThornsStillLand() {
		class_3222 player = TestGame.join("StandSleeper");
		player.method_5814(340, 64, 50300);
		JComponentPlatformUtils.getStandComponent(player).setTypeAndSkin(JStandTypeRegistry.SILVER_CHARIOT.get(), 0, false);
		StandEntity<?, ?> stand = JCraft.summon(level, player);
		// Sleep is applied directly for 100 ticks, with no tick stepped, so both hits below happen
		// while it is active.
		RequiemSleepEffect.sleep(player, 100, null);
		class_1308 zombie = zombie(342);
		// A 4-point stand hit leaves this zombie at 20, so it was cancelled; the same 4 points
		// from the other source take the second zombie from 20 to 16.
		zombie.method_5643(level.method_48963().method_48812(stand), 4.0F);
		assertEquals(20.0F, zombie.method_6032());
		class_1308 other = zombie(344);
		other.method_5643(level.method_48963().method_48818(player), 4.0F);
		assertEquals(16.0F, other.method_6032());
	}
}
