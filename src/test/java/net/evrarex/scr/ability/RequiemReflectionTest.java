package net.evrarex.scr.ability;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.arna.jcraft.JCraft;
import net.arna.jcraft.platform.JComponentPlatformUtils;
import net.evrarex.scr.entity.ThrownRequiemArrow;
import net.evrarex.scr.registry.SCRItems;
import net.evrarex.scr.registry.SCRStandTypes;
import net.evrarex.scr.stand.SilverChariotRequiemEntity;
import net.evrarex.scr.test.TestGame;
import net.minecraft.class_1299;
import net.minecraft.class_1308;
import net.minecraft.class_1799;
import net.minecraft.class_3218;
import net.minecraft.class_3222;

import org.junit.jupiter.api.Test;

class RequiemReflectionTest {
	private final class_3218 level = TestGame.server().method_30002();

	private SilverChariotRequiemEntity reflecting(class_3222 player) {
		JComponentPlatformUtils.getStandComponent(player).setTypeAndSkin(SCRStandTypes.SILVER_CHARIOT_REQUIEM.get(), 0, false);
		SilverChariotRequiemEntity scr = (SilverChariotRequiemEntity) JCraft.summon(level, player);
		SilverChariotRequiemEntity.REQUIEM_REFLECTION.perform(scr, player);
		return scr;
	}

	private class_1308 zombie(double x, double z) {
		class_1308 zombie = class_1299.field_6051.method_5883(level);
		zombie.method_5814(x, 64, z);
		level.method_8649(zombie);
		return zombie;
	}

	@Test
	void meleeGoesBackToTheAttackerAndTheStandsOwnUserIsNotReflected() {
		class_3222 player = TestGame.join("Reflector");
		player.method_5814(700, 64, 50400);
		SilverChariotRequiemEntity scr = reflecting(player);
		class_1308 zombie = zombie(702, 50400);
		player.method_5643(level.method_48963().method_48812(zombie), 5.0F);
		assertEquals(20.0F, player.method_6032());
		assertEquals(zombie.method_6063() - 5.0F, zombie.method_6032());
		assertTrue(zombie.method_18798().field_1352 > 0.5);
		scr.method_5643(level.method_48963().method_48802(player), 3.0F);
		assertEquals(player.method_6063(), player.method_6032());
	}

	@Test
	void aProjectileIsTurnedBackAtItsShooterAndReOwned() {
		class_3222 player = TestGame.join("ArrowReflector");
		player.method_5814(700, 64, 50440);
		reflecting(player);
		class_1308 zombie = zombie(710, 50440);
		ThrownRequiemArrow arrow = new ThrownRequiemArrow(level, zombie, new class_1799(SCRItems.REQUIEM_ARROW.get()), 1.0F);
		arrow.method_7485(-1, -0.05, 0, 2.0F, 0.0F);
		level.method_8649(arrow);
		for (int i = 0; i < 8 && arrow.method_24921() != player; i++) TestGame.tick(1);
		assertSame(player, arrow.method_24921());
		assertTrue(arrow.method_18798().field_1352 > 0.7);
		assertEquals(20.0F, player.method_6032());
	}
}
