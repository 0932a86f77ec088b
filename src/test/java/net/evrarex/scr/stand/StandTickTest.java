/*
 * Places blocks next to a Requiem user with the set helper and watches the stand over a few ticks.
 * The stand climbs onto a block beside its user, drops back once that block is gone, and walks
 * after a moving user. The second test removes the Arrow tag and places lava at the same spot to
 * see the user catch fire.
 */
package net.evrarex.scr.stand;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.evrarex.scr.test.TestGame;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_3222;
import org.junit.jupiter.api.Test;

/** Job 22: the stand's own tick: it follows its user, stands on the ground beside it, mirrors the Arrow tag and burns its user in lava. */
class StandTickTest {
	/**
	 * dx is added to the player's floored X, but dz is used as an absolute Z; this works because
	 * StandPlay places each player at z 0.5. Flag 3 both updates neighbours and sends the change
	 * to clients.
	 */
	private static void set(class_3222 player, int dx, int y, int dz, class_2680 state) {
		player.method_37908().method_8652(new class_2338((int) Math.floor(player.method_23317()) + dx, y, dz), state, 3);
	}

	@Test
	void standStepsOntoTheGroundBesideItsUserAndWalksAlong() {
		class_3222 player = StandPlay.requiem("Follower");
		SilverChariotRequiemEntity stand = StandPlay.stand(player);
		// Lays a floor at y 63, from 4 blocks west to 4 east and from z -4 to 12, then one extra
		// block at (1, 64, -1) beside the user.
		for (int dx = -4; dx <= 4; dx++) for (int dz = -4; dz <= 12; dz++) set(player, dx, 63, dz, class_2246.field_10340.method_9564());
		set(player, 1, 64, -1, class_2246.field_10340.method_9564());
		TestGame.tick(6);
		// The stand is expected on top of that extra block at y 65, 1.25 blocks horizontally from
		// its user.
		assertEquals(65.0, stand.method_23318(), 0.01);
		assertEquals(1.25, Math.hypot(stand.method_23317() - player.method_23317(), stand.method_23321() - player.method_23321()), 0.05);
		set(player, 1, 64, -1, class_2246.field_10124.method_9564());
		TestGame.tick(6);
		// Once the extra block is replaced, the stand is back at 64, the top of the floor.
		assertEquals(64.0, stand.method_23318(), 0.01);
		TestGame.tick(20);
		// Ten steps of 0.2 along +Z, one per tick, make 2 blocks in all; the stand must then be
		// walking and within 2 blocks of its user.
		for (int i = 0; i < 10; i++) {
			player.method_5814(player.method_23317(), 64, player.method_23321() + 0.2);
			TestGame.tick(1);
		}
		assertEquals(SilverChariotRequiemEntity.State.FOLLOW_WALK, stand.getState());
		assertTrue(stand.method_5739(player) < 2f);
	}

	@Test
	void standMirrorsTheArrowTagAndBurnsItsUserInLava() {
		class_3222 player = StandPlay.requiem("Lava Walker");
		SilverChariotRequiemEntity stand = StandPlay.stand(player);
		assertTrue(stand.hasArrow());
		SilverChariotRequiemEntity.setUserHasArrow(player, false);
		// One tick is needed for the stand to mirror the cleared tag.
		TestGame.tick(1);
		assertFalse(stand.hasArrow());
		assertFalse(player.method_5753());
		set(player, 1, 64, -1, class_2246.LAVA.method_9564());
		set(player, 1, 65, -1, class_2246.LAVA.method_9564());
		// Two ticks after lava fills (1, 64) and (1, 65) at z -1, the user must be burning.
		TestGame.tick(2);
		assertTrue(player.method_5753());
	}
}
