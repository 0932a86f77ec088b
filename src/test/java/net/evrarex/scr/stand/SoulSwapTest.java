/*
 * Covers two SPECIAL1 cases. Against a zombie, the user and the target trade positions and health
 * values 27 ticks after the press, not 26; both get the same effect and the zombie is stunned.
 * Against a player holding Silver Chariot, the user takes the guest's stand and the guest is left
 * standless. The Requiem becomes an invulnerable wandering entity owned by the user. After 300
 * more ticks each player has their own stand back, and 100 ticks later the wanderer is gone.
 */
package net.evrarex.scr.stand;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import net.arna.jcraft.api.attack.enums.MoveInputType;
import net.arna.jcraft.api.registry.JStandTypeRegistry;
import net.arna.jcraft.api.stand.StandTypeUtil;
import net.arna.jcraft.common.entity.stand.SilverChariotEntity;
import net.arna.jcraft.platform.JComponentPlatformUtils;
import net.evrarex.scr.entity.WanderingRequiemEntity;
import net.evrarex.scr.test.BossArena;
import net.evrarex.scr.test.TestGame;
import net.minecraft.class_1294;
import net.minecraft.class_1309;
import net.minecraft.class_243;
import net.minecraft.class_3222;
import org.junit.jupiter.api.Test;

/** Job 26: Soul Swap (SPECIAL1): the souls travel 20 ticks, then places, health ratios and stands swap. */
class SoulSwapTest {
	@Test
	void userAndTargetTradePlacesAndHealth() {
		class_3222 player = StandPlay.requiem("Swapper");
		class_1309 zombie = StandPlay.zombie(player, 0, 8);
		// The zombie drops to 5 of 20, so after the swap the user should hold 5 and the zombie the
		// user's full 20.
		zombie.method_6033(5f);
		class_243 userAt = player.method_19538(), zombieAt = zombie.method_19538();
		StandPlay.press(player, MoveInputType.SPECIAL1);
		// 8 + 18 = 26 ticks is one tick before the swap, so nothing has moved yet.
		TestGame.tick(8 + 18);
		assertEquals(userAt, player.method_19538());
		TestGame.tick(1);
		assertEquals(zombieAt, player.method_19538());
		assertEquals(userAt, zombie.method_19538());
		assertEquals(5f, player.method_6032(), 1e-4);
		assertEquals(20f, zombie.method_6032(), 1e-4);
		assertTrue(player.method_6059(class_1294.field_5916) && zombie.method_6059(class_1294.field_5916));
		assertTrue(JComponentPlatformUtils.getHitProperties(zombie).isStunned());
	}

	@Test
	void aRequiemIsNotHandedOverItWandersUntilBothStandsComeBack() {
		class_3222 player = StandPlay.requiem("Soul Host");
		class_3222 guest = StandPlay.user("Soul Guest", JStandTypeRegistry.SILVER_CHARIOT.get());
		// The guest stands 8 blocks along +Z facing back at the player (yaw 180), in line with the
		// +Z direction StandPlay gives the player.
		guest.method_5808(player.method_23317(), 64, 8.5, 180f, 0f);
		TestGame.tick(1);
		StandPlay.press(player, MoveInputType.SPECIAL1);
		// 27 ticks, the same point at which the first test saw the swap complete.
		TestGame.tick(8 + 19);
		assertEquals(JStandTypeRegistry.SILVER_CHARIOT.get(), JComponentPlatformUtils.getStandComponent(player).getType());
		assertInstanceOf(SilverChariotEntity.class, StandPlay.anyStand(player));
		assertTrue(StandTypeUtil.isNone(JComponentPlatformUtils.getStandComponent(guest).getType()));
		assertEquals(1, wanderers(player).size());
		// attackEntity returning false is what this test takes as the wanderer refusing the hit.
		assertFalse(player.attackEntity(wanderers(player).get(0)), "the wanderer is invulnerable");
		assertTrue(BossArena.earned(player, "soul_swap"));
		TestGame.tick(300);
		assertInstanceOf(SilverChariotRequiemEntity.class, StandPlay.anyStand(player));
		assertEquals(JStandTypeRegistry.SILVER_CHARIOT.get(), JComponentPlatformUtils.getStandComponent(guest).getType());
		TestGame.tick(100);
		assertTrue(wanderers(player).isEmpty());
	}

	/**
	 * Filters on the owner's UUID so that wanderers belonging to other players in the shared world
	 * are not counted; the search covers a 32-block box around the owner.
	 */
	private static List<WanderingRequiemEntity> wanderers(class_3222 owner) {
		return owner.method_37908().method_8390(WanderingRequiemEntity.class, owner.method_5829().method_1014(32), w -> owner.method_5667().equals(w.getOwner()));
	}
}
