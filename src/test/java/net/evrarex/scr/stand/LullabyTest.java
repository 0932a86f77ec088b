/*
 * Presses BARRAGE while crouching and, after 12 ticks, checks which entities carry the lullaby's
 * effects. A zombie 3 blocks away must have them, while a zombie 7 blocks away and the caster must
 * not.
 */
package net.evrarex.scr.stand;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.arna.jcraft.api.attack.enums.MoveInputType;
import net.evrarex.scr.registry.SCREffects;
import net.evrarex.scr.test.TestGame;
import net.minecraft.class_1294;
import net.minecraft.class_1309;
import net.minecraft.class_3222;
import org.junit.jupiter.api.Test;

/** Job 25: Requiem Lullaby, the crouching BARRAGE: blindness, Slowness III and Requiem Sleep within 5 blocks. */
class LullabyTest {
	@Test
	void crouchingBarragePutsNearbyTargetsToSleep() {
		class_3222 player = StandPlay.requiem("Singer");
		class_1309 near = StandPlay.zombie(player, -3, 0);
		class_1309 far = StandPlay.zombie(player, -7, 0);
		// The third argument sets the player sneaking before the key packets are sent, and that is
		// what selects the lullaby over the plain barrage.
		StandPlay.press(player, MoveInputType.BARRAGE, true);
		assertEquals(SilverChariotRequiemEntity.State.REQUIEM_LULLABY, StandPlay.stand(player).getState());
		TestGame.tick(12);
		assertTrue(near.method_6059(class_1294.field_5919));
		// Amplifiers count from zero, so 2 here is level III, and 1 on the sleep below is level
		// II.
		assertEquals(2, near.method_6112(class_1294.field_5909).method_5578());
		assertEquals(1, near.method_6112(SCREffects.REQUIEM_SLEEP.get()).method_5578());
		// At 7 blocks, the far zombie lies outside the 5-block radius; the caster is checked too,
		// so the area effect must leave out its own user.
		assertFalse(far.method_6059(SCREffects.REQUIEM_SLEEP.get()));
		assertFalse(player.method_6059(SCREffects.REQUIEM_SLEEP.get()));
	}
}
