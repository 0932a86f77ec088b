/*
 * Places a Silver Chariot user 2 blocks east of the caster and at z 9, then moves the caster to
 * that stand's X so the stand lies straight ahead along +Z. After SPECIAL2 and 10 ticks, the rival
 * player, not its stand, must carry STAND_REBELLION at amplifier 0 for about 100 ticks.
 */
package net.evrarex.scr.stand;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import net.arna.jcraft.api.attack.enums.MoveInputType;
import net.arna.jcraft.api.registry.JStandTypeRegistry;
import net.evrarex.scr.registry.SCREffects;
import net.evrarex.scr.test.TestGame;
import net.minecraft.class_1293;
import net.minecraft.class_3222;
import org.junit.jupiter.api.Test;

/** Job 27: Stand Rebellion (SPECIAL2) turns the stand of the one aimed at against its user. */
class StandRebellionTest {
	@Test
	void aimingAtAStandRebelsItsUser() {
		class_3222 player = StandPlay.requiem("Rebel");
		class_3222 rival = StandPlay.user("RebelTarget", JStandTypeRegistry.SILVER_CHARIOT.get());
		rival.method_5808(player.method_23317() + 2, 64, 9, 45f, 0f);
		// One tick lets the rival's summoned stand settle into place before its X is read.
		TestGame.tick(1);
		var rivalStand = StandPlay.anyStand(rival);
		player.method_5808(rivalStand.method_23317(), 64, 0.5, 0f, 0f);
		StandPlay.press(player, MoveInputType.SPECIAL2);
		TestGame.tick(10);
		class_1293 effect = rival.method_6112(SCREffects.STAND_REBELLION.get());
		assertEquals(0, effect.method_5578());
		assertEquals(100, effect.getDuration(), 1);
		assertFalse(rivalStand.method_6059(SCREffects.STAND_REBELLION.get()));
	}
}
