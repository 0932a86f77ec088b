/*
 * Tests the Requiem stand's UTILITY move, which frees the stand as a guardian. A plain press makes
 * it circle its user at radius 4, hit a nearby zombie and place a light orb owned by a rival.
 * Breaking that orb leaves the user standless. A crouched press walks the stand forward at
 * GUARDIAN_SPEED per tick. StandPlay sets up users and presses moves, and TestGame.tick advances
 * the server.
 */
package net.evrarex.scr.stand;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import net.arna.jcraft.api.attack.enums.MoveInputType;
import net.arna.jcraft.api.registry.JStatusRegistry;
import net.evrarex.scr.entity.LightOrbEntity;
import net.evrarex.scr.registry.SCREntityTypes;
import net.evrarex.scr.test.TestGame;
import net.minecraft.class_1309;
import net.minecraft.class_3222;
import org.junit.jupiter.api.Test;

/** Job 31: Arrow Guardian (UTILITY): the stand walks around its user, hits what comes near, lights rivals; a broken light leaves the user standless. */
class ArrowGuardianTest {
	@Test
	void guardianOrbitsHitsAndLightsARivalWhoseBreakEndsIt() {
		class_3222 player = StandPlay.requiem("Guardian");
		SilverChariotRequiemEntity stand = StandPlay.stand(player);
		// The rival stands 8 blocks east of the user, and the zombie is placed through
		// StandPlay.zombie at offsets 0 and 5.
		class_3222 rival = StandPlay.user("GuardianRival", null);
		rival.method_5814(player.method_23317() + 8, 64, 0.5);
		class_1309 zombie = StandPlay.zombie(player, 0, 5);
		StandPlay.press(player, MoveInputType.UTILITY);
		TestGame.tick(5);
		assertTrue(stand.isGuardian() && stand.isFree());
		TestGame.tick(80);
		// After 80 ticks the horizontal distance between stand and user, taken with hypot over X
		// and Z only, must be 4 within 0.2.
		assertEquals(4.0, Math.hypot(stand.method_23317() - player.method_23317(), stand.method_23321() - player.method_23321()), 0.2);
		// A zombie starts at 20 health, so 16 or less means it took at least 4 damage.
		assertTrue(zombie.method_6032() <= 16f, "zombie at " + zombie.method_6032());
		List<LightOrbEntity> orbs = rival.method_51469().method_18198(SCREntityTypes.LIGHT_ORB.get(), o -> o.getOwner() == rival);
		assertEquals(1, orbs.size());
		// Damaging the rival's single orb, here with the rival as attacker, must make the user
		// standless and remove his stand.
		orbs.get(0).method_5643(rival.method_48923().playerAttack(rival), 1f);
		assertTrue(player.method_6059(JStatusRegistry.STANDLESS.get()));
		assertNull(StandPlay.anyStand(player));
	}

	@Test
	void aPunchOnTheGuardianGoesBackToTheAttacker() {
		class_3222 player = StandPlay.requiem("Punched");
		SilverChariotRequiemEntity stand = StandPlay.stand(player);
		class_3222 rival = StandPlay.user("PunchedRival", null);
		StandPlay.press(player, MoveInputType.UTILITY);
		TestGame.tick(5);
		// The rival's punch on the guardian leaves the user at 20 and costs the rival exactly 1
		// health, so the hit goes back to the attacker.
		rival.attackEntity(stand);
		assertEquals(20f, player.method_6032());
		assertEquals(19f, rival.method_6032());
	}

	@Test
	void crouchingUtilityWalksStraightAhead() {
		class_3222 player = StandPlay.requiem("Walker");
		SilverChariotRequiemEntity stand = StandPlay.stand(player);
		// The trailing true makes this a crouched press. The start Z is taken after 5 ticks, and
		// over the next 20 ticks the stand must move 20 × GUARDIAN_SPEED along +Z, within 0.05.
		StandPlay.press(player, MoveInputType.UTILITY, true);
		TestGame.tick(5);
		double z = stand.method_23321();
		TestGame.tick(20);
		assertEquals(z + 20 * SilverChariotRequiemEntity.GUARDIAN_SPEED, stand.method_23321(), 0.05);
	}
}
