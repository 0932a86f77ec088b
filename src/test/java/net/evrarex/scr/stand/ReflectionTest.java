package net.evrarex.scr.stand;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.arna.jcraft.api.attack.enums.MoveInputType;
import net.evrarex.scr.test.TestGame;
import net.minecraft.class_1309;
import net.minecraft.class_3222;
import org.junit.jupiter.api.Test;

/** Job 29: Requiem Reflection (SPECIAL3): for 30 ticks a melee hit on the user goes back to the attacker. */
class ReflectionTest {
	@Test
	void meleeHitsBounceBackDuringTheWindowOnly() {
		class_3222 player = StandPlay.requiem("Mirror");
		SilverChariotRequiemEntity stand = StandPlay.stand(player);
		class_1309 zombie = StandPlay.zombie(player, 1, 1);
		StandPlay.press(player, MoveInputType.SPECIAL3);
		TestGame.tick(2);
		assertTrue(stand.isReflecting());
		player.method_5643(player.method_48923().method_48812(zombie), 4f);
		assertEquals(20f, player.method_6032());
		assertEquals(16f, zombie.method_6032(), 1e-4);
		TestGame.tick(30);
		assertFalse(stand.isReflecting());
		player.field_6008 = 0;
		player.method_5643(player.method_48923().method_48812(zombie), 4f);
		assertEquals(16f, player.method_6032(), 1e-4);
	}
}
