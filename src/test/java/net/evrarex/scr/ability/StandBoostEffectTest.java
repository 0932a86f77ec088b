/*
 * Tests the stand boost effect on a Silver Chariot user. Ten ticks into a 200-tick effect,
 * movement speed is 1.25 times the value read before it. A heavy cooldown set to 100 has fallen to
 * 80, a drop of 20 over 10 ticks. Damage is scaled for the player's own attack and for his
 * stand's: a 5-point hit takes 6.5 health, a factor of 1.3.
 */
package net.evrarex.scr.ability;

import static org.junit.jupiter.api.Assertions.assertEquals;

import net.arna.jcraft.JCraft;
import net.arna.jcraft.api.registry.JStandTypeRegistry;
import net.arna.jcraft.api.stand.StandEntity;
import net.arna.jcraft.common.util.CooldownType;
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

class StandBoostEffectTest {
	@Test
	void boostSpeedsUpMovementAndCooldownsAndHitsHarderAlsoThroughTheStand() {
		class_3218 level = TestGame.server().method_30002();
		class_3222 player = TestGame.join("Booster");
		player.method_5814(600, 64, 50400);
		// Base speed is read before the effect, so the later check is a ratio and does not depend
		// on the default value.
		double speed = player.getAttributeValue(class_5134.field_23719);
		JComponentPlatformUtils.getStandComponent(player).setTypeAndSkin(JStandTypeRegistry.SILVER_CHARIOT.get(), 0, false);
		StandEntity<?, ?> stand = JCraft.summon(level, player);
		JComponentPlatformUtils.getCooldowns(player).setCooldown(CooldownType.STAND_HEAVY, 100);
		player.method_6092(new class_1293(SCREffects.STAND_BOOST.get(), 200, 0));
		TestGame.tick(10);
		assertEquals(speed * 1.25, player.getAttributeValue(class_5134.field_23719), 1e-9);
		assertEquals(80, JComponentPlatformUtils.getCooldowns(player).getCooldown(CooldownType.STAND_HEAVY));
		class_1308 zombie = class_1299.field_6051.method_5883(level);
		zombie.method_5814(603, 64, 50400);
		level.method_8649(zombie);
		zombie.method_5643(level.method_48963().playerAttack(player), 5.0F);
		// The zombie starts at full health, so max health minus 6.5 is what a 5-point hit scaled
		// by 1.3 leaves.
		assertEquals(zombie.method_6063() - 6.5F, zombie.method_6032(), 1e-4);
		class_1308 other = class_1299.field_6051.method_5883(level);
		other.method_5814(606, 64, 50400);
		level.method_8649(other);
		// A second fresh zombie checks that a hit credited to the stand gets the same 1.3 scaling.
		other.method_5643(level.method_48963().method_48812(stand), 5.0F);
		assertEquals(other.method_6063() - 6.5F, other.method_6032(), 1e-4);
	}
}
