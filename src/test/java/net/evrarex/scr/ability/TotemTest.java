/*
 * Tests when a totem of undying in the off hand saves a player at zero health. A death caused by
 * the Requiem boss or by Diavolo's King Crimson stand, and a lethal hit from the boss, leave the
 * player at 1 health. In the boss-kill case the totem is shown to be used up. A zombie as killer,
 * whether by a death or a lethal hit, leaves the player dead.
 */
package net.evrarex.scr.ability;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.arna.jcraft.JCraft;
import net.arna.jcraft.api.registry.JStandTypeRegistry;
import net.arna.jcraft.api.stand.StandEntity;
import net.arna.jcraft.platform.JComponentPlatformUtils;
import net.evrarex.scr.registry.SCREntityTypes;
import net.evrarex.scr.test.TestGame;
import net.minecraft.class_1268;
import net.minecraft.class_1282;
import net.minecraft.class_1299;
import net.minecraft.class_1308;
import net.minecraft.class_1309;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_3218;
import net.minecraft.class_3222;

import org.junit.jupiter.api.Test;

class TotemTest {
	private final class_3218 level = TestGame.server().method_30002();

	/**
	 * Joins a player at (x, 64, 50560), puts a totem in the off hand and sets health to 0, so the
	 * next death call decides between rescue and death.
	 */
	private class_3222 dyingWithTotem(String name, double x) {
		class_3222 player = TestGame.join(name);
		player.method_5814(x, 64, 50560);
		player.method_6122(class_1268.OFF_HAND, new class_1799(class_1802.TOTEM_OF_UNDYING));
		player.method_6033(0.0F);
		return player;
	}

	/**
	 * Only moves the entity without adding it to the level; it serves just as the attacker behind
	 * a damage source.
	 */
	private <T extends class_1309> T at(T entity, double x) {
		entity.method_5814(x, 64, 50566);
		return entity;
	}

	@Test
	void aTotemSavesFromTheBossAndFromDiavolosStand() {
		class_3222 player = dyingWithTotem("TotemA", 1100);
		class_1308 boss = at(SCREntityTypes.REQUIEM_BOSS.get().method_5883(level), 1100);
		// With the boss as killer the player ends at 1 health and the off hand is empty, the totem
		// spent.
		player.method_6078(level.method_48963().method_48812(boss));
		assertEquals(1.0F, player.method_6032());
		assertTrue(player.method_6079().method_7960());
		class_3222 other = dyingWithTotem("TotemB", 1120);
		class_1308 diavolo = at(SCREntityTypes.DIAVOLO.get().method_5883(level), 1120);
		// Diavolo gets King Crimson and the death is credited to the stand, not to Diavolo
		// himself.
		JComponentPlatformUtils.getStandComponent(diavolo).setTypeAndSkin(JStandTypeRegistry.KING_CRIMSON.get(), 0, false);
		StandEntity<?, ?> stand = JCraft.summon(level, diavolo);
		other.method_6078(level.method_48963().method_48812(stand));
		assertEquals(1.0F, other.method_6032());
		stand.method_31472();
	}

	@Test
	void anyOtherKillerGetsNoSecondChance() {
		class_3222 player = dyingWithTotem("TotemC", 1140);
		class_1282 source = level.method_48963().method_48812(at(class_1299.field_6051.method_5883(level), 1140));
		player.method_6078(source);
		assertTrue(player.method_29504());
	}

	@Test
	void aHitThatKillsIsSavedByTheTotemOnlyWhenTheBossStrikes() {
		class_3222 player = dyingWithTotem("TotemD", 1160), other = dyingWithTotem("TotemE", 1180);
		// Health is raised to 1 so a 5-point hit is lethal; the zombie's hit kills, the boss's is
		// survived at 1 health.
		player.method_6033(1.0F);
		other.method_6033(1.0F);
		player.method_5643(level.method_48963().method_48812(at(class_1299.field_6051.method_5883(level), 1160)), 5.0F);
		other.method_5643(level.method_48963().method_48812(at(SCREntityTypes.REQUIEM_BOSS.get().method_5883(level), 1180)), 5.0F);
		assertTrue(player.method_29504());
		assertEquals(1.0F, other.method_6032());
	}
}
