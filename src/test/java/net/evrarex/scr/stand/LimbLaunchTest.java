/*
 * Drives one HEAVY press through StandPlay's helpers and the shared TestGame tick, then checks the
 * target's health, the stand's reported reach, and the target's final distance and stun. The
 * assertions are split at LIMB_WINDUP and LIMB_END, so they depend on those constants marking when
 * the hit lands and when the pull has finished.
 */
package net.evrarex.scr.stand;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.arna.jcraft.api.attack.enums.MoveInputType;
import net.arna.jcraft.platform.JComponentPlatformUtils;
import net.evrarex.scr.test.TestGame;
import net.minecraft.class_1309;
import net.minecraft.class_3222;
import org.junit.jupiter.api.Test;

/** Job 24: Limb Launch (HEAVY) reaches a target 6 blocks ahead, hurts it and drags it before the stand. */
class LimbLaunchTest {
	@Test
	void limbCatchesDamagesAndPullsTheTarget() {
		class_3222 player = StandPlay.requiem("Launcher");
		SilverChariotRequiemEntity stand = StandPlay.stand(player);
		class_1309 zombie = StandPlay.zombie(player, 0, 7);
		StandPlay.press(player, MoveInputType.HEAVY);
		TestGame.tick(SilverChariotRequiemEntity.LIMB_WINDUP);
		// A zombie starts at 20 health, so 17 means exactly 3 damage by the end of the windup.
		assertEquals(17f, zombie.method_6032(), 1e-4);
		assertTrue(stand.getLimbReach() > 4f && stand.getLimbReach() < 6f, "reach " + stand.getLimbReach());
		TestGame.tick(SilverChariotRequiemEntity.LIMB_END);
		// Distance is measured to the stand, not the player, so a pull toward the user alone would
		// not pass.
		assertTrue(zombie.method_5739(stand) < 2.5f, "pulled to " + zombie.method_5739(stand));
		assertTrue(JComponentPlatformUtils.getHitProperties(zombie).isStunned());
	}
}
