package net.evrarex.scr.entity;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import net.arna.jcraft.JCraft;
import net.arna.jcraft.api.registry.JStandTypeRegistry;
import net.arna.jcraft.platform.JComponentPlatformUtils;
import net.evrarex.scr.ability.SoulSwap;
import net.evrarex.scr.registry.SCRStandTypes;
import net.evrarex.scr.test.BossArena;
import net.evrarex.scr.test.TestGame;
import net.minecraft.class_1299;
import net.minecraft.class_1308;
import net.minecraft.class_3222;

import org.junit.jupiter.api.Test;

/** Job 46: a Soul Swap never hands Silver Chariot Requiem over: it wanders apart, harmless, until its owner's stand comes back. */
class WanderingRequiemTest {
	@Test
	void theRequiemWandersHarmlesslyUntilItsOwnerGetsHisStandBack() {
		try (BossArena place = new BossArena(9)) {
			class_3222 owner = place.join("Wander46", 60, 60);
			JComponentPlatformUtils.getStandComponent(owner).setTypeAndSkin(SCRStandTypes.SILVER_CHARIOT_REQUIEM.get(), 0, false);
			JCraft.summon(owner.method_37908(), owner);
			class_1308 zombie = class_1299.field_6051.method_5883(place.level);
			zombie.method_5814(owner.method_23317(), owner.method_23318(), owner.method_23321() + 6);
			place.level.method_8649(zombie);
			JComponentPlatformUtils.getStandComponent(zombie).setTypeAndSkin(JStandTypeRegistry.KING_CRIMSON.get(), 0, false);

			SoulSwap.swap(place.level, owner, zombie, 60);
			List<WanderingRequiemEntity> wandering = place.all(WanderingRequiemEntity.class);
			assertEquals(1, wandering.size());
			WanderingRequiemEntity requiem = wandering.get(0);
			assertEquals(owner.method_5667(), requiem.getOwner());
			assertEquals(JStandTypeRegistry.KING_CRIMSON.get(), JComponentPlatformUtils.getStandComponent(owner).getType());
			assertFalse(owner.attackEntity(requiem));
			assertEquals(20f, requiem.method_6032());

			TestGame.tick(58);
			assertFalse(requiem.method_31481());
			assertEquals(20f, owner.method_6032(), "it never attacks");
			TestGame.tick(2);
			assertTrue(requiem.method_31481(), "gone once its owner's stand is back");
			assertEquals(SCRStandTypes.SILVER_CHARIOT_REQUIEM.get(), JComponentPlatformUtils.getStandComponent(owner).getType());
		}
	}

	@Test
	void itVanishesWhenItsTimeRunsOut() {
		try (BossArena place = new BossArena(10)) {
			WanderingRequiemEntity requiem = WanderingRequiemEntity.spawn(place.level, net.minecraft.class_243.method_24955(place.origin.method_10069(50, 12, 50)), 0f, java.util.UUID.randomUUID(), 30);
			TestGame.tick(29);
			assertFalse(requiem.method_31481());
			TestGame.tick(1);
			assertTrue(requiem.method_31481());
		}
	}
}
