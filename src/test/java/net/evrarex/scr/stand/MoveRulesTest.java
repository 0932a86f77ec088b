/*
 * Checks three general move behaviours on a Requiem user. SPECIAL3 refuses a second start until
 * its cooldown has run out. A stun during SPECIAL1 clears the current move, while a stun during
 * ULTIMATE does not stop its sleep from landing. A second TOSS press during the charge throws one
 * item. Each test gets its own player in its own spot through StandPlay, and all timing runs on
 * TestGame's shared tick.
 */
package net.evrarex.scr.stand;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import net.arna.jcraft.JCraft;
import net.arna.jcraft.api.attack.enums.MoveInputType;
import net.arna.jcraft.common.entity.projectile.ItemTossProjectile;
import net.evrarex.scr.registry.SCREffects;
import net.evrarex.scr.test.TestGame;
import net.minecraft.class_1268;
import net.minecraft.class_1309;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_3222;
import org.junit.jupiter.api.Test;

/** The move rules the stand's jobs rest on: cooldowns, stun against hyper armor, and the toss charge's follow-up. */
class MoveRulesTest {
	@Test
	void aMoveStartsAgainOnlyWhenItsCooldownHasRunOut() {
		class_3222 player = StandPlay.requiem("Cooldown");
		SilverChariotRequiemEntity stand = StandPlay.stand(player);
		StandPlay.press(player, MoveInputType.SPECIAL3);
		// 40 ticks let the move finish, so the null current move means the stand is idle; the null
		// after the immediate second press is then down to the cooldown, not a running move.
		TestGame.tick(40);
		assertNull(stand.getCurrentMove());
		StandPlay.press(player, MoveInputType.SPECIAL3);
		assertNull(stand.getCurrentMove());
		// 200 more ticks, 240 after the first press, is where the test expects the cooldown to
		// have run out.
		TestGame.tick(200);
		StandPlay.press(player, MoveInputType.SPECIAL3);
		assertNotNull(stand.getCurrentMove());
	}

	@Test
	void stunCancelsAMoveButNotOneWithHyperArmor() {
		class_3222 player = StandPlay.requiem("Stunned");
		SilverChariotRequiemEntity stand = StandPlay.stand(player);
		StandPlay.press(player, MoveInputType.SPECIAL1);
		// The user is stunned in the same tick SPECIAL1 was pressed; one tick later the current
		// move must be gone.
		JCraft.stun(player, 10, 1);
		TestGame.tick(1);
		assertNull(stand.getCurrentMove());

		class_3222 armored = StandPlay.requiem("Armored");
		class_1309 zombie = StandPlay.zombie(armored, 0, 6);
		// The default requiem user holds the arrow, so ULTIMATE starts; a stun 5 ticks in would
		// cancel an unarmored move, so sleep landing in the next 25 ticks shows the move kept
		// running.
		StandPlay.press(armored, MoveInputType.ULTIMATE);
		TestGame.tick(5);
		JCraft.stun(armored, 10, 1);
		TestGame.tick(25);
		assertTrue(zombie.method_6059(SCREffects.REQUIEM_SLEEP.get()));
	}

	@Test
	void pressingTossAgainThrowsWhatWasChargedWithoutTheArrow() {
		class_3222 player = StandPlay.requiem("Tosser");
		// The arrow is taken away and 3 items are put in the main hand; the following tick lets
		// the stand mirror the removed arrow, as StandTickTest relies on.
		SilverChariotRequiemEntity.setUserHasArrow(player, false);
		player.method_6122(class_1268.field_5808, new class_1799(class_1802.field_8229, 3));
		TestGame.tick(1);
		StandPlay.press(player, MoveInputType.TOSS);
		assertSame(SilverChariotRequiemEntity.State.ITEM_TOSS_CHARGE, StandPlay.stand(player).getState());
		TestGame.tick(30);
		StandPlay.press(player, MoveInputType.TOSS);
		TestGame.tick(1);
		List<ItemTossProjectile> tossed = player.method_37908().method_8390(ItemTossProjectile.class, player.method_5829().method_1014(8), p -> true);
		assertEquals(1, tossed.size());
		assertNotNull(tossed.get(0).getItem());
		// Exactly one item left the hand: 3 before, 2 after.
		assertEquals(2, player.method_6047().getCount());
		// The expected speed is 0.6 + 1.8 × 0.5 = 1.5 after the 30-tick charge, within 0.05.
		assertEquals(0.6 + 1.8 * 0.5, tossed.get(0).method_18798().method_1033(), 0.05);
	}
}
