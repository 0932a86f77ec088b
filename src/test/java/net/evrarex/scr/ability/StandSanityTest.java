/*
 * Tests per-tick corrections on stand holders. A mob given the Silver Chariot Requiem loses that
 * stand type and has its summoned stand removed, while a player keeps it. A mob with King Crimson
 * has the flag set on it cleared after one tick, while a standless mob and a King Crimson player
 * keep theirs.
 */
package net.evrarex.scr.ability;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.arna.jcraft.JCraft;
import net.arna.jcraft.api.component.living.CommonStandComponent;
import net.arna.jcraft.api.registry.JStandTypeRegistry;
import net.arna.jcraft.api.stand.StandEntity;
import net.arna.jcraft.platform.JComponentPlatformUtils;
import net.evrarex.scr.registry.SCRStandTypes;
import net.evrarex.scr.test.TestGame;
import net.minecraft.class_1299;
import net.minecraft.class_1308;
import net.minecraft.class_1309;
import net.minecraft.class_3218;
import net.minecraft.class_3222;

import org.junit.jupiter.api.Test;

class StandSanityTest {
	private final class_3218 level = TestGame.server().method_30002();

	/**
	 * Spawns a zombie at (x, 64, 50520).
	 */
	private class_1308 zombie(double x) {
		class_1308 zombie = class_1299.field_6051.method_5883(level);
		zombie.method_5971();
		zombie.method_5814(x, 64, 50520);
		level.method_8649(zombie);
		return zombie;
	}

	/**
	 * Sets the user's stand type with skin 0 and summons it, returning the stand entity.
	 */
	private StandEntity<?, ?> give(class_1309 user, net.arna.jcraft.api.stand.StandType type) {
		JComponentPlatformUtils.getStandComponent(user).setTypeAndSkin(type, 0, false);
		return JCraft.summon(level, user);
	}

	@Test
	void aMobHoldingTheRequiemLosesItButAPlayerKeepsIt() {
		class_1308 zombie = zombie(1000);
		StandEntity<?, ?> requiem = give(zombie, SCRStandTypes.SILVER_CHARIOT_REQUIEM.get());
		class_3222 player = TestGame.join("RequiemKeeper");
		player.method_5814(1004, 64, 50520);
		give(player, SCRStandTypes.SILVER_CHARIOT_REQUIEM.get());
		// After 21 ticks the zombie's stand type is no longer the Requiem and its stand is
		// removed, while the player at 1004 still holds it.
		TestGame.tick(21);
		CommonStandComponent comp = JComponentPlatformUtils.getStandComponent(zombie);
		assertNotSame(SCRStandTypes.SILVER_CHARIOT_REQUIEM.get(), comp.getType());
		assertTrue(requiem.method_31481());
		assertSame(SCRStandTypes.SILVER_CHARIOT_REQUIEM.get(), JComponentPlatformUtils.getStandComponent(player).getType());
	}

	@Test
	void aKingCrimsonMobGetsItsCollisionBackButAPlayerIsLeftAlone() {
		class_1308 zombie = zombie(1040);
		give(zombie, JStandTypeRegistry.KING_CRIMSON.get());
		class_1308 standless = zombie(1050);
		class_3222 player = TestGame.join("Eraser");
		player.method_5814(1044, 64, 50520);
		give(player, JStandTypeRegistry.KING_CRIMSON.get());
		// All three flags are set true at once; only the King Crimson mob is expected to have its
		// flag reset by the next tick.
		zombie.field_5960 = standless.field_5960 = player.field_5960 = true;
		TestGame.tick(1);
		assertFalse(zombie.field_5960);
		assertTrue(standless.field_5960 && player.field_5960);
	}
}
