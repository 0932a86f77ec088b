/*
 * Tests the stand rebellion effect. At amplifier 1 a player's stand joins the jcraft_scr_rebellion
 * team, glows and hurts its user until the effect ends. A rebel mob with a stand is hurt by it,
 * while one without a stand turns on an ally. A rebel, directly or through its stand, takes back
 * half the damage it deals.
 */
package net.evrarex.scr.ability;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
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
import net.minecraft.class_1309;
import net.minecraft.class_2487;
import net.minecraft.class_3218;
import net.minecraft.class_3222;

import org.junit.jupiter.api.Test;

class StandRebellionEffectTest {
	private final class_3218 level = TestGame.server().method_30002();

	/**
	 * Moves an entity to (x, 64, z) and adds it to the level.
	 */
	private <T extends class_1309> T place(T entity, double x, double z) {
		entity.method_5814(x, 64, z);
		level.method_8649(entity);
		return entity;
	}

	/**
	 * Gives the user Silver Chariot with skin 0 and summons it.
	 */
	private StandEntity<?, ?> standFor(class_1309 user) {
		JComponentPlatformUtils.getStandComponent(user).setTypeAndSkin(JStandTypeRegistry.SILVER_CHARIOT.get(), 0, false);
		return JCraft.summon(level, user);
	}

	/**
	 * Reads the Glowing flag from the entity's saved tag.
	 */
	private static boolean glows(class_1309 e) { return e.method_5647(new class_2487()).method_10577("Glowing"); }

	@Test
	void levelTwoTurnsAPlayersStandOnItsUserUntilTheEffectEnds() {
		class_3222 player = place(TestGame.join("Rebel"), 400, 50400);
		StandEntity<?, ?> stand = standFor(player);
		// Amplifier 1 for 40 ticks; after 31 ticks the stand is on the rebellion team, glowing,
		// and the player has dropped from 20 to 17.
		player.method_6092(new class_1293(SCREffects.STAND_REBELLION.get(), 40, 1));
		TestGame.tick(31);
		assertEquals("jcraft_scr_rebellion", stand.method_5781().getName());
		assertTrue(glows(stand));
		assertEquals(17.0F, player.method_6032());
		// Ten more ticks pass the 40-tick duration, so team and glow must both be gone.
		TestGame.tick(10);
		assertNull(stand.method_5781());
		assertFalse(glows(stand));
	}

	@Test
	void aRebelMobIsHurtByItsStandOrTurnsOnAnAlly() {
		class_1308 withStand = place(class_1299.field_6051.method_5883(level), 440, 50400);
		standFor(withStand);
		class_1308 without = place(class_1299.field_6051.method_5883(level), 480, 50400);
		class_1308 ally = place(class_1299.field_6051.method_5883(level), 484, 50400);
		// The player at 482 stands between the standless rebel at 480 and the ally at 484, and is
		// that rebel's first target.
		class_3222 player = place(TestGame.join("RebelTarget"), 482, 50404);
		without.method_5980(player);
		withStand.method_6092(new class_1293(SCREffects.STAND_REBELLION.get(), 100, 0));
		without.method_6092(new class_1293(SCREffects.STAND_REBELLION.get(), 100, 0));
		// After 21 ticks the stand holder has lost 2 health to its own stand, and the standless
		// rebel's target has switched from the player to the ally.
		TestGame.tick(21);
		assertEquals(withStand.method_6063() - 2.0F, withStand.method_6032());
		assertSame(ally, without.method_5968());
	}

	@Test
	void aRebelTakesBackHalfOfWhatItDealsAlsoThroughItsStand() {
		class_3222 player = place(TestGame.join("RebelUser"), 520, 50400);
		StandEntity<?, ?> stand = standFor(player);
		class_1308 zombie = place(class_1299.field_6051.method_5883(level), 523, 50400);
		player.method_6092(new class_1293(SCREffects.STAND_REBELLION.get(), 100, 0));
		// The stand's 6-point hit lands in full on the zombie, and its user drops from 20 to 17,
		// half of 6.
		zombie.method_5643(level.method_48963().method_48812(stand), 6.0F);
		assertEquals(zombie.method_6063() - 6.0F, zombie.method_6032());
		assertEquals(17.0F, player.method_6032());
		class_1308 rebel = place(class_1299.field_6051.method_5883(level), 560, 50400);
		class_1308 victim = place(class_1299.field_6051.method_5883(level), 562, 50400);
		rebel.method_6092(new class_1293(SCREffects.STAND_REBELLION.get(), 100, 0));
		// A rebel mob credited with an 8-point hit loses 4, half of 8.
		victim.method_5643(level.method_48963().method_48812(rebel), 8.0F);
		assertEquals(rebel.method_6063() - 4.0F, rebel.method_6032());
	}
}
