/*
 * Turns on SPECIAL3's reflection and sends harm at the user two ways. A zombie's melee hit must
 * leave the user at full health, take 4 from the zombie and knock it back. A Requiem arrow thrown
 * by the zombie must come back owned by the player and moving the other way. The first test also
 * checks that the user's own hit on the stand is not reflected, and that damage lands normally
 * once the 30-tick window closes.
 */
package net.evrarex.scr.stand;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.arna.jcraft.api.attack.enums.MoveInputType;
import net.evrarex.scr.entity.ThrownRequiemArrow;
import net.evrarex.scr.registry.SCRItems;
import net.evrarex.scr.test.TestGame;
import net.minecraft.class_1309;
import net.minecraft.class_1799;
import net.minecraft.class_3222;
import org.junit.jupiter.api.Test;

/** Jobs 29 and 35: Requiem Reflection (SPECIAL3): for 30 ticks a melee hit on the user goes back to the attacker, a projectile back at its shooter. */
class ReflectionTest {
	@Test
	void meleeHitsBounceBackDuringTheWindowOnly() {
		class_3222 player = StandPlay.requiem("Mirror");
		SilverChariotRequiemEntity stand = StandPlay.stand(player);
		class_1309 zombie = StandPlay.zombie(player, 1, 1);
		StandPlay.press(player, MoveInputType.SPECIAL3);
		// Two ticks let the move start, so isReflecting is already true before any hit.
		TestGame.tick(2);
		assertTrue(stand.isReflecting());
		player.method_5643(player.method_48923().method_48812(zombie), 4f);
		assertEquals(20f, player.method_6032());
		// The zombie loses exactly the 4 it dealt: 20 down to 16.
		assertEquals(16f, zombie.method_6032(), 1e-4);
		assertTrue(zombie.method_18798().method_1033() > 0.5, "knocked back");
		stand.method_5643(player.method_48923().playerAttack(player), 3f);
		assertEquals(20f, player.method_6032(), "the stand's own user is not reflected");
		TestGame.tick(30);
		assertFalse(stand.isReflecting());
		player.field_6008 = 0;
		player.method_5643(player.method_48923().method_48812(zombie), 4f);
		// After the window closes, the same 4-damage hit lands on the user: 20 down to 16.
		assertEquals(16f, player.method_6032(), 1e-4);
	}

	@Test
	void aProjectileIsTurnedBackAtItsShooterAndReOwned() {
		class_3222 player = StandPlay.requiem("Arrow Mirror");
		class_1309 zombie = StandPlay.zombie(player, 10, 0);
		StandPlay.press(player, MoveInputType.SPECIAL3);
		TestGame.tick(2);
		ThrownRequiemArrow arrow = new ThrownRequiemArrow(player.method_51469(), zombie, new class_1799(SCRItems.REQUIEM_ARROW.get()), 1f);
		// The arrow's owner is the zombie 10 blocks along +X, and the arrow is aimed in -X at the
		// player, slightly downward.
		arrow.shoot(-1, -0.05, 0, 2f, 0f);
		player.method_51469().method_8649(arrow);
		// Ticks at most 8 times and stops as soon as the owner changes, so the assertions run
		// right after the reflection.
		for (int i = 0; i < 8 && arrow.method_24921() != player; i++) TestGame.tick(1);
		assertSame(player, arrow.method_24921());
		// An X speed above 0.7 means the arrow now heads toward +X, back where the zombie stands.
		assertTrue(arrow.method_18798().field_1352 > 0.7);
		assertEquals(20f, player.method_6032());
	}
}
