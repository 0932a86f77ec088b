/*
 * Checks LIGHT and BARRAGE against a zombie 2 blocks ahead. Shadow Strike must set its state and
 * animation at once, deal nothing for 6 ticks, then deal 3.5 damage and stun on the seventh tick.
 * Poison Barrage, with the arrow, must take 0.8 health and add the venom effect within 4 ticks;
 * without the arrow it deals 0.8 times less and adds no effect.
 */
package net.evrarex.scr.stand;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.arna.jcraft.api.attack.enums.MoveInputType;
import net.arna.jcraft.platform.JComponentPlatformUtils;
import net.evrarex.scr.SCRAnim;
import net.evrarex.scr.test.TestGame;
import net.minecraft.class_1294;
import net.minecraft.class_1309;
import net.minecraft.class_3222;
import org.junit.jupiter.api.Test;

/** Job 23: Shadow Strike (LIGHT) and Poison Barrage (BARRAGE) with the SCR smoke and venom action. */
class ShadowStrikeAndBarrageTest {
	@Test
	void shadowStrikeHitsAndStunsWhatIsInFrontAtTheEndOfItsWindup() {
		class_3222 player = StandPlay.requiem("Striker");
		class_1309 zombie = StandPlay.zombie(player, 0, 2);
		StandPlay.press(player, MoveInputType.LIGHT);
		assertEquals(SilverChariotRequiemEntity.State.SHADOW_STRIKE, StandPlay.stand(player).getState());
		assertEquals("animation.silver_chariot_requiem.shadow_strike", SCRAnim.playing(StandPlay.stand(player)));
		// Six ticks in, health is still 20; the hit lands on tick seven.
		TestGame.tick(6);
		assertEquals(20f, zombie.method_6032());
		TestGame.tick(1);
		assertEquals(16.5f, zombie.method_6032(), 1e-4);
		assertTrue(JComponentPlatformUtils.getHitProperties(zombie).isStunned());
	}

	@Test
	void poisonBarrageVenomsWithTheArrowAndHitsSofterWithoutIt() {
		class_3222 player = StandPlay.requiem("Barrager");
		class_1309 zombie = StandPlay.zombie(player, 0, 2);
		StandPlay.press(player, MoveInputType.BARRAGE);
		TestGame.tick(4);
		assertEquals(19.2f, zombie.method_6032(), 1e-4);
		assertTrue(zombie.method_6059(class_1294.field_5899));

		class_3222 bare = StandPlay.requiem("BareBarrager");
		SilverChariotRequiemEntity.setUserHasArrow(bare, false);
		class_1309 other = StandPlay.zombie(bare, 0, 2);
		StandPlay.press(bare, MoveInputType.BARRAGE);
		TestGame.tick(4);
		// Without the arrow the same 4 ticks deal 0.8 × 0.8 = 0.64, so health ends at 19.36.
		assertEquals(20f - 0.8f * 0.8f, other.method_6032(), 1e-4);
		assertFalse(other.method_6059(class_1294.field_5899));
	}
}
