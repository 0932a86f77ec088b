/*
 * Pairs the client's player with a second player two blocks away for 20 ticks. The client player's
 * skin must switch at once to the one SCRBodiesClient holds for the partner, and revert to his own
 * when the 20 ticks run out.
 */
package net.evrarex.scr.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;

import java.util.List;

import net.evrarex.scr.ability.RequiemBodies;
import net.evrarex.scr.test.TestGame;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3222;
import net.minecraft.class_742;

import org.junit.jupiter.api.Test;

/** Job 36 on the client: the bodies packet gives a swapped player his partner's skin until the swap ends. */
class SwappedBodyLookTest {
	@Test
	void theClientPlayerWearsHisPartnersLookWhileSwapped() {
		class_3222 seer = TestGame.joinClient("Body Seer");
		class_3222 lender = TestGame.join("Body Lender");
		seer.method_5814(1400, 64, 50640);
		lender.method_5814(1402, 64, 50640);
		TestGame.tick(1);
		class_742 own = class_310.method_1551().field_1724;
		class_2960 ownSkin = own.method_3117();
		RequiemBodies.pair(seer.method_51469(), List.of(seer, lender), 20);
		// There is no tick between pair and this check, so the look changes as soon as the pairing
		// is made.
		assertEquals(SCRBodiesClient.ownSkin(lender.method_5667()), own.method_3117());
		assertNotEquals(ownSkin, own.method_3117());
		TestGame.tick(20);
		assertEquals(ownSkin, own.method_3117());
		TestGame.server().leavePlayer(lender);
		TestGame.server().leavePlayer(seer);
	}
}
