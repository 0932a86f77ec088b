/*
 * Places three other players around a Requiem user: a Silver Chariot user 3 blocks east, a
 * standless one 3 blocks west, and a Silver Chariot user 8 blocks east. It presses SPECIAL2 while
 * crouching and, after 10 ticks, checks who got STAND_BOOST. The last check confirms the crouch
 * chose the boost rather than Stand Rebellion, the uncrouched SPECIAL2.
 */
package net.evrarex.scr.stand;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.arna.jcraft.api.attack.enums.MoveInputType;
import net.arna.jcraft.api.registry.JStandTypeRegistry;
import net.evrarex.scr.registry.SCREffects;
import net.evrarex.scr.test.TestGame;
import net.minecraft.class_3222;
import org.junit.jupiter.api.Test;

/** Job 28: Requiem Boost, the crouching SPECIAL2: stand_boost on stand-user players within 5 blocks. */
class RequiemBoostTest {
	@Test
	void boostsStandUsersNearbyOnly() {
		class_3222 player = StandPlay.requiem("Booster");
		class_3222 ally = StandPlay.user("BoostAlly", JStandTypeRegistry.SILVER_CHARIOT.get());
		// A null type makes StandPlay.user give no stand and skip the summon press.
		class_3222 standless = StandPlay.user("BoostStandless", null);
		class_3222 far = StandPlay.user("BoostFar", JStandTypeRegistry.SILVER_CHARIOT.get());
		// Only X is offset; all four share y 64 and z 0.5, so the distances are exactly 3, 3 and
		// 8.
		ally.method_5814(player.method_23317() + 3, 64, 0.5);
		standless.method_5814(player.method_23317() - 3, 64, 0.5);
		far.method_5814(player.method_23317() + 8, 64, 0.5);
		StandPlay.press(player, MoveInputType.SPECIAL2, true);
		TestGame.tick(10);
		assertTrue(player.method_6059(SCREffects.STAND_BOOST.get()));
		assertTrue(ally.method_6059(SCREffects.STAND_BOOST.get()));
		assertFalse(standless.method_6059(SCREffects.STAND_BOOST.get()));
		assertFalse(far.method_6059(SCREffects.STAND_BOOST.get()));
		assertFalse(player.method_6059(SCREffects.STAND_REBELLION.get()));
	}
}
