package net.evrarex.scr.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;

import java.util.List;

import net.evrarex.scr.ability.RequiemBodies;
import net.evrarex.scr.test.TestGame;
import net.minecraft.class_1068;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3222;
import net.minecraft.class_742;

import org.junit.jupiter.api.Test;

/** Job 36 on the client: the bodies packet gives a swapped player his partner's skin and model until the swap ends. */
class SwappedBodyLookTest {
	@Test
	void theClientPlayerWearsHisPartnersLookWhileSwapped() {
		class_3222 seer = TestGame.joinClient("Body Seer");
		class_3222 lender = TestGame.join("Body Lender");
		seer.method_5814(1400, 64, 50640);
		lender.method_5814(1402, 64, 50640);
		class_742 own = class_310.method_1551().field_1724;
		class_2960 ownSkin = own.method_3117();
		String ownModel = own.method_3121();
		RequiemBodies.pair(seer.method_51469(), List.of(seer, lender), 20);
		assertEquals(class_1068.method_4648(lender.method_5667()), own.method_3117());
		assertNotEquals(ownSkin, own.method_3117());
		assertEquals(class_1068.method_4647(lender.method_5667()), own.method_3121());
		assertNotEquals(ownModel, own.method_3121());
		TestGame.tick(20);
		assertEquals(ownSkin, own.method_3117());
		assertEquals(ownModel, own.method_3121());
		TestGame.server().leavePlayer(lender);
		TestGame.server().leavePlayer(seer);
	}
}
